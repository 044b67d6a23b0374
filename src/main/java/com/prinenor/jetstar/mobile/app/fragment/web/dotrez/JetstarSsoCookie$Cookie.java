/*
 * Immutable holder for the signed login identity, built by JetstarSsoCookie. Jackson serializes it
 * through its three getters into JSON with the keys uid, uidSignature and timestamp. That JSON is
 * then Base64-encoded into the value of the login cookie.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.dotrez;

class JetstarSsoCookie$Cookie
{
    private final String uid;
    private final String uidSignature;
    private final String timestamp;
    
    JetstarSsoCookie$Cookie(final String uid, final String uidSignature, final String timestamp) {
        super();
        this.uid = uid;
        this.uidSignature = uidSignature;
        this.timestamp = timestamp;
    }
    
    public String getUid() {
        return this.uid;
    }
    
    public String getUidSignature() {
        return this.uidSignature;
    }
    
    public String getTimestamp() {
        return this.timestamp;
    }
}
