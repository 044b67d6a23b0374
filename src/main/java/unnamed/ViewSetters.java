package unnamed;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife setters that apply a property to views.
 */
public final class ViewSetters {

    /**
     * Sets the visibility property for a list of views.
     */
    public static final ButterKnife.Setter<View, Boolean> VISIBILITY_SETTER = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            // False means GONE, so hidden views take no layout space. A null value throws when
            // unboxed.
            view.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    };
}
