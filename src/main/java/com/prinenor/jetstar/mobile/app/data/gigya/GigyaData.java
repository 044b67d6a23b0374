package com.prinenor.jetstar.mobile.app.data.gigya;

/**
 * This class is used to map the response from gigya
 */
public class GigyaData {

    private GigyaPreferences preferences;

    /**
     * Method gets the preferences of the user
     */
    public GigyaPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(GigyaPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * We check if the user has a subscription for Jetmail.
     */
    public boolean isJetmail() {
        // True only for exactly lower-case "y", so "Y" gives false. Missing preferences or
        // subscriptions also give false instead of throwing.
        return this.preferences != null && this.preferences.getSubscriptions() != null &&
                "y".equals(this.preferences.getSubscriptions().getJetmail());
    }

    /**
     * Kept static with a no-argument constructor, so an instance can be created without an outer
     * GigyaData.
     */
    static class GigyaPreferences {

        private GigyaSubscriptions subscriptions;

        public GigyaPreferences() {
        }

        public GigyaSubscriptions getSubscriptions() {
            return subscriptions;
        }

        public void setSubscriptions(GigyaSubscriptions subscriptions) {
            this.subscriptions = subscriptions;
        }
    }

    static class GigyaSubscriptions {

        private String jetmail;

        public GigyaSubscriptions() {
        }

        public String getJetmail() {
            return jetmail;
        }

        public void setJetmail(String jetmail) {
            this.jetmail = jetmail;
        }
    }
}
