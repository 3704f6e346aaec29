/*
 * Stand-in for Google Play services' GoogleSignIn (com.google.android.gms.auth.api.signin). The
 * device keeps at most one signed-in account. signInResult and signInFailure play the user on the
 * sign-in screen: they make the result intent that the screen hands back.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    static final String EXTRA_AUTH_CODE_CLIENT_ID = "authCodeClientId";
    static final String EXTRA_ACCOUNT = "account";
    static final String EXTRA_STATUS = "status";

    static GoogleSignInAccount signedIn;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * The real GoogleSignIn reads the stored account through the context; this stub ignores the
     * context and returns one static account.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    /** No result intent means the user backed out of the screen. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (id == null) {
            int status = data == null ? GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                    : data.getIntExtra(EXTRA_STATUS, GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
            return Task.forException(new ApiException(status, GoogleSignInStatusCodes.getStatusCodeString(status)));
        }
        signedIn = new GoogleSignInAccount(id, data.getStringExtra(EXTRA_SERVER_CLIENT_ID), data.getStringExtra(EXTRA_AUTH_CODE_CLIENT_ID));
        return Task.forResult(signedIn);
    }

    /** The user picks the account with this id on the screen that signInIntent opened. */
    public static Intent signInResult(Intent signInIntent, String accountId) {
        return new Intent(signInIntent).putExtra(EXTRA_ACCOUNT, accountId);
    }

    /** The screen ends with this status instead of an account. */
    public static Intent signInFailure(int statusCode) {
        return new Intent().putExtra(EXTRA_STATUS, statusCode);
    }
}
