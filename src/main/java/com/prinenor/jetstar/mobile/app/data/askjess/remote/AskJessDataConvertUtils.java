/*
 * Converts the parsed JSON response into the app's AskJess model. It copies each web-to-native
 * entry's native action, its URL list and its groups of URLs with parameters, turning every string
 * list into an array.
 */
package com.prinenor.jetstar.mobile.app.data.askjess.remote;

import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessUrlMapping;
import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessWebToNativeMapping;
import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessWebUrlWithParams;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class to convert remote data to model data
 */
public class AskJessDataConvertUtils {

    public static AskJessUrlMapping convertAskJessUrlMapping(AskJessUrlMappingResponse response) {
        List<AskJessWebToNativeMapping> mappings = new ArrayList<>();
        // Entries keep the order they have in the response.
        for (WebToNativeMapping item : response.webToNativeMappings) {
            List<AskJessWebUrlWithParams> urlWithParamsList = new ArrayList<>();
            // When an entry has no WebURLWithParams, the model gets an empty list instead of null.
            if (item.webUrlWithParams != null) {
                for (WebUrlWithParam webUrlWithParam : item.webUrlWithParams) {
                    // Calling toArray with an array already sized to the list fills that same
                    // array in list order. For example, the list [a, b] gives a two-element array.
                    String[] webUrls = new String[webUrlWithParam.webUrls.size()];
                    webUrlWithParam.webUrls.toArray(webUrls);
                    String[] params = new String[webUrlWithParam.params.size()];
                    webUrlWithParam.params.toArray(params);
                    urlWithParamsList.add(new AskJessWebUrlWithParams(webUrls, params));
                }
            }
            String[] webUrls = new String[item.webUrls.size()];
            item.webUrls.toArray(webUrls);
            AskJessWebToNativeMapping mapping =
                    new AskJessWebToNativeMapping(item.nativeAction, webUrls, urlWithParamsList);
            mappings.add(mapping);
        }
        // The list of mappings is wrapped in a single model object, the same type the local source
        // stores.
        return new AskJessUrlMapping(mappings);
    }
}
