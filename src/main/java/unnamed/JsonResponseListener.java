/*
 * Callback that receives a decoded response together with its integer response code.
 */
package unnamed;

public interface JsonResponseListener<T> {
    void onJsonResponse(T response, int responseCode);
}
