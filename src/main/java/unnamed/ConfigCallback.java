/*
 * Runs once culture data has initialised. It fetches the remote app config and reports the result
 * to an UpdateCheck bound to the splash fragment. Both callback methods build the same request;
 * onDone first calls AppBootstrap.initStepSix. The response is parsed into VersionConfig and
 * handed to a ConfigResponseListener that wraps the UpdateCheck.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import org.apache.http.client.methods.HttpGet;

import com.prinenor.jetstar.mobile.app.data.Mapper;
import com.prinenor.jetstar.mobile.app.data.custom.VersionConfig;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;

final class ConfigCallback implements Callback {

    final SplashFragment fragment;

    ConfigCallback(SplashFragment splashFragment) {
        fragment = splashFragment;
    }

    @Override
    public final void onDone() {
        
        AppBootstrap.initStepSix();
        
        FragmentActivity activity = fragment.getActivity();
        final String configUrl = "https://mobile-hybrid.airline.example/appConfig.json";
        UpdateListener updateListener = new UpdateCheck(fragment);
        
        // When offline, the splash is marked done and loading starts at once; the request below is
        // still built and sent.
        if (!AppUtils.isNetworkConnected()) {
            updateListener.onTimeout();
        }

        HttpGet httpGet = new HttpGet(configUrl);
        AppUtils.addSessionHeader(httpGet);

        JsonRequestTask<VersionConfig> task = new JsonRequestTask<VersionConfig>(VersionConfig.class);

        task.setMapper(Mapper.vanillaInstance);
        // The parsed VersionConfig goes to ConfigResponseListener, which is given the UpdateCheck
        // to report to.
        task.setOnJsonResponseListener(new ConfigResponseListener(updateListener));

        task.execute(httpGet);
    }

    /**
     * The passed value is not read; this path differs from onDone only in skipping initStepSix.
     */
    @Override
    public final void onValue(Object value) {
        
        FragmentActivity activity = fragment.getActivity();

        final String configUrl = "https://mobile-hybrid.airline.example/appConfig.json";
        UpdateListener updateListener = new UpdateCheck(fragment);

        if (!AppUtils.isNetworkConnected()) {
            updateListener.onTimeout();
        }

        HttpGet httpGet = new HttpGet(configUrl);
        AppUtils.addSessionHeader(httpGet);

        JsonRequestTask<VersionConfig> task = new JsonRequestTask<VersionConfig>(VersionConfig.class);

        task.setMapper(Mapper.vanillaInstance);
        task.setOnJsonResponseListener(new ConfigResponseListener(updateListener));

        task.execute(httpGet);
    }
}
