/*
 * Holder for the view-all tile that sends clicks anywhere on the item to the listener's
 * onViewAllClicked; with a null listener the tile gets no click handler.
 */
package unnamed;

import android.view.View;

public final class ViewAllViewHolder extends EmptyViewHolder {
    private SpecialOfferListener listener;

    public ViewAllViewHolder(View itemView, SpecialOfferListener listener) {
        super(itemView);
        this.listener = listener;

        if (this.listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    listener.onViewAllClicked();
                }
            });
        }

    }
}
