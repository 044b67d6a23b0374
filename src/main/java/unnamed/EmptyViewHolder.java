/*
 * View holder typed on Void, for rows that bind no data and only wrap their item view.
 */
package unnamed;

import android.view.View;

public class EmptyViewHolder extends BaseViewHolder<Void> {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
