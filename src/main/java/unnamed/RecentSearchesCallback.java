/*
 * Receives a non-null recent search list, or a bare failure signal, from RecentSearches.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverRecentSearch;

import java.util.List;

/**
 * Boxever Recent Searches Callback
 */
public interface RecentSearchesCallback {

    void onSuccess(List<BoxeverRecentSearch> recentSearches);

    void onError();
}
