/*
 * Stand-in for Google Play services' GoogleSignInAccount (com.google.android.gms.auth.api.signin).
 * Each of the ID token and the server auth code is given only when the sign-in asked for it, and is
 * made from the server client id it was asked for and the account; the auth code is new each time.
 */
package com.google.android.gms.auth.api.signin;

import java.util.UUID;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String serverAuthCode;

    GoogleSignInAccount(String id, String serverClientId, String authCodeClientId) {
        this.id = id;
        // A real ID token is a signed JWT; this one is plain readable text.
        idToken = serverClientId == null ? null : "idtoken." + serverClientId + "." + id;
        serverAuthCode = authCodeClientId == null ? null : "authcode." + authCodeClientId + "." + id + "." + UUID.randomUUID();
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
