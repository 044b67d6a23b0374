/*
 * Rx map step that saves each URL mapping through the resolver's local source, then publishes it
 * as the static mapping that resolveNativeAction reads. The mapping is always passed on unchanged.
 */
package unnamed;

import io.reactivex.functions.Function;

import com.prinenor.jetstar.mobile.app.data.model.askjess.AskJessUrlMapping;

import java.sql.SQLException;

public final class UrlMappingStoreFunction implements Function<AskJessUrlMapping, AskJessUrlMapping> {
    final AskJessUrlResolver resolver;

    public UrlMappingStoreFunction(AskJessUrlResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public AskJessUrlMapping apply(AskJessUrlMapping o) {
        return storeMapping(o);
    }

    private AskJessUrlMapping storeMapping(AskJessUrlMapping askJessUrlMapping) {
        try {
            this.resolver.localSource.storeOrUpdateAskJessUrlMapping(askJessUrlMapping);
            // Published only after a successful store. On SQLException the static mapping keeps
            // its old value while the stream still continues.
            AskJessUrlResolver.urlMapping = askJessUrlMapping;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return askJessUrlMapping;
    }
}
