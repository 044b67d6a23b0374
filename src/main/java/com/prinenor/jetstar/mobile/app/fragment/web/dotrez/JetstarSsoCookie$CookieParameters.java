/*
 * Cookie options that Jackson turns, through the getters, into a JSON object with path, domain,
 * expires and secure keys. That object is appended as the options argument of each generated
 * $.cookie call.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.dotrez;

class JetstarSsoCookie$CookieParameters
{
    private static final float EXPIRE_IN_15_MINUTES = 0.010416667f;
    private static final float EXPIRE_IN_PAST = -2.0f;
    private final String path;
    private final String domain;
    private final boolean expired;
    private final boolean secure;
    
    JetstarSsoCookie$CookieParameters(final String path, final String domain, final boolean expired, final boolean secure) {
        super();
        this.path = path;
        this.domain = domain;
        this.expired = expired;
        this.secure = secure;
    }
    
    public String getPath() {
        return this.path;
    }
    
    public String getDomain() {
        return this.domain;
    }
    
    /**
     * An expired cookie gets -2, an expiry in the past that removes it; otherwise 0.010416667,
     * which is 15/1440, so 15 minutes when counted in days.
     */
    public float getExpires() {
        return this.expired ? -2.0f : 0.010416667f;
    }
    
    public boolean isSecure() {
        return this.secure;
    }
}
