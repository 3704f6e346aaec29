/*
 * The example, run by the README's second command and kept out of the test run: the game
 * stand-in starts under Robolectric, does the game's part once, and prints what the native SDK
 * stand-in received.
 */
package com.lanrano.game

import android.os.Looper
import com.google.android.gms.games.Games
import com.google.android.gms.games.achievement.Achievement
import com.lanrano.auth.Social
import com.lanrano.base.NTBase
import com.lanrano.base.Native
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val activity = Device.start().get()
        Native.ntsdkInit(Native.ENTService.DEV, "GAME01", "1.0.0", Native.NTDataInit)
        println("device id: " + NTBase.GetUDID())

        PlayStore.install(true, mapOf(activity.packageName to PlayStore.referrer("utm_source=example", 1700000000, 1700000060, false)))
        NTBase.googleReferrer(1)
        // Under Robolectric's paused looper, work posted to the main thread waits for this call,
        // while a device runs it on its own.
        shadowOf(Looper.getMainLooper()).idle()

        Games.setUpAchievement("first_win", Achievement.TYPE_STANDARD, 0)
        Games.setUpAchievement("wins", Achievement.TYPE_INCREMENTAL, 10)
        Games.setUpLeaderboard("high_score")
        Social.create("example-client-id")
        Social.init(2)
        Device.answerSignIn(activity, "player@example.com")
        Device.callSocial("unlock", "first_win", 3L)
        Device.callSocial("increase", "wins", 2, 4L)
        Device.callSocial("score", "high_score", 4200L, 5L)

        println("the native SDK received:")
        Device.nativeLog().forEach { println("  $it") }
    }
}
