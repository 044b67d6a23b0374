/*
 * Forwards each request down the OkHttp chain unchanged. Before that it serializes any request
 * body into an in-memory Okio buffer and decodes it with the platform default charset, but it does
 * not keep the decoded text.
 */
package unnamed;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;

public final class RequestBodyInterceptor implements Interceptor
{
    @Override
    public final Response intercept(final Interceptor.Chain chain) throws IOException
    {
        Request request = chain.request();
        if (request != null) {
            RequestBody body = request.body();
            if (body != null) {
                Buffer buffer = new Buffer();
                try {
                    // An IOException while serializing is swallowed, so the request is still sent.
                    body.writeTo(buffer);
                    buffer.readString(Charset.defaultCharset());
                } catch (IOException e) {}
            }
        }
        // An IOException from the chain is passed on to the caller.
        return chain.proceed(request);
    }
}
