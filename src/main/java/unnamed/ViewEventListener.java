/*
 * Lets a handler receive view clicks and the position of each selected page.
 */
package unnamed;

import android.view.View;

/**
 * Callback from views.
 */
public interface ViewEventListener {

    void onViewClicked(View view);

    void onPageSelected(int position);
}
