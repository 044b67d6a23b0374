/*
 * Intercepts every URL load in a WebView and sends it to in-app navigation, an in-app page, a
 * translated confirmation dialog or an external chooser. WebLinkRouter is asked in a fixed order:
 * a launch action first, then a redirect page id, then the external-warning flag, and anything
 * else is opened externally. The FragmentManager given at construction hosts both the launch
 * actions and the pushed PageFragment.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinenor.jetstar.mobile.app.R;

public final class DeepLinkWebViewClient extends WebViewClient {
    private FragmentManager host;

    public DeepLinkWebViewClient(FragmentManager fragmentHost) {
        this.host = fragmentHost;
    }

    /**
     * Returning true on every path means the WebView never loads the URL itself, so each branch
     * must handle it completely.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LaunchAction launchActionForUrl = WebLinkRouter.getLaunchAction(url);
        if (launchActionForUrl != null) {
            WebLinkRouter.launch(launchActionForUrl, host);
        } else {
            String idForUrl = WebLinkRouter.getRedirect(url);
            if (idForUrl != null) {
                WebLinkRouter.stripRoutingParams(url);
                PageFragment pageFragment = new PageFragment();
                Bundle bundle = new Bundle();
                bundle.putString(PageFragment.pageIdArg, idForUrl);
                pageFragment.setArguments(bundle);
                // The page replaces whatever is in R.id.container and goes on the back stack, so
                // Back returns to the web content; one animation serves enter, exit, pop enter and
                // pop exit.
                FragmentTransaction beginTransaction = host.beginTransaction();
                beginTransaction.addToBackStack(null);
                beginTransaction.setCustomAnimations(R.anim.push_up_enter, R.anim.push_up_enter, R.anim.push_up_enter, R.anim.push_up_enter);
                beginTransaction.replace(R.id.container, pageFragment);
                beginTransaction.commit();
            } else if (WebLinkRouter.isExternalWarningLink(url)) {
                String th = WebLinkRouter.getTitle(url);
                String mh = WebLinkRouter.getMessage(url);
                final Context context = webView.getContext();
                // The stripped URL is held final so the OK handler opens it without routing
                // parameters; Cancel has no listener and only dismisses the dialog.
                final String strippedUrl2 = WebLinkRouter.stripRoutingParams(url);
                String translatedTitle = CultureManager.lookupTranslation(th);
                String translatedMessage = CultureManager.lookupTranslation(mh);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(translatedTitle);
                builder.setMessage(translatedMessage);
                builder.setPositiveButton(CultureManager.lookupTranslation("GL-OKButton"), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        AppUtils.openUrlChooser(strippedUrl2, context);
                    }
                });
                builder.setNegativeButton(CultureManager.lookupTranslation("GL-CancelButton"), null);
                builder.create().show();
            } else {
                AppUtils.openUrlChooser(url, webView.getContext());
            }
        }
        return true;
    }
}
