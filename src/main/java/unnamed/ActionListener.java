package unnamed;

/**
 * Called when the user pulls a list down to refresh it.
 */
public interface ActionListener extends android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    void onRefresh();
}
