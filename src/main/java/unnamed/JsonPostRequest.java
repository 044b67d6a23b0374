/*
 * A POST whose body is the object serialized as JSON by the given ObjectMapper, sent as UTF-8,
 * asking for JSON back. If serialization or the charset fails, the stack trace is printed and the
 * request has no body.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;

public final class JsonPostRequest extends HttpPost {
    public JsonPostRequest(String uri, Object json, ObjectMapper objectMapper) {
        super(uri);
        setHeader("Accept", "application/json");

        try {
            HttpEntity entity = new JsonStringEntity(objectMapper.writeValueAsString(json), "UTF-8");
            setEntity(entity);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
    }
}
