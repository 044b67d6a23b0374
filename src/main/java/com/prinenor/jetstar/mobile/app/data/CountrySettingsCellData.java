/*
 * Holds one row of country-settings data built from a Country: its name, flag drawable id,
 * "language_country" locale, culture key, and whether it matches the selected culture. The setters
 * let these values be replaced later.
 */
package com.prinenor.jetstar.mobile.app.data;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.Country;

import java.util.Locale;

public class CountrySettingsCellData
{
	private String name;
	private int flagId;
	private boolean current;
	private String locale;
	private String jsLocale;

	public CountrySettingsCellData(Country country, String selectedCulture)
	{
		// Looks up the drawable named "flag_" plus the lower-cased country code, for example
		// "flag_au". getIdentifier returns 0 when no such drawable exists.
		flagId = JsrApplication.getAppContext().getResources().getIdentifier("flag_" + country.getLocaleCountry().toLowerCase(Locale.ROOT), "drawable", JsrApplication.getAppContext().getPackageName());
		name = country.getName();
		// Joins language and country with "_", so "en" and "AU" give "en_AU".
		locale = country.getLocaleLanguage() + "_" + country.getLocaleCountry();
		jsLocale = country.getJetstarCultureKey();
		// The saved culture may be lower-cased ("en_au"), so the match ignores case; a null
		// selectedCulture leaves it false.
		if (locale.equalsIgnoreCase(selectedCulture)) {
			setCurrent(true);
		} else {
			setCurrent(false);
		}
	}

	public String getJsLocale()
	{
		return jsLocale;
	}

	public void setJsLocale(String jsLocale)
	{
		this.jsLocale = jsLocale;
	}

	public int getFlagId()
	{
		return flagId;
	}

	public void setFlagId(int flagId)
	{
		this.flagId = flagId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isCurrent()
	{
		return current;
	}

	public void setCurrent(boolean current)
	{
		this.current = current;
	}

	public String getLocale()
	{
		return locale;
	}

	public void setLocale(String locale)
	{
		this.locale = locale;
	}
}
