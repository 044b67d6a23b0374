/*
 * Decides, for each URL a WebView is about to load, whether the app handles it instead of the
 * page. shouldOverrideUrlLoading passes the URL to handleUrl, which first offers it to the app's
 * UriHandlerChain. It then reads the jsr_ routing parameters through WebLinkRouter to open a
 * native screen, the system browser or a warning dialog. Last, it sends URLs containing the fixed
 * mobile host string out of the WebView. Native screens are pushed onto the given
 * FragmentManager's back stack.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;

/**
 * Performs the URL routing for pages loaded in a WebView
 */
public class RoutingWebViewClient extends WebViewClient
{
    private FragmentManager fragManager;
    private UriHandlerChain deepLinkRouter;

    public RoutingWebViewClient(final FragmentManager manager)
    {
        fragManager = manager;
        // Read from the static JsrApplication.appComponent, so that component must exist before
        // this client is built or this line throws NullPointerException.
        deepLinkRouter = JsrApplication.appComponent.getUriHandlerChain();
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url)
    {
        // Returning true stops the WebView from loading the URL itself; false lets it load
        // normally.
        return handleUrl(view, url);
    }

    private boolean handleUrl(final WebView view, final String url)
    {
        final boolean result;

        Uri deepLinkUri = Uri.parse(url);
        // Deep links take priority over every jsr_ routing rule.
        if (deepLinkRouter.handle(deepLinkUri))
        {
            return true;
        }

        if (WebLinkRouter.hasRoutingParams(url))
        {
            // The flags are checked in order, so a URL marked both native and system-browser only
            // takes the native path.
            if (WebLinkRouter.isNativeLink(url))
            {
                final String unprefixedUrl = WebLinkRouter.stripRoutingParams(url);
                // For example "page/#/about?jsr_Native=true" strips to "page/#/about", whose key
                // "about" maps to LAUNCH_ABOUT_US.
                final LaunchAction launchAction = WebLinkRouter.getLaunchAction(unprefixedUrl);

                if (launchAction == null)
                {
                    // Only tried when no LaunchAction matches; the redirect value becomes the
                    // PageFragment's page id, and with neither match nothing is shown.
                    final String routeRedirect = WebLinkRouter.getRedirect(unprefixedUrl);

                    if (routeRedirect != null)
                    {
                        final PageFragment pageFragment = new PageFragment();

                        Bundle pageArgs = new Bundle();
                        pageArgs.putString(PageFragment.pageIdArg, routeRedirect);

                        pageFragment.setArguments(pageArgs);

                        FragmentTransaction trans = fragManager.beginTransaction();
                        // The back-stack entry lets Back undo this replacement.
                        trans.addToBackStack(null);
                        trans.setCustomAnimations(R.anim.dialog_noop, R.anim.dialog_noop,
                                R.anim.dialog_noop, R.anim.dialog_noop);

                        trans.replace(R.id.container, pageFragment);
                        trans.commit();
                    }
                }
                else
                    WebLinkRouter.launch(launchAction, fragManager);
            }

            else if (WebLinkRouter.isSystemBrowserLink(url))
                AppUtils.openUrlChooser(url, view.getContext());

            else if (WebLinkRouter.isExternalWarningLink(url))
            {
                final String title = WebLinkRouter.getTitle(url);
                final String message = WebLinkRouter.getMessage(url);

                // Title and message are translation keys resolved by CultureManager; the dialog
                // opens the URL without its routing parameters.
                showExternalWarningDialog(view.getContext(), WebLinkRouter.stripRoutingParams(url),
                        CultureManager.lookupTranslation(title),
                        CultureManager.lookupTranslation(message));
            }

            // Set even when no flag is true, so the WebView never loads a URL that contains any
            // routing name.
            result = true;
        }

        else if (url.contains("mobile.airline.example"))
        {
            // Such URLs are handed to AppUtils.openUrlChooser instead of loading in place.
            AppUtils.openUrlChooser(url, view.getContext());

            result = true;
        }

        else
            result = false;

        return result;
    }

    private void showExternalWarningDialog(final Context dlgContext, final String url,
                                           final String title, final String message)
    {
        final Context context = dlgContext;
        final String urlForDialog = url;

        final AlertDialog.Builder builder = new AlertDialog.Builder(dlgContext);

        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(
                CultureManager.lookupTranslation("GL-OKButton"),
                new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick(DialogInterface dlgInt, int dlgId)
            {
                // Runs only on the OK button and opens the URL with the Context the dialog was
                // built from.
                AppUtils.openUrlChooser(urlForDialog, context);
            }
        });

        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton(CultureManager.lookupTranslation("GL-CancelButton"), null);

        builder.create().show();
    }
}
