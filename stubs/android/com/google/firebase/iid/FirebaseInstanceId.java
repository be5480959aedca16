package com.google.firebase.iid;

/**
 * Stand-in for the Firebase instance id (push service, not served for this build): with no push
 * server no token is ever issued, so getToken returns null.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
