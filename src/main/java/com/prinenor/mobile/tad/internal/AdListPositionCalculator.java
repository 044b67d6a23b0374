package com.prinenor.mobile.tad.internal;

import android.util.SparseIntArray;

/**
 * The internal class that calculates the position of the ads in a list
 */
public class AdListPositionCalculator {
    /**
     * Content positions start at 0, so -1 cannot be mistaken for one.
     */
    public static int AD_MARKER = -1;

    /**
     * Private constructor
     */
    private AdListPositionCalculator() {
    }

    /**
     * Calculate an ad list position mapping. This will map a content position to another position.
     * If the position is occupied by an ad, then the mapped value will be {@link AdListPositionCalculator#AD_MARKER}
     * otherwise it will be of the content position
     * @param listStart     List start value
     * @param frequency     Frequency value
     * @param contentCount  Content item size
     * @param tailAd        Tell if the list includes tail ad
     * @return              The result will be a map from the ad list position to the content list position
     */
    public static SparseIntArray calculate(int listStart, int frequency, int contentCount, boolean tailAd) {
        // listStart is the 1-based row of the first ad. With listStart 3 and frequency 5, ads fall
        // at positions 2, 7, 12 and so on. Frequency must not be 0: the modulo would throw.
        int start = listStart-frequency;
        SparseIntArray positions = new SparseIntArray(contentCount);

        int i=0, count=0;
        while(count<contentCount) {
            if( ((i-start+1) % frequency==0) && i>=(start+frequency-1) ) {
                // this position falls on the frequency after the list start, so it is an ad slot
                positions.append(i, AD_MARKER);
            } else {
                // a content item: map it to the next delegate adapter position
                positions.append(i, count++);
            }
            i++;
        }
        // add a tail ad when enabled and the position after the last item falls on the frequency
        if(tailAd && (i-start+1)%frequency==0 && i>0) {
            // append suits keys added in ascending order, as they are here.
            positions.append(i, AD_MARKER); // set the next position as an ad
        }
        return positions;
    }

}
