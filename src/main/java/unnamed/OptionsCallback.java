/*
 * Called on the main thread with options loaded by OptionsLoadTask.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.custom.TextOption;

public interface OptionsCallback {
    void onOptionsLoaded(TextOption[] textOptionArr);
}
