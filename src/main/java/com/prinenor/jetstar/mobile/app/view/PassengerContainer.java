/*
 * Fills MultiLevelContainer with a booking's passengers: the header toggles one row per passenger,
 * and each passenger row toggles one child per journey segment. A non-infant segment's child shows
 * the route caption and each SSR option with its lines, plus an edit link that opens the upsell
 * flow when the journey allows changes. An infant segment's child shows who the infant travels
 * with. Dividers and separators are plain Views with 10 dp side margins.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.PassengerJourneyConverter;
import com.prinenor.jetstar.mobile.app.data.PassengerJourneyConverter.SsrOption;
import com.prinenor.jetstar.mobile.app.data.custom.InfantPassengerJourney;
import com.prinenor.jetstar.mobile.app.data.custom.PassengerDetails;
import com.prinenor.jetstar.mobile.app.data.custom.PassengerJourney;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.BookingHelper;
import unnamed.CheckInHelper;
import unnamed.CultureManager;
import unnamed.JourneyEditGuard;
import unnamed.UpsellGroupLookup;
import unnamed.UpsellRouter;

public class PassengerContainer extends MultiLevelContainer<PassengerDetails, PassengerJourney> {

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public PassengerContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Each constructor sets the same popup background after the base class has built
		// contentLayout.
		setBackgroundResource(R.drawable.jp_item_popup_background);
	}

	public PassengerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.jp_item_popup_background);
	}

	public PassengerContainer(Context context) {
		super(context);
		setBackgroundResource(R.drawable.jp_item_popup_background);
	}

	/**
	 * Each Passenger becomes a PassengerDetails paired with its own segment list, which later
	 * supplies that passenger's child rows. Passenger order is kept.
	 */
	public final void setPassengers(List<Passenger> passengers) {
		List<Pair<PassengerDetails, List<PassengerJourney>>> items = new ArrayList<>();
		for(Passenger passenger : passengers) {
			PassengerDetails details = new PassengerDetails(passenger);
			items.add(new Pair<>(details, details.getPassengerSegments()));
		}

		this.setItems(items);
	}

	@Override
	public final View createHeaderView() {
		// Inflated with no parent, and setItems then gives it full-width layout params.
		return LayoutInflater.from(getContext()).inflate(R.layout.jp_passengers_layout, null);
	}

	@Override
	public final void setHeaderExpanded(View headerView, boolean expanded) {
		ImageView arrowIcon = (ImageView)headerView.findViewById(R.id.jp_passenger_arrow);
		if(expanded) {
			arrowIcon.setImageResource(R.drawable.jp_arrow_up);
		}
		else {
			arrowIcon.setImageResource(R.drawable.jp_arrow_right);
		}
	}

    private View createDivider() {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        View v = new View(getContext());
        // Height is the jp_line_default dimension but at least 1 px, so a dimension that truncates
        // to 0 still shows a line.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Math.max((int)getResources().getDimension(R.dimen.jp_line_default), 1));
        params.setMargins((int)(10 * metrics.density), 0, (int)(10 * metrics.density), 0);
        v.setLayoutParams(params);
        v.setBackgroundColor(getResources().getColor(R.color.jp_notification_option_separator));
        return v;
    }

	@Override
	public final View createLeadingDivider() {
        return createDivider();
	}

	@Override
	public final View createTrailingDivider() {
        return createDivider();
	}

    @Override
    public final View createSeparatorView() {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();

        View v = new View(getContext());
        // 3 px tall in raw pixels, not scaled by density, with the same 10 dp side margins as the
        // dividers.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3);
        params.setMargins((int)(10 * metrics.density), 0, (int)(10 * metrics.density), 0);
        v.setLayoutParams(params);
        v.setBackgroundResource(R.drawable.jp_line_dotted);
        return v;
    }

	@Override
	public final void bindGroupView(View groupView, PassengerDetails data, boolean expanded) {
		ImageView arrowIcon = (ImageView)groupView.findViewById(R.id.jp_passenger_arrow);
		// A passenger with no segments gets an invisible arrow, which still keeps its space in the
		// row.
		if(data.getPassengerSegments() == null || data.getPassengerSegments().isEmpty()) {
            arrowIcon.setVisibility(View.INVISIBLE);
		}
        else if(expanded) {
			arrowIcon.setImageResource(R.drawable.jp_arrow_up);
		}
		else {
			arrowIcon.setImageResource(R.drawable.jp_arrow_right);
		}
	}

	@Override
	public final View createGroupView(PassengerDetails item) {
		View header = LayoutInflater.from(getContext()).inflate(R.layout.jp_passenger, null);
		JsrTextView nameView = (JsrTextView)header.findViewById(R.id.jp_passenger_name_label);

		// Infants are shown without a title. Others show title, first and last name joined by
		// spaces, e.g. MR A B.
		if(item.isInfant()) {
			nameView.setText(item.getFirstName() + " " + item.getLastName());
		}
		else {
			nameView.setText(item.getTitle() + " " + item.getFirstName() + " " + item.getLastName());
		}

		return header;
	}

	@Override
	public final View createChildView(PassengerJourney item) {
		final PassengerJourney journey = item;
		View child = LayoutInflater.from(getContext()).inflate(R.layout.jp_furef_layout, null);
		JsrTextView routeCaptionView = (JsrTextView)child.findViewById(R.id.jp_fu_booking_number);
		ViewGroup itemsContainer = (ViewGroup)child.findViewById(R.id.jp_passenger_group);

		// Non-infant segments get a route caption and SSR rows, while infant segments get only a
		// travelling-with line.
		if(!journey.isInfant()) {
			String from = CultureManager.getBfairLabel(journey.getFrom());
			String to = CultureManager.getBfairLabel(journey.getTo());
			String caption = CultureManager.formatTranslation("GL-RouteCaption", from, to);

			Spannable span = new SpannableString(caption);
			// Italicises the text between the from and to labels, so the caption must start with
			// from and end with to. For example, from A, to B and caption 'A to B' italicise
			// indices 1 to 5, ' to '. A caption shorter than both labels together makes setSpan
			// throw.
			span.setSpan(new StyleSpan(Typeface.ITALIC), from.length(), caption.length() - to.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			routeCaptionView.setText(span);

			for(final SsrOption ssrOption : PassengerJourneyConverter.convert(journey)) {

				final Journey j = journey.getJourney();

				LinearLayout option = new LinearLayout(getContext());
				option.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				option.setOrientation(LinearLayout.HORIZONTAL);

				JsrTextView title = new JsrTextView(getContext());
				// Zero width with weight 1 makes the title take whatever space the edit link
				// leaves.
				title.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
				title.setTextSize(12);
				title.setTextColor(getContext().getResources().getColor(R.color.jp_white));
				title.setText(ssrOption.getType());
				title.setTypeface(Typeface.create("", Typeface.NORMAL));
				option.addView(title);

				UpsellGroupLookup fufGroups = new UpsellGroupLookup(j);
				// The edit link appears only when changes are allowed now, the journey's upsell
				// groups include this option's code, and the journey has no disruption.
				if(CheckInHelper.isChangeFlightAllowedNow(j) && fufGroups.hasGroup(ssrOption.getUpsellCode()) && !CheckInHelper.hasDisruption(j)) {
					JsrTextView editSSRButton = new JsrTextView(getContext());
					editSSRButton.setTextSize(12);
					editSSRButton.setTextColor(getContext().getResources().getColor(R.color.jp_red));
					editSSRButton.setTypeface(Typeface.create("", Typeface.NORMAL));
					editSSRButton.setTranslatedText("GL-Edit");
					editSSRButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
                            // The guard is consulted on each click. Only when it returns true is
                            // the upsell opened, with this booking's reservation number, the
                            // primary contact's last name and the option's upsell code.
                            if(JourneyEditGuard.checkJourneyEditable(j, "MMB-app-ChangeFlight", v.getContext())) {
                                UpsellRouter.openUpsell(ActivityUtils.getFragmentManager(PassengerContainer.this), j.getBooking().getReservationNumber(),
                                        BookingHelper.getPrimaryContact(j.getBooking()).getLastName(), ssrOption.getUpsellCode());
                            }
						}
					});
					option.addView(editSSRButton);
				}

				itemsContainer.addView(option);

				// Each SSR line goes under its option row as bold grey text indented 20 dp.
				for(String ssrLine : ssrOption.getSsrLines()) {

					JsrTextView ssr = new JsrTextView(getContext());
					ssr.setTextSize(12);
					ssr.setTextColor(getContext().getResources().getColor(R.color.jp_grey));
					ssr.setText(ssrLine);
					ssr.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));

					final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
					ssr.setPadding((int)(20 * metrics.density), 0, 0, 0);
					itemsContainer.addView(ssr);
				}
			}
		}
		else {
			routeCaptionView.setVisibility(GONE);
			// isInfant() being true must mean the journey is an InfantPassengerJourney, or this
			// cast fails.
			Passenger adult = ((InfantPassengerJourney)journey).getTravellingWith();
			String translation = CultureManager.lookupTranslation("BF03-TravelWith");
			// Builds 'translation - <b>Title First Last</b>' with each name part capitalised, then
			// parses it so the name shows in bold.
			Spanned caption = Html.fromHtml(translation + " - <b>" + AppUtils.capitalize(adult.getTitle()) + " " +
					AppUtils.capitalize(adult.getFirstName()) + " " + AppUtils.capitalize(adult.getLastName()) + "</b>");

			JsrTextView ssr = new JsrTextView(getContext());
			ssr.setTextSize(12);
			ssr.setTextColor(getContext().getResources().getColor(R.color.jp_white));
			ssr.setText(caption);
			ssr.setTypeface(Typeface.create("", Typeface.NORMAL));
			itemsContainer.addView(ssr);
			final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
			// 5 dp of top padding, e.g. 10 px at density 2, spaces the line from the top once the
			// route caption is hidden.
			itemsContainer.setPadding(0, (int)(5 * metrics.density), 0, 0);
		}

		return child;
	}
}
