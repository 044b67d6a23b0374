/*
 * Builds a currency NumberFormat for an ISO code, using the culture's currency when the code is
 * empty. For codes in the table it sets the Currency and replaces the symbol with the table's one.
 * Other codes get the default locale's currency instance unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CurrencyFormats  {
	// Currency symbols used for the supported currency codes
	private static Map<String, String> currencySymbols = new HashMap<String, String>();;
	static {
		currencySymbols.put("AUD", "$");
		currencySymbols.put("CNY", "\u00A5");
		currencySymbols.put("HKD", "$");
		currencySymbols.put("IDR", "Rp");
		currencySymbols.put("JPY", "\u00A5");
		currencySymbols.put("MYR", "RM");
		currencySymbols.put("NZD", "$");
		currencySymbols.put("PHP", "\u20B1");
		currencySymbols.put("MMK", "");
		currencySymbols.put("SGD", "$");
		currencySymbols.put("KRW", "\u20A9");
		currencySymbols.put("TWD", "$");
		currencySymbols.put("THB", "\u0E3F");
		currencySymbols.put("USD", "$");
		currencySymbols.put("VND", "\u20ab");
	}
	
    public static NumberFormat getCurrencyFormatForCode(String code) {
		// getCurrencyInstance gives a new instance on each call, so a caller such as
		// BookingHelper.getCurrencyFormat can change it without affecting later calls.
		NumberFormat format = NumberFormat.getCurrencyInstance();
		if (TextUtils.isEmpty(code)) {
			code = AppUtils.getCurrencyForCulture(JsrPreferences.getCulture(JsrApplication.getAppContext()));
		}
		
        // Only codes in the table reach Currency.getInstance and the symbol override.
        if (currencySymbols.containsKey(code)) {
            format.setCurrency(Currency.getInstance(code));
            DecimalFormat decimalFormat = ((DecimalFormat) format);
            DecimalFormatSymbols symbols;          
            
            symbols = DecimalFormatSymbols.getInstance();
            // Only the en-ID default locale switches to the id-ID separators; every other locale
            // keeps its own.
            if (Locale.getDefault().getCountry().equals("ID") && Locale.getDefault().getLanguage().equals("en")) {
            	// English in Indonesia uses the Indonesian number symbols
            	symbols = DecimalFormatSymbols.getInstance(new Locale("id", "ID"));
			} 
         
            // After setCurrency, the format's currency code is the input code, so this lookup
            // finds the same table entry.
            String symbol = currencySymbols.get(format.getCurrency().getCurrencyCode());
            symbols.setCurrencySymbol(symbol);
            decimalFormat.setDecimalFormatSymbols(symbols);
        }

        return format;
    }
}
