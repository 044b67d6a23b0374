/*
 * Renders a SortedLegals item as a stack of row_legal rows inside the bound container, one row per
 * legal entry, each with an image loaded from the entry's CTA address forced to https and with
 * translated HTML text. Links whose address contains the things-you-need-to-know anchor are
 * rewired, so a click calls the public listener instead of following the address.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.LegalText;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import unnamed.BaseViewHolder;
import unnamed.LegalsLinkListener;
import unnamed.SortedLegals;
import unnamed.UrlUtils;

public class LegalsViewHolder extends BaseViewHolder<SortedLegals> {

    @BindView(R.id.legal_items)
	ViewGroup viewGroup;
    /**
     * Must be set before a rewired legals link can be tapped, since the replacement span's onClick
     * calls it directly.
     */
    public LegalsLinkListener listener;

    public LegalsViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        ButterKnife.bind(this, itemView);

    }

    /**
     * Clears the container first so a recycled holder doesn't keep rows from its previous item; an
     * empty legals list leaves the container empty.
     */
    public final void bind(SortedLegals<? extends LegalText> item) {
        viewGroup.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        for (int i = 0; i < item.legals.size(); i++) {
            final View legalItem = inflater.inflate(R.layout.row_legal, viewGroup, false);
            ImageView imageView = (ImageView)ButterKnife.findById(legalItem, R.id.image);
            GlideImageLoader
                .with(viewGroup.getContext())
                .load(UrlUtils.ensureHttps((item.legals.get(i)).getCTA()))
                .into(imageView);
            final JsrTextView textView = (JsrTextView)ButterKnife.findById(legalItem, R.id.textView);
            String htmlText = ( item.legals.get(i)).getCjHtml();
            // The getCjHtml text is used only when the item is early access and that text is
            // non-empty. For example, earlyAccess true with empty text falls back to getHtml, as
            // does earlyAccess false.
            String html = item.earlyAccess && !TextUtils.isEmpty(htmlText)
                ? htmlText
                : (item.legals.get(i)).getHtml();
            textView.setTranslatedText(html);
            // The cast relies on setTranslatedText leaving a SpannableString as the text, so spans
            // can be swapped in place on the displayed text.
            final SpannableString spannables = (SpannableString) textView.getText();
            URLSpan[] spans = spannables.getSpans(0, spannables.length(), URLSpan.class);
            for (final URLSpan span : spans) {
                if (span.getURL().contains("#things-you-need-to-know")) {
                    int start = spannables.getSpanStart(span);
                    int end = spannables.getSpanEnd(span);
                    // The old span is removed and an anonymous subclass is set over the same start
                    // and end, so the link keeps its range and address but sends clicks to the
                    // listener.
                    spannables.removeSpan(span);
                    spannables.setSpan(new URLSpan(span.getURL()) {
                        @Override
                        public void onClick(View v) {
                            listener.onLegalsLinkClick();
                        }
                    }, start, end, 0);
                }
            }
            // Each row is added only after its spans have been rewritten.
            viewGroup.addView(legalItem);
        }
    }
}
