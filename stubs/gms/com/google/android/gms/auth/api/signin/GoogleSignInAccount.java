/*
 * Stand-in for Google Play services' GoogleSignInAccount (com.google.android.gms.auth.api.signin).
 * The ID token is made from the server client id and the account; a games sign-in gets a new
 * one-time server auth code made from the account.
 */
package com.google.android.gms.auth.api.signin;

import java.util.UUID;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String serverAuthCode;

    GoogleSignInAccount(String id, boolean games, String serverClientId) {
        this.id = id;
        idToken = serverClientId == null ? null : "idtoken." + serverClientId + "." + id;
        serverAuthCode = games ? "authcode." + id + "." + UUID.randomUUID() : null;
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
