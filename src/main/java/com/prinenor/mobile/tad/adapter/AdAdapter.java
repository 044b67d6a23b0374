package com.prinenor.mobile.tad.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.prinenor.mobile.tad.AdConfiguration;
import com.prinenor.mobile.tad.AdParameters;
import com.prinenor.mobile.tad.SharedAdContext;
import com.prinenor.mobile.tad.internal.AdListPositionCalculator;
import com.prinenor.mobile.tad.view.AdView;

/**
 * The adapter to use when you have a listview / gridview that
 * you want to inject ads
 */
public class AdAdapter extends BaseAdapter {

    /**
     * Ad configuration
     */
    private AdConfiguration adConfiguration;

    private AdParameters adParameters;

    /**
     * The delegate adapter
     */
    private final BaseAdapter delegate;

    /**
     * Cached positions
     */
    private SparseIntArray positions = new SparseIntArray();

    private Context context;

    /**
     * Tail ad is enabled
     */
    private boolean tailAdEnabled;

    private String mediaName;
    private String slotName;

    /**
     * Ad slot occurrence modifier
     * This value will be added to the current occurrence number when requesting an ad
     */
    private int occurrenceModifier;

    /**
     * Create an ad adapter that wraps another adapter
     * @param delegate
     */
    public AdAdapter(Context c, BaseAdapter delegate, String mediaName, String slotName) {
        context = c;
        this.delegate = delegate;
        this.mediaName = mediaName;
        this.slotName = slotName;
        if(delegate==null)
            throw new IllegalArgumentException("Cannot wrap a null adapter");
        if(mediaName==null || mediaName.isEmpty())
            throw new IllegalArgumentException("mediaName cannot be null or empty");
        if(slotName==null || slotName.isEmpty())
            throw new IllegalArgumentException("slotName cannot be null or empty");

        // register a listener
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Forwarding through this adapter's notifyDataSetChanged also rebuilds the
                // position map, so ad slots follow the delegate's new item count.
                AdAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                AdAdapter.this.notifyDataSetInvalidated();
            }
        });

        // Each adapter holds its own parameters and configuration, built from the shared ones, and
        // hands them to every ad view it creates.
        this.adParameters = new AdParameters(SharedAdContext.getAdParameters());
        this.adConfiguration = new AdConfiguration(SharedAdContext.getAdConfiguration());
        // getCount reads the position map, so it must be built before the list first asks for the
        // count.
        updatePositions();
    }

    /**
     * The ad configuration to use
     * @param adConfiguration
     */
    public void setAdConfiguration(AdConfiguration adConfiguration) {
        // The position map is not rebuilt here; a new list start or frequency takes effect at the
        // next notifyDataSetChanged or setTailAdEnabled call.
        this.adConfiguration = new AdConfiguration(adConfiguration);
    }

    /**
     * Get the ad configuration
     * @return
     */
    public AdConfiguration getAdConfiguration() {
        return adConfiguration;
    }

    /**
     * The ad parameters to use
     * @param adParameters
     */
    public void setAdParameters(AdParameters adParameters) {
        this.adParameters = new AdParameters(adParameters);
    }

    /**
     * Get the ad parameters
     * @return
     */
    public AdParameters getAdParameters() {
        return adParameters;
    }

    /**
     * Set the tail ad flag. When true, an ad will be inserted at the end of the list if
     * the position after the last item falls on the ad frequency
     * @param tailAd
     */
    public void setTailAdEnabled(boolean tailAd) {
        this.tailAdEnabled = tailAd;
        // The tail flag can add or drop the last position, so the map is rebuilt.
        updatePositions();
    }

    /**
     * Get the number of items
     * @return
     */
    @Override
    public int getCount() {
        // Counts content rows plus ad slots, e.g. list start 3, frequency 5, 6 items and a tail ad
        // give 8.
        return positions.size();
    }

    @Override
    public Object getItem(int position) {
        if(position<0)
            return null;
        // Steps back until it reaches a content row; an ad at position 0 reaches position -1 and
        // returns null.
        if(isItemAnAd(position))
            // an ad returns the item before it
            return getItem(position-1);
        return delegate.getItem(getOffsetPosition(position));
    }

    /**
     * Get item id
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        if(isItemAnAd(position))
            return AdapterView.INVALID_ROW_ID;
        return delegate.getItemId(getOffsetPosition(position));
    }

    /**
     * Get the view of the given position
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(isItemAnAd(position)) {
            // A new AdView is made for every ad row and convertView is not reused. Refresh rate 0
            // means no timed refresh. The slot suffix is modifier plus occurrence, e.g. modifier
            // 10 and the second ad give "-12".
            final AdView adView = new AdView(context, 0l, mediaName, slotName+"-"+(occurrenceModifier+getOccurrence(position)));
            // List and grid children need AbsListView.LayoutParams: full width, with height set by
            // the content.
            adView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT
            ));
            // Each of these setters rebuilds the view's query generator.
            adView.setAdParameters(adParameters);
            adView.setAdConfiguration(adConfiguration);
            return adView;
        }
        return delegate.getView(getOffsetPosition(position), convertView, parent);
    }

    /**
     * Get the number of view types we have
     * @return
     */
    @Override
    public int getViewTypeCount() {
        // ad extra type for ad view
        return delegate.getViewTypeCount()+1;
    }

    /**
     * Get the view type of an item
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Delegate types run from 0 to count-1, so this extra type keeps ad views out of the
        // delegate's recycled views.
        if(isItemAnAd(position))
            return delegate.getViewTypeCount();
        return delegate.getItemViewType(getOffsetPosition(position));
    }

    /**
     * Returns whether all the items are enabled. Always return false. The delegate will
     * decide the state of underlining items. Ad items are never enabled
     * @return
     */
    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row.
        return false;
    }

    /**
     * Returns whether the item in the given position is enabled
     * @param position
     * @return
     */
    @Override
    public boolean isEnabled(int position) {
        // ad items are never enabled
        return !isItemAnAd(position) && delegate.isEnabled(getOffsetPosition(position));
    }

    /**
     * calculate the position of items
     */
    private void updatePositions() {
        positions = AdListPositionCalculator.calculate(adConfiguration.getListStart(), adConfiguration.getListFrequency(),
            delegate.getCount(), tailAdEnabled
        );
    }

    /**
     * Tell if the item is an ad or not
     * @param position
     * @return
     */
    private boolean isItemAnAd(int position) {
        // SparseIntArray.get returns 0 for a missing key, so a position past the map is never
        // taken for an ad.
        return positions.get(position)==AdListPositionCalculator.AD_MARKER;
    }

    /**
     * Calculate which occurrence the ad at the given position is, starting from 1
     * and counting the ads before it
     * @param position
     * @return
     */
    private int getOccurrence(int position) {
        // Walks every earlier position, so the cost grows with the position. Ads at 2 and 7 give
        // occurrences 1 and 2.
        int occurrence = 1;
        for(int i=0; i<position; i++) {
            if (isItemAnAd(i))
                occurrence += 1;
        }
        return occurrence;
    }

    /**
     * Translate the actual position to the delegate adapter position.
     * Ad positions map to {@link AdListPositionCalculator#AD_MARKER}
     * @param actualPosition    The actual position that will included the ad
     * @return                  The position according to the delegat adapter
     */
    public int getOffsetPosition(int actualPosition) {
        // Returns 0 for a position not in the map.
        return positions.get(actualPosition);
    }

    /**
     * Get ad slot occurrence modifier
     * This value when set will be used to modifier the current occurrence of the
     * ad slot position in the form
     * position = occurrenceModifier + occurrence
     * @return
     */
    public int getOccurrenceModifier() {
        return occurrenceModifier;
    }

    /**
     * Set an occurrence modifier value for use in modifying ad slot name
     * @param occurrenceModifier
     */
    public void setOccurrenceModifier(int occurrenceModifier) {
        // Only ad views created after this call use the new value.
        this.occurrenceModifier = occurrenceModifier;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds the map from the delegate's current count. The delegate's observer also reaches
        // this method.
        updatePositions();
        super.notifyDataSetChanged();
    }
}
