/*
 * Lists country-number entries sorted by country name, ignoring case. Tapping an entry stores that
 * country's code as the last selected contact-us country and closes the fragment. Sorting works on
 * a new ArrayList built from the repository's collection, so the repository's own list keeps its
 * order.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.custom.CountryNumbers;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CountrySelectFragment extends BaseFragment {

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_country_select, null);
        final ListView countryList = (ListView) v.findViewById(R.id.country_list);
        JsrTextView headerText = (JsrTextView) inflater.inflate(R.layout.list_header_countries, null);
        headerText.setTranslatedText("CC-app-SelectCountry");
        countryList.addHeaderView(headerText, null, false);

        List<CountryNumbers> numberSuffixes = new ArrayList<CountryNumbers>(CountryNumbersRepository.getCountryNumbers());
        // Any entry with country code XX goes after the named entries. Other pairs compare by name
        // with case ignored, so "Austria" comes before "brazil".
        Collections.sort(numberSuffixes, new Comparator<CountryNumbers>() {
            @Override
            public int compare(final CountryNumbers numbers, final CountryNumbers numbers2) {
                if (numbers.getCountryCode().equals("XX")) {
                    return 1;
                }
                if (numbers2.getCountryCode().equals("XX")) {
                    return -1;
                }
                return numbers.getCountryName().compareToIgnoreCase(numbers2.getCountryName());
            }
        });
        final CountryListAdapter adapter = new CountryListAdapter(getActivity(), numberSuffixes);
        countryList.setAdapter(adapter);
        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,  View view,  int position,  long id) {
                // Subtracts the header count because ListView positions include the non-clickable
                // header. With one header, tapping position 1 selects adapter item 0.
                CountryNumbers selectedCountry = adapter.getItem(position - countryList.getHeaderViewsCount());
                JsrPreferences.setLastSelectedContactUsCountry(getActivity(), selectedCountry.getCountryCode());
                finish();
            }
        });
        return v;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        setTitle("CU-App-SelectACountry");
        setBackEnabled(true);
        setRefreshEnabled(false);
    }
}
