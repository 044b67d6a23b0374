/*
 * Reads web links for the app. Two static tables map the text after "/#/" to a LaunchAction or to
 * a page id to redirect to. Query helpers read the jsr_ flags, title and message,
 * stripRoutingParams rebuilds a URL without those five parameters, and launch shows the native
 * fragment for an action. RoutingWebViewClient calls hasRoutingParams first, then the flag checks,
 * then these lookups on the stripped URL.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prinenor.jetstar.mobile.app.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebLinkRouter
{
    /**
     * Lookups are exact string matches, so "info/tc" gives the terms action while "info/tc/JQ"
     * only matches a redirect.
     */
    private static final Map<String, LaunchAction> routeActions;
    /**
     * Several keys can share one page id, as the fare-rule entries do.
     */
    private static final Map<String, String> routeRedirects;

    static
    {
        routeActions = new HashMap<String, LaunchAction>();

        routeActions.put("about",                           LaunchAction.LAUNCH_ABOUT_US);
        routeActions.put("contact-us",                      LaunchAction.LAUNCH_CONTACT_US);
        routeActions.put("info/tc",                         LaunchAction.LAUNCH_TERMS_AND_CONDITIONS);

        routeRedirects = new HashMap<String, String>();

        routeRedirects.put("about/company", "about-us/our-company");
        routeRedirects.put("about/fleet", "about-us/our-fleet");
        routeRedirects.put("about/awards", "about-us/our-awards");
        routeRedirects.put("about/customer-guarantee", "what-we-offer/our-guarantees/customer-guarantee");
        routeRedirects.put("about/price-beat-guarantee", "what-we-offer/our-guarantees/price-beat-guarantee");

        routeRedirects.put("info/faq", "mobile/faq");
        routeRedirects.put("info/tc/JQ", "conditions-of-carriage");
        routeRedirects.put("info/tc/3KVF", "conditions-of-carriage");
        routeRedirects.put("info/tc/BL", "quick-links/conditions-of-carriage");
        routeRedirects.put("info/tc/GK", "conditions-of-carriage");

        routeRedirects.put("info/privacy-policy", "privacy-policy");
        routeRedirects.put("info/terms-of-use", "terms-of-use");

        routeRedirects.put("info/fare-rules", "planning-and-booking/fares/fare-rules");
        routeRedirects.put("info/fare-rules/starter", "planning-and-booking/fares/fare-rules");
        routeRedirects.put("info/fare-rules/starter-plus", "planning-and-booking/fares/fare-rules");
        routeRedirects.put("info/fare-rules/starter-max", "planning-and-booking/fares/fare-rules");
        routeRedirects.put("info/fare-rules/business", "planning-and-booking/fares/fare-rules");
        routeRedirects.put("info/fare-rules/business-max", "planning-and-booking/fares/fare-rules");

        routeRedirects.put("info/checked-baggage", "planning-and-booking/baggage/checked-baggage");
        routeRedirects.put("info/carry-on-baggage", "planning-and-booking/baggage/carry-on-baggage");

        routeRedirects.put("info/web-check-in", "planning-and-booking/checking-in/web-check-in");
        routeRedirects.put("info/fees-and-charges", "planning-and-booking/fares/fees-and-charges");
    }

    public static LaunchAction getLaunchAction(final String url)
    {
        String urlHash = splitQuery(url, null);
        // The key is the text after the last "/#/", with the query removed; e.g.
        // "page/#/info/faq?x=1" gives "info/faq". Without "/#/" the start index is -1 + 3 = 2, so
        // the key is the URL minus its first two characters.
        urlHash = urlHash.substring(urlHash.lastIndexOf("/#/") + 3);

        return routeActions.get(urlHash);
    }

    public static String getRedirect(final String url)
    {
        String urlHash = splitQuery(url, null);
        // Same key extraction as getLaunchAction.
        urlHash = urlHash.substring(urlHash.lastIndexOf("/#/") + 3);

        return routeRedirects.get(urlHash);
    }

    private static boolean getBooleanQueryParam(final String paramName, final String url)
    {
        final String result = getQueryParam(paramName, url);
        // parseBoolean is true only for "true" in any letter case, so "1", a missing parameter or
        // a null result all read as false.
        return (Boolean.parseBoolean(result));
    }

    private static String getQueryParam(final String paramName, final String url)
    {
        // Takes the text after the last '?', or the whole URL when there is none, since -1 + 1 =
        // 0.
        String result = url.substring(url.lastIndexOf("?") + 1);

        // Captures lazily up to the next '&' or the end, so "jsr_Title=Hi%20there&a=1" yields "Hi
        // there" after UTF-8 decoding; the first occurrence wins.
        final Pattern paramFinder = Pattern.compile(paramName + "=(.*?)(?:&|$)");
        Matcher match = paramFinder.matcher(result);

        if (match.find())
        {
            try
            {
                result = URLDecoder.decode(match.group(1), "UTF-8");
            }

            catch (final UnsupportedEncodingException unsupported)
            {
                unsupported.printStackTrace();

                // An unsupported charset gives null, as does a missing parameter.
                result = null;
            }
        }

        else
            result = null;

        return result;
    }

    public static boolean hasRoutingParams(final String url)
    {
        // Plain substring tests over the whole URL, so a name counts even with a false value or
        // outside the query.
        return url.contains("jsr_Native") || url.contains("jsr_SystemBrowser")
                || url.contains("jsr_ExternalSiteWarning") || url.contains("jsr_Title")
                || url.contains("jsr_Message");
    }

    public static boolean isNativeLink(final String url)
    {
        return getBooleanQueryParam("jsr_Native", url);
    }

    public static boolean isSystemBrowserLink(final String url)
    {
        return getBooleanQueryParam("jsr_SystemBrowser", url);
    }

    public static boolean isExternalWarningLink(final String url)
    {
        return getBooleanQueryParam("jsr_ExternalSiteWarning", url);
    }

    public static String getTitle(final String url)
    {
        return getQueryParam("jsr_Title", url);
    }

    public static String getMessage(final String url)
    {
        return getQueryParam("jsr_Message", url);
    }

    public static String stripRoutingParams(final String url)
    {
        final Map<String, String> params = new HashMap<String, String>();
        // Only the query is parsed; the base part, including any "/#/" route before the '?', is
        // kept as is.
        final String baseUrl = splitQuery(url, params);

        params.remove("jsr_Native");
        params.remove("jsr_SystemBrowser");
        params.remove("jsr_ExternalSiteWarning");
        params.remove("jsr_Title");
        params.remove("jsr_Message");

        // Remaining pairs keep their raw, undecoded values, but they follow HashMap order, not
        // their order in the URL.
        return (appendQuery(baseUrl, params));
    }

    private static String appendQuery(final String baseUrl, final Map<String, String> params)
    {
        String result = baseUrl;

        if (!params.isEmpty())
        {
            result += "?";

            for (Map.Entry<String, String> entry : params.entrySet())
                result += "&" + entry.getKey() + "=" + entry.getValue();
        }

        return (result);
    }

    // Returns the url without its query string; when outParams is given it is filled
    // with the query's key/value pairs, stopping at the first pair without '='
    private static String splitQuery(final String url, Map<String, String> outParams)
    {
        final int questionMarkPos = url.lastIndexOf('?');

        if (questionMarkPos == -1)
            return (url);

        if (outParams != null)
        {
            // Cleared so the map holds only this URL's pairs.
            outParams.clear();

            final String paramString = url.substring(questionMarkPos + 1);
            // A query "a=1&a=2" leaves a=2, because later keys overwrite. "b=1=2" splits at the
            // first '=' into b and "1=2". An empty query "x?" gives one empty piece, which has no
            // '=' and ends the loop.
            final String [] keyAndValuePairs = paramString.split("&");

            for (int i = 0; i < keyAndValuePairs.length; ++i)
            {
                final String wholePair = keyAndValuePairs[i];

                final int equalsPos = wholePair.indexOf('=');

                // Pairs after the first piece without '=' are dropped too, so they are also absent
                // from stripRoutingParams output.
                if (equalsPos == -1)
                    break;

                final String key = wholePair.substring(0, equalsPos);
                final String value = wholePair.substring(equalsPos + 1);

                outParams.put(key, value);
            }
        }

        return (url.substring(0, questionMarkPos));
    }

    public static void launch(LaunchAction action, final FragmentManager fragmentHost)
    {
        // action must not be null, since switching on a null enum throws NullPointerException;
        // RoutingWebViewClient only calls this with a found action.
        switch (action) {
            case LAUNCH_ABOUT_US:
                showFragment(new AboutOptionsFragment(), fragmentHost);
                break;

            case LAUNCH_TERMS_AND_CONDITIONS:

                Bundle args = new Bundle();
                // Opens the about options screen with "GL-TC" as its sub-option argument.
                args.putString("goto_sub_option", "GL-TC");

                AboutOptionsFragment aboutOptions = new AboutOptionsFragment();
                aboutOptions.setArguments(args);

                showFragment(aboutOptions, fragmentHost);
                break;

            case LAUNCH_CONTACT_US:
                showFragment(new ContactUsFragment(), fragmentHost);
                break;
        }
    }

    /**
     * Replaces the container with the fragment, using no-op animations in all four slots and a
     * back-stack entry so Back restores the previous screen. Each call pushes a new entry.
     */
    private static void showFragment(final BaseFragment fragment, final FragmentManager fragmentHost)
    {
        fragment.requestBackButton();

        FragmentTransaction transaction = fragmentHost.beginTransaction();

        transaction.setCustomAnimations(R.anim.dialog_noop, R.anim.dialog_noop,
                R.anim.dialog_noop, R.anim.dialog_noop);

        transaction.replace(R.id.container, fragment);

        transaction.addToBackStack((String) null);

        transaction.commit();
    }
}
