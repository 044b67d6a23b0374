// A stand-in for the Gigya SDK's GSPluginFragment (a screen-set plugin shown in a fragment). The
// hosted screens are not available to the stand-in, so it shows an empty page and reports the
// plugin loaded to its listener; submit does what the hosted form does when the user saves it.
package com.gigya.socialize.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.event.GSPluginListener;

public class GSPluginFragment extends Fragment {
    private String plugin;
    private GSObject params;
    private GSPluginListener pluginListener;

    public static GSPluginFragment newInstance(String plugin, GSObject params) {
        GSPluginFragment fragment = new GSPluginFragment();
        fragment.plugin = plugin;
        fragment.params = params != null ? params : new GSObject();
        return fragment;
    }

    public void setPluginListener(GSPluginListener listener) {
        this.pluginListener = listener;
    }

    public String getPlugin() {
        return plugin;
    }

    public GSObject getParams() {
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pluginListener != null) {
            GSObject event = new GSObject();
            event.put("eventName", "load");
            event.put("screenSet", params.getString("screenSet", ""));
            pluginListener.onLoad(this, event);
        }
    }

    /**
     * What the hosted form does when the user saves it: the changed profile fields are saved to
     * the signed-in account (accounts.setAccountInfo), then the plugin reports afterSubmit for its
     * start screen.
     */
    public void submit(GSObject profileChanges) {
        GSObject request = new GSObject();
        request.put("profile", profileChanges);
        GSAPI.getInstance().sendRequest("accounts.setAccountInfo", request, null, null);
        if (pluginListener != null) {
            GSObject event = new GSObject();
            event.put("eventName", "afterSubmit");
            event.put("screen", params.getString("startScreen", ""));
            event.put("screenSet", params.getString("screenSet", ""));
            pluginListener.onEvent(this, event);
        }
    }
}
