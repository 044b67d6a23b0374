package com.evdenor.manager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A category name plus its buttons. It is serialized to and from a JSON string under the keys
 * "orcl_category" and "orcl_btns".
 */
public class PIOInteractiveNotificationCategory {
    private String category;
    private List<PIOInteractiveNotificationButton> notificationButtons;

    public PIOInteractiveNotificationCategory() {
        notificationButtons = new ArrayList<PIOInteractiveNotificationButton>();
    }

    public String getCategory() {
        return category;
    }

    public List<PIOInteractiveNotificationButton> getInteractiveNotificationButtons() {
        return notificationButtons;
    }

    /**
     * Set the category name for the set of interactive notification buttons in this category. This category name must also be set in the notification payload when sending/scheduling the notifications.
     * @param category category name
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Add the interactive notification buttons to be shown in this category
     * @param interactiveNotificationButton notification button to be shown when the notification gets displayed.
     */
    public void addInteractiveNotificationButton(PIOInteractiveNotificationButton interactiveNotificationButton) {
        // Null buttons are dropped, so the list never holds null. getFlat relies on this when it
        // calls getFlat on each button.
        if(interactiveNotificationButton != null) {
            notificationButtons.add(interactiveNotificationButton);
        }
    }

    /**
     * Convert the PIOInteractiveNotificationCategory to flat string. Flat string refers to PIOInteractiveNotificationCategory to String JSON format
     * @return flat string format of this PIOInteractiveNotificationCategory
     */
    String getFlat() {
        String flatString = null;
        JSONObject categoryJsonObject = new JSONObject();

        // Yields null unless the name is non-empty and there is at least one button. getObject
        // rejects the same cases, so a flat string written here can be read back.
        if(!TextUtils.isEmpty(category) && notificationButtons != null && !notificationButtons.isEmpty()){
            try {
                categoryJsonObject.put("orcl_category", category);

                JSONArray categoriesArray = new JSONArray();
                for(PIOInteractiveNotificationButton notificationButton : notificationButtons) {
                    // Each button's flat string is parsed back into an object so it nests as JSON
                    // rather than as an escaped string. One bad button string makes the whole
                    // result null.
                    String buttonFlat = notificationButton.getFlat();
                    if(buttonFlat == null) {
                        PIOLogger.v("PIOINC gF button flatString null");
                        return null;
                    }
                    categoriesArray.put(new JSONObject(buttonFlat));
                }
                categoryJsonObject.put("orcl_btns", categoriesArray);
                flatString = categoryJsonObject.toString();
            } catch (JSONException e) {
                PIOLogger.e(e.getMessage());
                return null;
            }
            PIOLogger.v("PIOINC gF flatString: " + categoryJsonObject);
        }
        return flatString;
    }

    /**
     * Convert the flat string into PIOInteractiveNotificationCategory object. Flat string refers to String format of PIOInteractiveNotificationCategory JSON
     * @param flatString string representation of the PIOInteractiveNotificationCategory json
     * @return PIOInteractiveNotificationCategory object
     */
    static PIOInteractiveNotificationCategory getObject(String flatString) {
        PIOLogger.v("PIONC gO flatString: " + flatString);
        if(TextUtils.isEmpty(flatString)) {
            PIOLogger.v("PIOINC gO flatString null");
            return null;
        }

        JSONObject categoryJsonObject ;
        PIOInteractiveNotificationCategory category = new PIOInteractiveNotificationCategory();
        try {
            categoryJsonObject = new JSONObject(flatString);
            String categoryName = PIOCommonUtils.optString(categoryJsonObject, "orcl_category");
            if(TextUtils.isEmpty(categoryName)) {
                PIOLogger.v("PIOINC gO category is empty");
                return null;
            }
            category.setCategory(categoryName);

            JSONArray buttonsArray = categoryJsonObject.optJSONArray("orcl_btns");
            // A category with no buttons is rejected, matching what getFlat refuses to write.
            if(buttonsArray == null || buttonsArray.length() <= 0) {
                PIOLogger.v("PIOINC gO buttons array is empty");
                return null;
            }
            for(int i=0; i<buttonsArray.length(); i++) {
                JSONObject obj = buttonsArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped. A button object that fails to
                // convert rejects the whole category.
                if(obj != null) {
                    PIOInteractiveNotificationButton button = PIOInteractiveNotificationButton.getObject(obj.toString());
                    if(button == null) {
                        PIOLogger.v("PIOINC gO button is null at " + i);
                        return null;
                    }
                    category.addInteractiveNotificationButton(button);
                }
            }
        } catch (JSONException e) {
            PIOLogger.v("PIOINC gO " + e.getMessage());
            return null;
        }
        return category;
    }
}
