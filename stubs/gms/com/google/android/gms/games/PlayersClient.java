/* Stand-in for Play Games services' PlayersClient (com.google.android.gms.games): the player id is made from the signed-in account. */
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class PlayersClient {
    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        // Real player ids come from the server instead.
        return Task.forResult(new Player("g" + Integer.toUnsignedString(account.getId().hashCode())));
    }
}
