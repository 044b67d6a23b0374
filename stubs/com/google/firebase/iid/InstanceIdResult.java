// A stand-in for Firebase's instance-id result (firebase-iid is not served by any registry): the
// registration token that RegistrationTokenListener stores.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
