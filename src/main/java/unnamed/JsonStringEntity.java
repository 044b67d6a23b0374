/*
 * A string entity whose Content-Type always reads application/json; charset=UTF-8, whatever
 * encoding the constructor got. That encoding still decides how the text becomes bytes. The header
 * returns no parsed elements.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.entity.StringEntity;

public final class JsonStringEntity extends StringEntity {
    public JsonStringEntity(String s, String encoding) {
        super(s, encoding);
    }

    @Override
    public final Header getContentType() {
        return new Header() {
            public final HeaderElement[] getElements() {
                return new HeaderElement[0];
            }

            @Override
            public final String getName() {
                return "Content-Type";
            }

            @Override
            public final String getValue() {
                return "application/json; charset=UTF-8";
            }
        };
    }
}
