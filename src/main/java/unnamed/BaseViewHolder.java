/*
 * Abstract RecyclerView holder base that passes the item view to the superclass and also keeps it
 * in the public rootView field.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    //region Fields

    public View rootView;

    //endregion

    //region Constructors

    public BaseViewHolder(View rootView) {
        super(rootView);

        this.rootView = rootView;
    }

    //endregion

}
