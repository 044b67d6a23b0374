/*
 * Screen-set kinds, each holding a relative path under web-bridge/ with a distinct fragment after
 * '#'.
 */
package unnamed;

public enum ScreensetType {
    ScreensetVanilla("web-bridge/#sign-in"),
    ScreensetFlightSelect("web-bridge/#flightselect-login"),
    ScreensetClubJetstar("web-bridge/#clubjetstar-login"),
    ScreensetSignup("web-bridge/#sign-up"),
    ScreensetTravelCompanion("web-bridge/#travel-companion");

    final String path;

    private ScreensetType(String path)
    {
        this.path = path;
    }
}
