/*
 * Maps a web URL to a native action using the static URL mapping that UrlMappingStoreFunction
 * publishes. When there is no mapping or no match, the URL is returned unchanged. Matching runs in
 * two passes: first the mappings with URL-plus-query rules, then the plain URL rules, so a
 * query-specific rule wins over a plain one. URL patterns and query rules are regular expressions
 * that must match the whole string.
 */
package unnamed;

import android.net.Uri;

import com.prinenor.jetstar.mobile.app.data.askjess.local.AskJessLocalSource;
import com.prinenor.jetstar.mobile.app.data.askjess.remote.AskJessRemoteSource;
import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessUrlMapping;
import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessWebToNativeMapping;
import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessWebUrlWithParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public class AskJessUrlResolver {

    private static final String TAG = "dax";

    public AskJessRemoteSource remoteSource;
    AskJessLocalSource localSource;
    /**
     * Static and shared by all instances. While it is null, resolveNativeAction returns every URL
     * as it is.
     */
    public static AskJessUrlMapping urlMapping;

    public AskJessUrlResolver(AskJessRemoteSource askJessRemoteSource, AskJessLocalSource localSource) {
        this.remoteSource = askJessRemoteSource;
        this.localSource = localSource;
    }

    public static String resolveNativeAction(String url) {
        if (urlMapping != null) {
            boolean urlWithParamsMatches = false;
            for (AskJessWebToNativeMapping webToNativeMapping : urlMapping.getWebToNativeMappings()) {
                Collection<AskJessWebUrlWithParams> webUrlWithParams = webToNativeMapping.getWebUrlWithParams();
                Uri uri = Uri.parse(url);
                // Keeps only scheme, authority and path, so the query and fragment play no part in
                // the URL match.
                String baseUrl = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
                if (webUrlWithParams != null) {
                    for (AskJessWebUrlWithParams askJessWebUrlWithParams : webUrlWithParams) {
                        if (!matchesAnyUrl(baseUrl, askJessWebUrlWithParams.getWebUrls())) {
                            continue;
                        }

                        String[] params = askJessWebUrlWithParams.getParams();
                        List<String> queryStrings = buildQueryStrings(uri);

                        // Only the first entry whose URL matches is tried for each mapping. Its
                        // result decides, and break skips the remaining entries even when the
                        // params fail.
                        urlWithParamsMatches = matchAndConsume(queryStrings, params);
                        break;
                    }
                }

                // A true result returns at once, so the flag never carries a match over to the
                // next mapping.
                if (urlWithParamsMatches) {
                    return webToNativeMapping.getNativeAction();
                }
            }

            for (AskJessWebToNativeMapping webToNativeMapping : urlMapping.getWebToNativeMappings()) {
                // The second pass ignores queries. When several patterns match, mapping order
                // decides which action wins.
                if (matchesAnyUrl(url, webToNativeMapping.getWebUrls())) {
                    return webToNativeMapping.getNativeAction();
                }
            }
        }

        return url;
    }

    /**
     * Each param regex must fully match a distinct query entry, and a matched entry is removed so
     * it cannot satisfy a later param. For params a=.* and a=.* with only a=1 in the query, the
     * second param finds nothing and the result is false. An empty params array gives true.
     */
    private static boolean matchAndConsume(List<String> queryStrings, String[] params) {
        boolean result = true;
        for (String param : params) {
            boolean paramMatches = false;
            for (String query : queryStrings) {
                if (Pattern.matches(param, query)) {
                    paramMatches = true;
                    // Removing inside the loop works only because break follows at once.
                    queryStrings.remove(query);
                    break;
                }
            }
            result = result && paramMatches;
        }
        return result;
    }

    private static List<String> buildQueryStrings(Uri uri) {
        List<String> queryStrings = new ArrayList<>();
        // Android's getQueryParameterNames lists each name once, and getQueryParameter gives its
        // first decoded value, so a repeated name contributes one name=value entry.
        for (String queryName : uri.getQueryParameterNames()) {
            queryStrings.add(queryName + "=" + uri.getQueryParameter(queryName));
        }
        return queryStrings;
    }

    private static boolean matchesAnyUrl(String url, String[] webUrls) {
        Uri uri = Uri.parse(url);
        String baseUrl = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
        for (String webUrl : webUrls) {
            if (Pattern.matches(webUrl, baseUrl)) {
                return true;
            }
        }

        return false;
    }
}
