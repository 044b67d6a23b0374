/*
 * Supplies a do-nothing Apache HttpResponse that is also its own StatusLine: every setter and
 * adder ignores its arguments, and every getter returns a fixed empty value. It reports no
 * headers, entity, params, locale, protocol version or reason phrase, and a status code of 0, so
 * callers must cope with null results and the zero code.
 */
package unnamed;

import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.params.HttpParams;

public final class EmptyHttpResponse implements HttpResponse, StatusLine {
    @Override
    public void addHeader(String name, String value) {

    }

    @Override
    public void addHeader(Header header) {

    }

    @Override
    public boolean containsHeader(String name) {
        return false;
    }

    @Override
    public Header[] getAllHeaders() {
        // Returns null, not an empty array, so a loop over the headers needs a null check first.
        return null;
    }

    @Override
    public HttpEntity getEntity() {
        return null;
    }

    @Override
    public Header getFirstHeader(String name) {
        return null;
    }

    @Override
    public Header[] getHeaders(String name) {
        return null;
    }

    @Override
    public Header getLastHeader(String name) {
        return null;
    }

    @Override
    public Locale getLocale() {
        return null;
    }

    @Override
    public HttpParams getParams() {
        return null;
    }

    @Override
    public ProtocolVersion getProtocolVersion() {
        return null;
    }

    @Override
    public String getReasonPhrase() {
        return null;
    }

    @Override
    public int getStatusCode() {
        // Zero lies outside the standard HTTP status range, so it matches no success or error
        // code.
        return 0;
    }

    @Override
    public StatusLine getStatusLine() {
        // Returns itself, so getStatusLine().getStatusCode() gives 0 and getReasonPhrase() gives
        // null.
        return this;
    }

    @Override
    public HeaderIterator headerIterator() {
        return null;
    }

    @Override
    public HeaderIterator headerIterator(String name) {
        return null;
    }

    @Override
    public void removeHeader(Header header) {

    }

    @Override
    public void removeHeaders(String name) {

    }

    /**
     * Ignored, so getEntity still returns null afterwards.
     */
    @Override
    public void setEntity(HttpEntity entity) {

    }

    @Override
    public void setHeader(String name, String value) {

    }

    @Override
    public void setHeader(Header header) {

    }

    @Override
    public void setHeaders(Header[] headers) {

    }

    @Override
    public void setLocale(Locale locale) {

    }

    @Override
    public void setParams(HttpParams params) {

    }

    @Override
    public void setReasonPhrase(String reason) {

    }

    @Override
    public void setStatusCode(int code) {

    }

    @Override
    public void setStatusLine(ProtocolVersion version, int code) {

    }

    @Override
    public void setStatusLine(ProtocolVersion version, int code, String reason) {

    }

    @Override
    public void setStatusLine(StatusLine statusLine) {

    }

}
