package unnamed;

import android.support.v4.app.Fragment;

/**
 * The detail screen of an unlinked booking (missing from the first commit); it gets the summary
 * under "UnlinkedBookingSummary".
 */
public class UnlinkedBookingDetailFragment extends Fragment {
}
