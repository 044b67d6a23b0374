/*
 * List row showing a price range label with the upper price highlighted, and a seek bar for the
 * maximum price. bindPrices reads the filter field, so filter must be set before bindPrices is
 * called. The slider listener calls bindPrices while dragging.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import unnamed.BaseViewHolder;
import unnamed.CultureManager;
import unnamed.PriceFormatter;
import unnamed.PriceRange;
import unnamed.SpecialOffersListener;

public class FilterPriceViewHolder extends BaseViewHolder<PriceRange>
{
    /**
     * Public, and assigned from outside.
     */
    public PriceRange filter;

    @BindView(R.id.special_offers_filter_seekBar)
    public SeekBar seekBar;
    @BindView(R.id.special_offers_price_label_text)
    JsrTextView priceLabelText;

    /**
     * Read directly by the seek bar listener on release.
     */
    final SpecialOffersListener listener;
    private ForegroundColorSpan priceSpan;

    public FilterPriceViewHolder(View root, SpecialOffersListener listener)
    {
        super(root);
        this.listener = listener;
        ButterKnife.bind(this, root);
        // The highlight span is created once per holder and reused for every bind.
        priceSpan = new ForegroundColorSpan(ContextCompat.getColor(rootView.getContext(), R.color.yellow_text));
    }

    public void bindPrices(int minPrice, int maxPrice, String currency)
    {
        String fromPrice = CultureManager.formatTranslation("SSO-PricesFrom", PriceFormatter.formatPrice(minPrice, currency));
        String toPrice = CultureManager.formatTranslation("SSO-ToPrice", PriceFormatter.formatPrice(maxPrice, currency));

        // The resource template combines the two translated price strings into one message.
        String message = String.format(rootView.getContext().getString(R.string.special_offers_filter), fromPrice, toPrice);
        SpannableString priceSpannableString = new SpannableString(message);
        // Highlight everything from the upper price to the end of the label
        int priceSpanIndex = message.indexOf(toPrice);
        priceSpannableString.setSpan(priceSpan, priceSpanIndex, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceLabelText.setText(priceSpannableString);

        // A zero range, such as every offer at one price, disables the slider.
        setSeekBarEnabled(filter.getRange() != 0);
    }

    public void setSeekBarEnabled(boolean enabled)
    {
        seekBar.setEnabled(enabled);
    }
}
