/*
 * Holds the header row of the trips list: it binds a title text, an info text and their container,
 * and setHeader shows each text only when it has content. The whole container is hidden unless the
 * row is marked selected. The constructor binds the views through ButterKnife, so the layout must
 * contain all three ids.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.prinenor.jetstar.mobile.app.R;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import unnamed.StringUtils;

public class MultiRecyclerAdapter$HeaderItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.header)
    JsrTextView header;
    @BindView(R.id.header_info)
    JsrTextView headerInfo;
    @BindView(R.id.header_container)
    LinearLayout headerContainer;
    final MultiRecyclerAdapter adapter;

    public MultiRecyclerAdapter$HeaderItemViewHolder(MultiRecyclerAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }

    /**
     * Text is set before visibility, so a hidden view still carries the latest value;
     * selected=false hides the container and both texts with it, whatever their content.
     */
    public final void setHeader(String header, String headerInfo, boolean selected) {
        this.header.setTranslatedText(header);
        this.headerInfo.setTranslatedText(headerInfo);
        boolean hasHeader = StringUtils.hasText(header);
        boolean hasInfo = StringUtils.hasText(headerInfo);
        this.header.setVisibility(hasHeader ? View.VISIBLE : View.GONE);
        this.headerInfo.setVisibility(hasInfo ? View.VISIBLE : View.GONE);
        headerContainer.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
