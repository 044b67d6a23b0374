/*
 * Tab fragment for bookings not linked to the account. It ignores the streamed trip cells; when
 * the presenter signals the load is done, it replaces its adapter items with the presenter's
 * unlinked bookings. onCreateView also sets up a header whose label views are shown only when
 * their text is not blank. Tapping a booking opens a detail fragment that receives the whole
 * summary as a Parcelable argument and is pushed onto the back stack.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.apache.commons.lang3.StringUtils;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.adapter.MyUnlinkedTripRecyclerAdapter;
import com.prinenor.jetstar.mobile.app.data.MyTripCellData;
import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsTabBaseFragment;

import java.util.List;

public class MyUnlinkedTripsFragment extends MyTripsTabBaseFragment<UnlinkedBookingSummary> {
    public static final String TAG = "cyl";
    private MyUnlinkedTripRecyclerAdapter unlinkedAdapter;
    HeaderCellViewHolder unlinkedHeader;

    @Override
    public final void onTripClicked(UnlinkedBookingSummary clickedTrip) {
        UnlinkedBookingDetailFragment unlinkedDetailFragment = new UnlinkedBookingDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("UnlinkedBookingSummary", clickedTrip);
        unlinkedDetailFragment.setArguments(arguments);
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, unlinkedDetailFragment)
                .addToBackStack(null)
                .commit();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflateView = super.onCreateView(inflater, container, savedInstanceState);
        unlinkedAdapter = new MyUnlinkedTripRecyclerAdapter();
        this.unlinkedAdapter.clickListener = this;
        this.rvMyTrips.setAdapter(unlinkedAdapter);
        // The holder wraps the header view held by the base class, which is then forced visible
        // below.
        this.unlinkedHeader = new HeaderCellViewHolder(this.myUnlinkedTripsHeaderView);
        HeaderCellViewHolder viewHolder = this.unlinkedHeader;
        viewHolder.header.setTranslatedText("");
        viewHolder.headerInfo.setTranslatedText("MT-app-UnlinkedTripsInfo");
        boolean existLabel = StringUtils.isNotBlank("");
        boolean existLabelInfo = StringUtils.isNotBlank("MT-app-UnlinkedTripsInfo");
        // Each label view is VISIBLE only when its text is not blank and GONE otherwise; the
        // container and the outer header view are then always made visible.
        viewHolder.header.setVisibility(existLabel ? View.VISIBLE : View.GONE);
        viewHolder.headerInfo.setVisibility(existLabelInfo ? View.VISIBLE : View.GONE);
        viewHolder.headerContainer.setVisibility(View.VISIBLE);
        myUnlinkedTripsHeaderView.setVisibility(View.VISIBLE);

        return inflateView;
    }
    @Override
    public final BookingFilter2 getTripType() {
        return BookingFilter2.UNLINKED;
    }

    @Override
    public final void addTrip(MyTripCellData trip) {
    }

    @Override
    public final void onTripsLoaded() {
        List<UnlinkedBookingSummary> unlinkedBookings = this.presenter.unlinkedBookings;

        // The list is shown even when there are no unlinked bookings; unlike the past tab, this
        // tab never shows the no-trips state.
        this.showTripList();
        this.unlinkedAdapter.items.clear();
        this.unlinkedAdapter.items.addAll(unlinkedBookings);
        this.unlinkedAdapter.notifyDataSetChanged();
    }

}
