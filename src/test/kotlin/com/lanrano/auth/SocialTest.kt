/*
 * Robolectric tests for Social, reached through getInstance, which unlocks and increments
 * achievements, submits scores and opens the Play Games screens. Calls come either from Kotlin
 * with a (Status, String) callback, here collect, or through Device.callSocial. A callSocial
 * result shows up in the native log as a line "nativeCB status=... msg=... cb=N". Each test sets
 * up one standard achievement, one incremental achievement of 10 steps and one leaderboard in the
 * Games stub, then creates Social with a client id. The signIn helper runs Social.init and answers
 * the screen with an account.
 */
package com.lanrano.auth

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.games.AchievementsClient
import com.google.android.gms.games.Games
import com.google.android.gms.games.LeaderboardsClient
import com.google.android.gms.games.achievement.Achievement
import com.lanrano.auth.Social.Status
import com.lanrano.game.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialTest {
    private val activity = Device.start().get()
    /**
     * Setting an entry up again replaces it by id, so each test starts with no progress even
     * though Games keeps its maps static.
     */
    private val standard = Games.setUpAchievement("std", Achievement.TYPE_STANDARD, 0)
    private val incremental = Games.setUpAchievement("inc", Achievement.TYPE_INCREMENTAL, 10)
    private val board = Games.setUpLeaderboard("board")
    private val social = Social.getInstance()
    private val got = mutableListOf<Status>()
    private val collect: (Status, String) -> Unit = { status, _ -> got += status }

    init {
        Social.create("client-1")
    }

    private fun signIn() {
        Social.init(0)
        Device.answerSignIn(activity, "user-1")
    }

    private fun lastNative() = Device.nativeLog().last()

    @Test
    fun initSignsInAndTellsNative() {
        Social.init(5)
        Device.answerSignIn(activity, null)
        // With no account, init reports NULL_ACCOUNT to the given callback id; the message is left
        // unchecked.
        assertTrue(lastNative(), lastNative().startsWith("nativeCB status=NULL_ACCOUNT msg=") && lastNative().endsWith(" cb=5"))
        Social.init(6)
        Device.answerSignIn(activity, "user-1")
        assertEquals("nativeCB status=SUCCESS msg=success cb=6", lastNative())
    }

    @Test
    fun unlockFromNative() {
        signIn()
        // The last argument, 9, is the callback id that comes back as cb=9.
        Device.callSocial("unlock", "std", 9L)
        assertEquals("nativeCB status=SUCCESS msg=success cb=9", lastNative())
        assertTrue(standard.isUnlocked)
    }

    @Test
    fun increaseBySteps() {
        signIn()
        social.increase("inc", 3, collect)
        assertEquals(listOf(Status.SUCCESS), got)
        assertEquals(3, incremental.currentSteps)
    }

    @Test
    fun increaseByPercentTruncatesSteps() {
        signIn()
        // 25 percent of 10 total steps is 2.5, which is cut down to 2.
        Device.callSocial("increase", "inc", 25.0f, 4L)
        assertEquals("nativeCB status=SUCCESS msg=success cb=4", lastNative())
        assertEquals(2, incremental.currentSteps)
    }

    @Test
    fun submitScoreFromNative() {
        signIn()
        Device.callSocial("score", "board", 1234L, 3L)
        assertEquals("nativeCB status=SUCCESS msg=success cb=3", lastNative())
        assertEquals(1234L, board.score)
    }

    @Test
    fun submitScoreAnswersWhenLeaderboardsFailToLoad() {
        signIn()
        // Only the stub's metadata load checks offline, so NETWORK here shows that submitScore
        // loads leaderboard metadata before submitting.
        Games.setOffline(true)
        social.submitScore("board", 5L, collect)
        assertEquals(listOf(Status.NETWORK), got)
    }

    @Test
    fun showAchievementsStartsTheirScreen() {
        signIn()
        social.showAchievements()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, started.intent.action)
        assertEquals(9003, started.requestCode)
    }

    @Test
    fun showLeaderboardStartsItsScreenOrAllOfThem() {
        signIn()
        social.showLeaderboard("board")
        val one = shadowOf(activity).nextStartedActivityForResult
        // An unknown id opens the all-leaderboards screen instead, with the same request code,
        // 9004.
        social.showLeaderboard("missing")
        val all = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, one.intent.action)
        assertEquals("board", one.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID))
        assertEquals(LeaderboardsClient.ACTION_SHOW_ALL_LEADERBOARDS, all.intent.action)
        assertEquals(listOf(9004, 9004), listOf(one.requestCode, all.requestCode))
    }

    @Test
    fun unknownAndWrongTypeIds() {
        signIn()
        social.unlock("inc", collect)
        social.unlock("missing", collect)
        social.increase("std", 1, collect)
        social.increase("missing", 1, collect)
        social.increase("std", 50.0f, collect)
        social.increase("missing", 50.0f, collect)
        social.submitScore("missing", 1L, collect)
        // The stub would unlock "inc" without error, so INVALID_ID_TYPE there must come from
        // Social checking the type itself.
        assertEquals(listOf(Status.INVALID_ID_TYPE, Status.INVALID_ID, Status.INVALID_ID_TYPE, Status.INVALID_ID,
                Status.INVALID_ID_TYPE, Status.INVALID_ID, Status.INVALID_ID), got)
        // No call reached the incremental achievement.
        assertEquals(0, incremental.currentSteps)
    }

    @Test
    fun errorHandleMapsStatusCodes() {
        val messages = mutableListOf<String>()
        // 26506, 26561 and 26562 map to NETWORK, INVALID_ID and INVALID_ID_TYPE; any other code or
        // exception gives UNKNOWN.
        for (e in listOf(ApiException(26506, "offline"), ApiException(26561, "x"), ApiException(26562, "x"), ApiException(8, "x"), IllegalStateException("x")))
            social.errorHandle(e) { status, msg -> got += status; messages += msg }
        assertEquals(listOf(Status.NETWORK, Status.INVALID_ID, Status.INVALID_ID_TYPE, Status.UNKNOWN, Status.UNKNOWN), got)
        // The message is the exception's toString: the class name, then the stub's "code: message"
        // text.
        assertEquals("com.google.android.gms.common.api.ApiException: 26506: offline", messages[0])
    }

    @Test
    fun preconditionsSignInFirstOrStop() {
        // Before any sign-in, unlock starts one; answering without an account fails it as
        // NULL_ACCOUNT.
        social.unlock("std", collect)
        Device.answerSignIn(activity, null)
        // Without the Play Games app the call still signs in and succeeds, so that package is not
        // required.
        shadowOf(activity.packageManager).removePackage("com.google.android.play.games")
        social.unlock("std", collect)
        Device.answerSignIn(activity, "user-1")
        assertEquals(listOf(Status.NULL_ACCOUNT, Status.SUCCESS), got)
        assertTrue(standard.isUnlocked)

        // The stub finds Play services missing once this package is gone, so submitScore stops
        // with NULL_PLAYSERVICE and starts no screen.
        shadowOf(activity.packageManager).removePackage("com.google.android.gms")
        social.submitScore("board", 5L, collect)
        assertEquals(Status.NULL_PLAYSERVICE, got.last())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertNull(board.score)
    }
}
