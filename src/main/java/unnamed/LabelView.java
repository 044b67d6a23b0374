/*
 * Plain View holding an icon, text and badge count in public fields; it overrides no drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class LabelView extends View {

    public Drawable icon;
    public CharSequence text;
    public int badgeCount;

    public LabelView(Context context) {
        super(context);
    }
}
