/*
 * Shared strings for product category codes and product names. categoryCodes gathers the three
 * codes into a set when the class loads. The fields are static and not final, so other classes can
 * reassign them.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class ProductCategories {

    public static String oocpCategory = "OOCP";
    public static String ifooCategory = "IFOO";
    public static String ifcpCategory = "IFCP";

    public static Set<String> categoryCodes;

    static {
        // Static initialisers run in source order, so this block must stay below the three code
        // fields; moved above them, it would add nulls. Reassigning a code field later leaves the
        // set unchanged.
        categoryCodes = new HashSet<>();
        categoryCodes.add(oocpCategory);
        categoryCodes.add(ifooCategory);
        categoryCodes.add(ifcpCategory);
    }

    /**
     * None of these names is in categoryCodes.
     */
    public static String baggage = "Baggage";
    public static String oversizedBaggage = "OversizedBaggage";
    public static String postBookingBaggage = "PostBookingBaggage";
    public static String inflightExtras = "InflightExtras";
    public static String meal = "Meal";
    public static String reward = "Reward";
    public static String unknown = "Unknown";
    public static String seats = "Seats";
    public static String extras = "Extras";
    public static String checkInBoardingPass = "CheckInBoardingPass";
    public static String inFlightEntertainment = "InFlightEntertainment";
    public static String infant = "Infant";
    public static String youngPersonTravellingAlone = "YoungPersonTravellingAlone";

}
