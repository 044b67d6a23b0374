/*
 * Gives the touched view focus on press or release when it lacks focus, and returns false so the
 * WebView still handles the touch; the parent argument is not kept.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class TouchFocusListener implements View.OnTouchListener {
  TouchFocusListener(InAppBrowserFragment parent) {
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_UP:
        if (!v.hasFocus()) {
          v.requestFocus();
        }
    }
    return false;
  }
}
