/*
 * Keeps an in-memory list of per-country contact numbers, filled from a bundled JSON asset named
 * after the current culture, from the database, or from a server response. Raw phone numbers go
 * through groupByCountry, which makes one entry per country code and uses addPhoneNumber to put
 * each number into a per-country category. saveCountryNumbers then replaces every stored row and
 * marks the numbers as loaded in preferences. loadCountryNumbers works on a new thread and
 * fetchPhoneNumbers through an asynchronous request task; both replace the shared static list that
 * getCountryNumbers returns, which stays empty until one of them finishes.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsonStreamHandler;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.Mapper;
import com.prinenor.jetstar.mobile.app.data.custom.CountryNumbers;
import com.prinenor.jetstar.mobile.app.data.custom.PhoneCategory;
import com.prinenor.jetstar.mobile.app.data.custom.PhoneNumber;
import com.prinenor.jetstar.mobile.app.data.request.ContactUsRequest;
import com.prinenor.jetstar.mobile.app.data.request.CultureQuery;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Implements a repository responsible for permanently storing and retrieving contact numbers for
 * different countries.
 *
 */
public final class CountryNumbersRepository {
    /**
     * Each load path swaps in a whole new list instead of changing this one in place.
     */
    static List<CountryNumbers> countryNumbers = new ArrayList<>();

    /**
     * Disables the ORMLite object cache for the country numbers table
     */
    public static void disableObjectCache() {
        try {
            JsrDb helper = JsrDb.getInstance(JsrApplication.getAppContext());
            Dao<CountryNumbers, ?> countryNumbersDao = helper.getDao(CountryNumbers.class);
            // With the ORMLite object cache off, later queries build fresh objects instead of
            // handing back instances kept from earlier reads.
            countryNumbersDao.setObjectCache(false);
        } catch (SQLException ex) {
            // On failure only the stack trace is printed, and the cache setting stays as it was.
            ex.printStackTrace();
        }
    }

    /**
     * Loads country numbers on a background thread: from the bundled asset file of the current
     * culture if forced or never loaded before, otherwise from the database.
     *
     * @param forceRefresh if we want to force load from the asset file
     */
    public static void loadCountryNumbers(boolean forceRefresh) {
        // The method returns before any data is read, and nothing tells the caller when the list
        // has been replaced.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JsrDb helper = JsrDb.getInstance(JsrApplication.getAppContext());
                    Dao<CountryNumbers, ?> countryNumbersDao = helper
                            .getDao(CountryNumbers.class);

                    // The asset is read when the caller forces it or when the preference flag is
                    // unset. saveCountryNumbers sets that flag, so once a save succeeds, later
                    // unforced calls read the database instead.
                    if (forceRefresh || !JsrPreferences.isPhoneNumbersLoaded(JsrApplication.getAppContext())) {
                        // The file name is the culture lowercased; for example, a culture of
                        // "EN-AU" reads "phone/en-au.json".
                        PhoneNumber[] phoneNumbers = new
                                JsonStreamHandler<>(PhoneNumber[].class).fromJson(
                                JsrApplication.getAppContext().getAssets(),
                                "phone/" + JsrPreferences.getCulture(JsrApplication.getAppContext()).toLowerCase() + ".json");
                        // A null parse result leaves both the in-memory list and the database
                        // unchanged.
                        if (phoneNumbers != null) {
                            CountryNumbersRepository.countryNumbers = CountryNumbersRepository.groupByCountry(Arrays.
                                    asList(phoneNumbers));
                            CountryNumbersRepository.saveCountryNumbers(CountryNumbersRepository.countryNumbers);
                        }
                    } else {
                        // The stored rows are already grouped by country, so no regrouping is
                        // needed here.
                        CountryNumbersRepository.countryNumbers = countryNumbersDao.queryForAll();
                    }
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fetches phone numbers from the server
     */
    public static void fetchPhoneNumbers() {
        // Without a connection nothing is sent and nothing is reported to the caller.
        if (AppUtils.isNetworkConnected()) {
            ContactUsRequest request = new ContactUsRequest();
            CultureQuery query = new CultureQuery();
            query.setCulture(JsrPreferences.getJetstarCulture(JsrApplication.getAppContext()));
            request.setContactUsContent(query);
            JsonPostRequest jsonRequest = new JsonPostRequest("https://mobile-hybrid.example/App.API/Api/content",
                    request, Mapper.vanillaInstance);
            AppUtils.addCommonHeaders(jsonRequest);
            JsonRequestTask<PhoneNumber[]> startTask = new JsonRequestTask<>(PhoneNumber[].class);
            startTask.setOnJsonResponseListener(new JsonResponseListener<PhoneNumber[]>() {
                @Override
                public void onJsonResponse(PhoneNumber[] jsonReponse, int httpStatus) {
                    // Any status other than 200 is ignored, so the current list and the stored
                    // rows are kept.
                    if (httpStatus == 200) {
                        countryNumbers = groupByCountry(Arrays.asList(jsonReponse));

                        // Saving also sets the loaded flag, so a later loadCountryNumbers(false)
                        // reads this server data back from the database.
                        saveCountryNumbers(countryNumbers);
                    }
                }
            });

            startTask.execute(jsonRequest);
        }
    }

    /**
     * Returns the shared list itself; a caller that keeps the reference still sees the old data
     * after a reload replaces the field.
     */
    public static List<CountryNumbers> getCountryNumbers() {
        return countryNumbers;
    }


    /**
     * Deletes every existing row first, then inserts the given list, so the table ends up holding
     * only these entries.
     */
    static void saveCountryNumbers(List<CountryNumbers> countryNumbers) {
        try {
            JsrDb helper = JsrDb.getInstance(JsrApplication.getAppContext());
            Dao<CountryNumbers, ?> countryNumbersDao = helper.getDao(CountryNumbers.class);

            // ensure leftovers are deleted
            List<CountryNumbers> countryList = countryNumbersDao.queryForAll();

            // On an empty table the batch delete is skipped.
            if (countryList != null && !countryList.isEmpty()) {
                CountryNumbers[] deletables = new CountryNumbers[countryList.size()];
                countryList.toArray(deletables);
                JsrDb.deleteEntitiesInBatch(deletables, CountryNumbers.class);
            }

            CountryNumbers[] countryArray = new CountryNumbers[countryNumbers.size()];

            countryNumbers.toArray(countryArray);

            JsrDb.insertEntitiesInBatch(countryArray, CountryNumbers.class);
            // The flag is set only when the query, the delete and the insert all ran without an
            // SQLException.
            JsrPreferences.setPhoneNumbersLoaded(JsrApplication.getAppContext(), true);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Numbers sharing a country code end up in one entry, whose name comes from the first number
     * seen with that code. For example, (AU, category 1), (AU, category 2) and (NZ, category 1)
     * give two entries, and AU holds categories "AU-1" and "AU-2". The output order follows the
     * HashMap, not the input.
     */
    static List<CountryNumbers> groupByCountry(List<PhoneNumber> contactNumbers) {

        Map<String, CountryNumbers> map = new HashMap<>();

        // one entry per country code; its numbers are grouped by category

        for (PhoneNumber number : contactNumbers) {
            CountryNumbers o;

            if (!map.containsKey(number.getCountryCode())) {
                o = new CountryNumbers();
                o.setCountryCode(number.getCountryCode());
                o.setCountryName(number.getCountry());
                o.setPhoneCategories(new HashSet<PhoneCategory>());
                map.put(o.getCountryCode(), o);
            } else {
                o = map.get(number.getCountryCode());
            }
            addPhoneNumber(number, o);
        }

        return new ArrayList<>(map.values());
    }

    /**
     * Adds the phone number to its category of the given country, creating the category
     * (keyed as {countryCode}-{categoryId}) if it does not exist yet.
     * @param number the phone number to add
     * @param countryNumbers the country entry to add the {@code number} to
     */
    static private void addPhoneNumber(PhoneNumber number, CountryNumbers countryNumbers) {
        // Category ids are built as countryCode-categoryId, so a number with category 5 in country
        // "NZ" matches the id "NZ-5". The scan stops at the first match.
        boolean categoryFound = false;
        for (PhoneCategory category : countryNumbers.getPhoneCategories()) {
            if (category.getId().equals(countryNumbers.getCountryCode() + "-" + number.getCategoryId())) {
                categoryFound = true;
                category.getPhoneNumbers().add(number);
                break;
            }
        }

        if (!categoryFound) {
            PhoneCategory category = new PhoneCategory();
            category.setId(countryNumbers.getCountryCode() + "-" + number.getCategoryId());
            // The type keeps the raw category id, while the id also carries the country prefix.
            category.setType(number.getCategoryId());
            category.setName(number.getCategory());
            category.setPhoneNumbers(new ArrayList<PhoneNumber>());
            category.getPhoneNumbers().add(number);
            countryNumbers.getPhoneCategories().add(category);
        }
    }

}
