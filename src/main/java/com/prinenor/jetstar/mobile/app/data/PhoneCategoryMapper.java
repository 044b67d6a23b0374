/*
 * Maps a phone enquiry category code to the translation key of its label. get returns null for any
 * code outside the four registered.
 */
package com.prinenor.jetstar.mobile.app.data;

import java.util.HashMap;
import java.util.Map;

public class PhoneCategoryMapper {
    private static Map<String, String> categoryMap = new HashMap<>();

    static {
        categoryMap.put("GEN", "CU-App-BookingEnquiries");
        categoryMap.put("BAG", "CU-App-BaggageServices");
        categoryMap.put("JMC", "CU-App-JetstarMasterCard");
        categoryMap.put("JTC", "CU-App-JetstarTravelCard");
    }

    public static String get(String code) {
        return categoryMap.get(code);
    }
}
