package com.evdenor.manager;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one notification button and converts it to and from a flat JSON string with keys "id",
 * "action" and "label".
 */
public class PIOInteractiveNotificationButton {
    private String id;
    private String label;
    private String action;

    public PIOInteractiveNotificationButton() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Method to return the flat string format of the button.
     *
     * @return flat string format of the button, or null if it has no id.
     */
    String getFlat() {

        // A button without an id yields null. "action" is put even when null, which in org.json
        // removes the key; "label" is added only when non-empty.
        JSONObject jsonObject = new JSONObject();

        if (!TextUtils.isEmpty(id)) {
            try {

                jsonObject.put("id", id);
                jsonObject.put("action", action);
                if (!TextUtils.isEmpty(label)) {
                    jsonObject.put("label", label);
                }

            } catch (JSONException e) {
                PIOLogger.e(e.getMessage());
                return null;
            }

            PIOLogger.v("PIOINB gF flatString: " + jsonObject);

            return jsonObject.toString();
        }
        return null;
    }

    /**
     * Method for constructing a PIOInteractiveNotificationButton object from a flatString.
     *
     * @param flatString content from which the object needs to be constructed.
     * @return button object constructed from flat string, or null if it is invalid.
     */
    static PIOInteractiveNotificationButton getObject(String flatString) {

        // Only a missing or empty id rejects the string. An empty action or label is logged and
        // kept, so getObject(getFlat()) restores all three fields.
        PIOLogger.v("PIONB gO flatString: " + flatString);

        if (TextUtils.isEmpty(flatString)) {
            PIOLogger.v("PIOINB gO flatString null");
            return null;
        }

        PIOInteractiveNotificationButton interactiveButton = new PIOInteractiveNotificationButton();
        try {
            // Invalid JSON returns null rather than throwing.
            JSONObject jsonObject = new JSONObject(flatString);
            String id = PIOCommonUtils.optString(jsonObject, "id");

            if (TextUtils.isEmpty(id)) {
                // Id is empty
                PIOLogger.v("PIOINB gO id is empty");
                return null;
            }

            interactiveButton.setId(id);

            String action = PIOCommonUtils.optString(jsonObject, "action");

            if (TextUtils.isEmpty(action)) {
                // Action Type is empty
                PIOLogger.v("PIOINB gO action is empty");
            }
            interactiveButton.setAction(action);

            String label = PIOCommonUtils.optString(jsonObject, "label");

            if (TextUtils.isEmpty(label)) {
                // Label is empty
                PIOLogger.v("PIOINB gO label is empty");
            }
            interactiveButton.setLabel(label);
        } catch (JSONException e) {
            PIOLogger.v("PIOINB gO " + e.getMessage());
            return null;
        }
        return interactiveButton;
    }
}
