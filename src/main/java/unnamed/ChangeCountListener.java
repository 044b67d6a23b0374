package unnamed;

import com.prinenor.jetstar.mobile.app.view.ChangeCountWidget;

/**
 * Listener used to receive events from {@link ChangeCountWidget}.
 */
public interface ChangeCountListener {

    /**
     * Both callbacks receive the widget that raised the event as source.
     */
    void onCountReset(ChangeCountWidget source);

    void onCountSet(ChangeCountWidget source, int count);

}
