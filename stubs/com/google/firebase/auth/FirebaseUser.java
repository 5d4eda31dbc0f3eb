// Stand-in for Firebase Auth's signed-in user (sign-in service: plain stand-in).
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseUser {
    private final String uid = UUID.randomUUID().toString().replace("-", "");

    public String getUid() {
        return uid;
    }
}
