/*
 * Single-method callback that hands one recent-search object to its receiver.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverRecentSearch;

public interface RecentSearchCallback {
    void onRecentSearch(BoxeverRecentSearch search);
}
