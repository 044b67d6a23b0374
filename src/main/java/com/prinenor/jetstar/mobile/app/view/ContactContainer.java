/*
 * Expandable list of booking contacts built on MultiLevelContainer. setContacts wraps each contact
 * in a Pair with no second value and passes the list to setItems. The overrides below supply a
 * header whose icon flips with the expanded state, one filled row per contact, and dark blue line
 * dividers before and after. Contacts have no child rows and no separators.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Contact;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CultureManager;

public class ContactContainer extends MultiLevelContainer {

    public ContactContainer(Context context) {
        super(context);
        // Every constructor sets the same gray box background.
        setBackgroundResource(R.drawable.box_gray_nohighlight);
    }

    public ContactContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.box_gray_nohighlight);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ContactContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.box_gray_nohighlight);
    }

    public final void setContacts(List<Contact> contacts) {
        // The second Pair value is null because contacts carry no child data.
        List<Pair<Contact, ?>> items = new ArrayList<>();
        for (Contact contact : contacts) {
            items.add(new Pair<Contact, Void>(contact, null));
        }
        setItems(items);
    }

    @Override
    public final View createHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.contact_header, null);
        return headerView;
    }

    @Override
    public final View createGroupView(Object itemData) {
        // itemData must be a Contact, or this cast throws ClassCastException.
        Contact contact = (Contact) itemData;
        // The name row joins the capitalized title, first name and last name with spaces. The
        // details row renders the email and phone in bold through Html.fromHtml, after the
        // translated labels.
        View contactView = LayoutInflater.from(getContext()).inflate(R.layout.contact_item, null);
        ((TextView) contactView.findViewById(R.id.contactTextView)).setText(
                AppUtils.capitalize(contact.getTitle()) + " " + AppUtils.capitalize(contact.getFirstName())
                        + " " + AppUtils.capitalize(contact.getLastName()));
        ((TextView) contactView.findViewById(R.id.contactDetailsTextView)).setText(
                Html.fromHtml(CultureManager.lookupTranslation("GL-Email") + " <b>" + contact.getEmailAddress() + "</b><br/>"
                        + CultureManager.lookupTranslation("GL-Mobile") + " <b>" + contact.getPhoneNumber() + "</b>"));
        return contactView;
    }

    /**
     * Builds a thin line view in the dark blue line colour: full width, inset 10dp on each side,
     * with the height from mc_headerHeight but never below 1 pixel. Example: density 2 gives
     * 20-pixel side margins.
     */
    private View setupContainer() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        View container = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max((int) getResources().getDimension((R.dimen.mc_headerHeight)), 1));
        params.setMargins((int) (metrics.density * 10), 0, (int) (metrics.density * 10), 0);
        container.setLayoutParams(params);
        container.setBackgroundColor(getResources().getColor(R.color.JetstarDarkBlueLine));
        return container;

    }

    @Override
    public final View createChildView(Object parentData) {
        // Returns null because contacts have no expandable children.
        return null;
    }

    @Override
    public final View createLeadingDivider() {
        // Each divider gets a fresh view from setupContainer, since one view cannot have two
        // parents.
        return setupContainer();
    }

    @Override
    public final void setHeaderExpanded(View headerView, boolean expanded) {
        // headerView is the view made by createHeaderView, and it must contain iconImageView.
        ImageView imageView = (ImageView) headerView.findViewById(R.id.iconImageView);
        if (expanded) {
            imageView.setImageResource(R.drawable.jetstar_blue_top);
        } else {
            imageView.setImageResource(R.drawable.jetstar_blue_down);
        }
    }

    /**
     * Item views are fully filled in createGroupView, so there is nothing to bind here.
     */
    @Override
    public final void bindGroupView(View itemView, Object item, boolean last) {

    }

    @Override
    public final View createTrailingDivider() {
        return setupContainer();
    }

    @Override
    public final View createSeparatorView() {
        // No separator is placed between contact rows.
        return null;
    }
}
