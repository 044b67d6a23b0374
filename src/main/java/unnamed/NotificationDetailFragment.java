/*
 * Shows one notification's subject, date and HTML body. The data comes from either a
 * NotificationMessage or an MCNotificationMessage in the arguments, and the first one wins when
 * both are present. For a NotificationMessage, it also sets up an action button by notification
 * code. That button uses bookingRepository to find the booking by PNR and FragmentNavigator to
 * open check-in, a trip summary or the trips list. Body links go to deepLinkHandler first and
 * otherwise open in a tab. Both public fields must be set before they are used, and the fragment
 * is registered with EventBusHelper between onStart and onStop.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.custom.DisruptRecoveryChannels;
import com.prinenor.jetstar.mobile.app.data.custom.NotificationInfo;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Contact;
import com.prinenor.jetstar.mobile.app.data.responsys.MCNotificationMessage;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class NotificationDetailFragment extends BaseFragment implements RefreshListener {

    /**
     * Title or title key set in onCreateView and applied in onResume. When it is empty, the
     * generic notifications key is used.
     */
    private String title;
    /**
     * Full month name, two-digit day, year, then 12-hour time with AM/PM.
     */
    private static DateTimeFormatter englishDateFormat = DateTimeFormat.forPattern("MMMM dd, yyyy h:mm a").withZone(AppUtils.getDefaultZone());
    /**
     * Joda style code: long date with short time.
     */
    private static DateTimeFormatter japaneseDateFormat = DateTimeFormat.forStyle("LS").withZone(AppUtils.getDefaultZone());

    public BookingRepository bookingRepository;
    public UriHandlerChain deepLinkHandler;

    @Override
    public void onCreate(Bundle savedState){
        super.onCreate(savedState);
        getActivity();
        AdobeTracker.trackState(getScreenName(R.string.notification_detail), (HashMap)null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_detail, null);

        Bundle args = getArguments();
        // Without arguments, the bare layout is returned with nothing filled in.
        if (args == null) return view;

        final NotificationMessage message = (NotificationMessage) args.getSerializable("notification_message");
        MCNotificationMessage mcMessage = (MCNotificationMessage) args.getSerializable("mc_notification_message");
        final JsrButton button = (JsrButton) view.findViewById(R.id.button);
        DateTimeFormatter formatter = null;
        // Requires a non-null container, because the culture is read through its context. Any
        // culture containing jp, case ignored, selects the Japanese style format; every other
        // culture gets the English pattern.
        String language = JsrPreferences.getCulture(container.getContext());

		//Detect Locale to determine date format
		if(language.toLowerCase().contains("jp")){
			// Re-applies the default zone and stores the result back into the shared static field.
			formatter = japaneseDateFormat.withZone(AppUtils.getDefaultZone());
			japaneseDateFormat = formatter;
		} else {
			formatter = englishDateFormat.withZone(AppUtils.getDefaultZone());
			englishDateFormat = formatter;
		}
        if (message != null) {
            // Title key built from the type id; for example, id 5 gives
            // MD-App-NotificationDetailHdr-5.
            title = "MD-App-NotificationDetailHdr-" + message.getNotificationType().getId();
            String date = message.getCreatedDate();
            // Parses the stored date string with the message class's parse format, then prints it
            // in the chosen display format.
            String dateString = formatter.print(NotificationMessage.DATE_PARSE_FORMAT.parseMillis(date));
            // Stylesheet links are prepended, which is why this body is later loaded with the
            // assets base URL.
            String html = WebViewUtils.prependStylesheets(message.getBody(), "text_view.css");
            loadDetailHtml(view, message.getSubject(), dateString, html, true);

            final BookingRepository bookingRepository = this.bookingRepository;
            // The booking may be null here; the recovery binder receives it as it is.
            final Booking booking = bookingRepository.findBooking(message.getPnr());

            button.setVisibility(View.VISIBLE);
            // Codes 3 and 4 go to disruption recovery, 2 to check-in, and 1, 7 and 11 to view
            // booking. Any other code hides the button.
            final int code = message.getNotificationType().getCode();
            switch (code) {
                case 3:
                case 4:
                {
                    DisruptRecoveryChannels channels = DisruptRecoveryChannels.from(message);
                    // Code 3 with no recovery channels falls back to view booking. Code 4 always
                    // uses the recovery binder, even with no channels.
                    if (code == 3 && channels.isEmpty()) {
                        bindViewBookingButton(button, message);
                    } else {
                        DisruptRecoveryBinder.bindRecoveryButton(new NotificationInfo(message), booking, button);
                    }
                    break;
                }
                case 2:
                {
                    button.setTranslatedText("MCI-CheckInNow");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View view) {
                            // Connectivity is checked when the button is clicked, not when the
                            // view is built.
                            boolean is_online = AppUtils.isNetworkConnected();
                            if (is_online) {
                                // The booking is looked up again on click; if it is no longer
                                // found, the click does nothing.
                                final Booking booking = bookingRepository.findBooking(message.getPnr());
                                if (booking != null) {
                                    final List<Contact> contacts = new ArrayList<Contact>(booking.getContacts());
                                    final CheckInFragment check_in_frag = new CheckInFragment();
                                    Bundle args = new Bundle();
                                    args.putString("booking_ref", message.getPnr());
                                    // Requires the booking to have at least one contact, because
                                    // the first contact's last name is passed.
                                    args.putString("last_name", contacts.get(0).getLastName());
                                    args.putBoolean("initiated_from_notification", false);
                                    check_in_frag.setArguments(args);
                                    FragmentNavigator.addFragment(check_in_frag, getFragmentManager(), null);
                                }
                            } else {
                                // When offline, opens the no-internet screen with a check-in
                                // message key.
                                final NoInternetFragment noInternetFragment = new NoInternetFragment();
                                final Bundle args = new Bundle();
                                args.putString("net_frag_msg", "MCI-app-InternetToCheckIn");
                                noInternetFragment.setArguments(args);
                                FragmentNavigator.addFragment(noInternetFragment, getFragmentManager(), null);
                            }
                        }
                    });
                    break;
                }
                case 1:
                    bindViewBookingButton(button, message);
                    break;
                case 7:
                    bindViewBookingButton(button, message);
                    break;
                case 11:
                    bindViewBookingButton(button, message);
                    break;
                default: button.setVisibility(View.GONE); break;
            }
        } else if (mcMessage != null) {
            title = mcMessage.getSubject();
            // The sent timestamp is printed from its millisecond value.
            String dateString = formatter.print(mcMessage.getSentTimestamp().getTime());
            String html = mcMessage.getRichMessageHtml();
            // The screen title uses the subject, while the in-page header uses the message text.
            // This body is loaded without the stylesheet.
            loadDetailHtml(view, mcMessage.getMessage(), dateString, html, false);
        }
        return view;
    }

    private void loadDetailHtml(View view, String subjectText, String dateText, String html, boolean includeCss) {
        JsrTextView header = (JsrTextView) view.findViewById(R.id.title);
        JsrTextView subheader = (JsrTextView) view.findViewById(R.id.sub_header);
        WebView webview = (WebView) view.findViewById(R.id.body);
        // Every link click is consumed. Deep links the handler accepts stay in the app, all others
        // open in a tab, and the WebView itself never navigates.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (deepLinkHandler.handle(uri)) { return true; }
                AppUtils.openUrlInTab(url, getActivity());
                return true;
            }
        });

        header.setText(subjectText);
        subheader.setText(dateText);
        if (includeCss) {
            // resolve the stylesheet from the assets directory
            webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        } else {
            // loadData has no base URL, so relative links in this body do not resolve against the
            // app's assets.
            webview.loadData(html, "text/html", "UTF-8");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop, so the fragment stays on the bus only while
        // it is started.
        EventBusHelper.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (StringUtils.isNotEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("MD-app-Notifications");
        }
        setRefreshEnabled(false);
        setBackEnabled(true);
        // Close is turned off again in onPause.
        setCloseEnabled(true);
        setNotificationsEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        setCloseEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onCloseAction() {
        // The close action finishes the fragment.
        finish();
    }

	private void bindViewBookingButton(final JsrButton button, final NotificationMessage message) {
		button.setTranslatedText("MD-app-ViewBooking");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String pnr = message.getPnr();
				// Opens the trip summary when the PNR is found in the repository at click time,
				// otherwise the trips list.
				if (bookingRepository.findBooking(pnr) != null) {
					FragmentNavigator.showMyTripsSummary(message.getPnr(), getFragmentManager());
				} else {
					MyTripsParentTabFragment.showIn(getFragmentManager());
				}
			}
		});
	}
}
