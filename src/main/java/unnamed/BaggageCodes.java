package unnamed;

/**
 * Baggage charge codes: checked bags (BG..), cabin bags and oversized (OB..) bags.
 */
public final class BaggageCodes {
    private BaggageCodes() { }

    public static boolean isBaggage(String code) {
        return code != null && (code.startsWith("BG") || SegmentUtils.isCabinBagCode(code) || SegmentUtils.isOnBoardingCode(code));
    }
}
