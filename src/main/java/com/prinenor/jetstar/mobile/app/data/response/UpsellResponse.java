package com.prinenor.jetstar.mobile.app.data.response;

import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;

/**
 * JSON response structure for retrieving
 * upsell options.
 */
public class UpsellResponse {

    /**
     * Filled through the setter when the response is built; null until then.
     */
    private UpsellOptionGroup[] optionGroups;

    public UpsellOptionGroup[] getOptionGroups() {
        return optionGroups;
    }

    public void setOptionGroups(UpsellOptionGroup[] optionGroups) {
        this.optionGroups = optionGroups;
    }
}
