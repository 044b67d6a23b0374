/*
 * Holds a trip row's item view together with the MyTripRecyclerAdapter that created it, so row
 * logic can reach back to its adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinenor.jetstar.mobile.app.adapter.MyTripRecyclerAdapter;

public class MyTripRecyclerViewHolder extends RecyclerView.ViewHolder {

        final MyTripRecyclerAdapter adapter;

    public MyTripRecyclerViewHolder(MyTripRecyclerAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

    }

}
