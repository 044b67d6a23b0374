package com.prinenor.jetstar.mobile.app.data.model;

/**
 * One entry of the bundled culture list (culture/culturelist.json): the Android locale it matches,
 * the airline's culture key and currency, and whether it is offered in the country settings.
 */
public class Country {

    private String name;
    private String localeLanguage;
    private String localeCountry;
    private String jetstarCultureKey;
    private String currencyCode;
    private boolean show;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocaleLanguage() {
        return localeLanguage;
    }

    public void setLocaleLanguage(String localeLanguage) {
        this.localeLanguage = localeLanguage;
    }

    public String getLocaleCountry() {
        return localeCountry;
    }

    public void setLocaleCountry(String localeCountry) {
        this.localeCountry = localeCountry;
    }

    public String getJetstarCultureKey() {
        return jetstarCultureKey;
    }

    public void setJetstarCultureKey(String jetstarCultureKey) {
        this.jetstarCultureKey = jetstarCultureKey;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
