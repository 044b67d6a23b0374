/*
 * Maps restriction translation keys to message builders; fromKey scans the constants in order and
 * falls back to NONE, whose empty message lets callers show the plain translated text instead.
 */
package unnamed;

import android.text.Html;

public enum EditRestrictionMessage {
    KVP_CHANGE_FLIGHTS_MULTI_CITY_UNAVAILABLE ("MMB-app-ChangeFlightsMultiCityUnavailable") {
        @Override
        public CharSequence getMessage(){
            String message = CultureManager.lookupTranslation("MMB-app-ChangeFlightsMultiCityUnavailable");
            // Every anchor is wrapped in a font tag with the colour given here before the HTML is
            // parsed into styled text, and trailing newlines are then trimmed.
            return AppUtils.trimTrailingNewlines(Html.fromHtml(message.replace("<a", "<font color='#ff5815'><a").replace("</a>", "</a></font>")));

        }
    },

    NONE ("") {
        @Override
        public CharSequence getMessage() {
            return "";
        }
    };

    private final String key;

    public static EditRestrictionMessage fromKey (String messageKey) {
        for (EditRestrictionMessage message : values()) {
            // messageKey must not be null, since equals is called on it.
            if (messageKey.equals(message.key)) {
                return message;
            }
        }
        return NONE;
    }

    EditRestrictionMessage(String s) {
        key = s;
    }

    public abstract CharSequence getMessage();
}
