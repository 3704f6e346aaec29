/*
 * Robolectric tests for the Google sign-in wrapper. Each test creates instances with a client id
 * and a games flag, then calls SignIn. It answers the pending screen with Device.answerSignIn and
 * checks three things: the strings that record appends to results, the request code of the started
 * screen, and the lines in Device.nativeLog. A callback reaches record through SignIn's second
 * argument or through SetPinCallback.
 */
package com.lanrano.auth

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.games.Games
import com.lanrano.game.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleTest {
    private val game = Device.start()
    private val activity = game.get()
    private val results = mutableListOf<String>()

    /**
     * Gives one string per outcome, so tests can compare the order and count of callbacks as a
     * list.
     */
    private val record = object : Google.ILogin {
        override fun onSuccess(googleSignInAccount: GoogleSignInAccount) { results += "success " + googleSignInAccount.id }
        override fun onFailed(status: Int, msg: String) { results += "failed $status $msg" }
    }

    @Test
    fun signInGivesAnIdTokenThroughTheScreenThenSilently() {
        val google = Google.Create("client-1", false)
        google.SignIn(true, record)
        // 9001 is the request code the sign-in screen is expected to start with.
        assertEquals(9001, shadowOf(activity).peekNextStartedActivityForResult().requestCode)
        Device.answerSignIn(activity, "user-1")
        assertEquals(listOf("success user-1"), results)
        assertTrue(google.IsValid())
        // This holds because a non-games sign-in asks for an ID token for this client id.
        assertTrue(google.account.idToken.contains("client-1"))

        google.SetPinCallback(record)
        // The account is now on the device, so this SignIn finishes silently: no screen starts,
        // and a second success arrives.
        google.SignIn()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(listOf("success user-1", "success user-1"), results)
    }

    @Test
    fun gamesSignInGivesNativeThePlayerIdAndAuthCodeOnce() {
        val google = Google.Create("client-1", true)
        Device.setNativeCallback(google, 77)
        google.SignIn()
        Device.answerSignIn(activity, "user-1")
        val playerId = Games.getPlayersClient(activity, google.account).currentPlayer.result.playerId
        assertTrue(google.account.serverAuthCode.contains("client-1"))
        // This is read before the second SignIn. The stub issues a new auth code for every
        // sign-in, so a second report would add a line with a different code.
        val expected = listOf("callbackNCM result=0 isGamer=true gameSvrID=$playerId acsToken=${google.account.serverAuthCode} cb=77")
        google.SignIn()
        assertEquals(expected, Device.nativeLog())
    }

    @Test
    fun onlyTheSigningInstanceTakesTheScreensResult() {
        val games = Google.Create("client-1", true)
        games.SetPinCallback(record)
        // This instance starts the screen, so the games instance must neither get its answer nor
        // become valid.
        Google.Create("client-1", false).SignIn()
        Device.answerSignIn(activity, "user-1")
        assertEquals(listOf<String>(), results)
        assertFalse(games.IsValid())
    }

    @Test
    fun signInFailures() {
        val google = Google.Create("client-1", true)
        Device.setNativeCallback(google, 5)
        google.SetPinCallback(record)
        google.SignIn()
        // The first screen is still unanswered, so this call gives AlreadyProgress.
        google.SignIn()
        // An answer with no account gives the stub's cancelled status, 12501, which is reported as
        // Cancel.
        Device.answerSignIn(activity, null)
        google.SignIn()
        val screen = shadowOf(activity).nextStartedActivityForResult
        // Status 7 maps to Unknown, and the stub's exception message carries ": 7".
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, GoogleSignIn.signInFailure(7))

        assertEquals(3, results.size)
        assertTrue(results[0], results[0].startsWith("failed ${Google.Status.AlreadyProgress} "))
        assertTrue(results[1], results[1].startsWith("failed ${Google.Status.Cancel} ") && results[1].contains("12501"))
        assertTrue(results[2], results[2].startsWith("failed ${Google.Status.Unknown} ") && results[2].contains(": 7"))
        // Three failures give just one native report, with result=-3; everything from gameSvrID on
        // is cut off.
        assertEquals(listOf("callbackNCM result=-3 isGamer=true"), Device.nativeLog().map { it.substringBefore(" gameSvrID") })
        assertFalse(google.IsValid())
    }

    @Test
    fun signOutClearsTheAccount() {
        val google = Google.Create("client-1", false)
        google.SignIn()
        Device.answerSignIn(activity, "user-1")
        google.SignOut()
        assertFalse(google.IsValid())
        assertNull(google.account)
        assertNull(GoogleSignIn.getLastSignedInAccount(activity))
    }

    @Test
    fun resumeRefreshesTheGamesAccountQuietly() {
        val google = Google.Create("client-1", true)
        google.SignIn(false, record)
        Device.answerSignIn(activity, "user-1")
        val code = google.account.serverAuthCode

        // Resuming gets a new auth code from the stub, yet record hears nothing more.
        game.pause().resume()
        assertEquals(listOf("success user-1"), results)
        assertTrue(code != google.account.serverAuthCode && google.IsValid())
    }

    @Test
    fun resumeWaitsForALoginThatRuns() {
        val google = Google.Create("client-1", true)
        google.SignIn()
        game.pause().resume()
        google.SignIn(true, record)
        // Resuming neither cancels the unanswered screen nor starts another login.
        assertEquals(listOf("failed ${Google.Status.AlreadyProgress} Already, Logging in"), results)
    }
}
