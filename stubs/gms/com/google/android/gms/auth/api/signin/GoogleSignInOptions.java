/*
 * Stand-in for Google Play services' GoogleSignInOptions (com.google.android.gms.auth.api.signin):
 * what a sign-in asks for, an ID token and a server auth code, each for a server client id. The
 * games scope itself is not modelled.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, null);
    /**
     * Equal to DEFAULT_SIGN_IN here; the real games options also request the Play Games scope.
     */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(null, null);

    final String serverClientId;
    final String authCodeClientId;

    GoogleSignInOptions(String serverClientId, String authCodeClientId) {
        this.serverClientId = serverClientId;
        this.authCodeClientId = authCodeClientId;
    }

    public static final class Builder {
        private String serverClientId;
        private String authCodeClientId;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            authCodeClientId = options.authCodeClientId;
        }

        /** The account id is always given. */
        public Builder requestId() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            authCodeClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, authCodeClientId);
        }
    }
}
