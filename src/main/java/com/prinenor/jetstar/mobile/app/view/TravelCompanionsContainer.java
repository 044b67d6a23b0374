/*
 * A vertical list of companion rows that acts as their click listener. A click is matched by
 * identity against companionViews, and the companion at the same index is wrapped in a request and
 * dispatched with companionHandler. Both lists are filled from outside and must be non-null and
 * kept aligned by index.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenor.jetstar.mobile.app.data.model.user.TravelCompanion;

import java.util.ArrayList;

import unnamed.CompanionHandler;
import unnamed.CompanionRequest;
import unnamed.CompanionRequestDispatcher;

public class TravelCompanionsContainer extends LinearLayout implements View.OnClickListener {

    public CompanionHandler companionHandler;

    public ArrayList<LinearLayout> companionViews;
    public ArrayList<TravelCompanion> companions;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TravelCompanionsContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public TravelCompanionsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public TravelCompanionsContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void onClick(View v) {
        // A view that is not in the list matches nothing, so no request is sent; the first match
        // stops the search.
        for(int i = 0; i < companionViews.size(); i++){
            if(v == companionViews.get(i)){
                TravelCompanion tc = companions.get(i);
                CompanionRequest request = new CompanionRequest();
                request.companion = tc;
                CompanionRequestDispatcher.dispatch(request, companionHandler);
                break;
            }
        }
    }
}
