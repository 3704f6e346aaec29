/*
 * Stand-in for the device and the user around the game: a fresh start of the game on a device
 * with Google Play services and the Play Games app, the user on the sign-in screen, and what
 * the native SDK stand-in logged.
 */
package com.lanrano.game

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.games.Games
import com.lanrano.auth.Google
import com.lanrano.auth.Social
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

object Device {
    /** Starts the game as in a new process, online: no Google instance, no signed-in account. */
    fun start(): ActivityController<GameActivity> {
        for (name in listOf("m_InsSign", "m_InsGame"))
            // Static fields of Google outlive a run in Robolectric's shared JVM, unlike in a new
            // process, so both are set back to null.
            Google::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        Games.setOffline(false)
        install("com.google.android.gms")
        install("com.google.android.play.games")
        return Robolectric.buildActivity(GameActivity::class.java).setup()
    }

    private fun install(name: String) = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = name; applicationInfo = ApplicationInfo().apply { packageName = name } })

    /** The user on the open sign-in screen picks accountId, or with null backs out; the game gets the result. */
    fun answerSignIn(activity: Activity, accountId: String?) {
        val started = shadowOf(activity).nextStartedActivityForResult
        val data = accountId?.let { GoogleSignIn.signInResult(started.intent, it) }
        // receiveResult calls onActivityResult at once, without the pause and resume a device runs
        // around it, so NTBase.Instance.onResume does not follow it.
        shadowOf(activity).receiveResult(started.intent, if (data == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    }

    /** Plays the native code that hands Google a pending callback through JNI. */
    fun setNativeCallback(google: Google, cb: Long) =
            Google::class.java.getDeclaredField("m_nativeCB").apply { isAccessible = true }.setLong(google, cb)

    /** Plays native code calling one of Social's private entry points through JNI. */
    fun callSocial(name: String, vararg args: Any) {
        val types = args.map { it.javaClass.kotlin.javaPrimitiveType ?: it.javaClass }.toTypedArray()
        Social::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(null, *args)
    }

    /** What the native SDK stand-in received, in order. */
    fun nativeLog(): List<String> = ShadowLog.getLogsForTag("NTSDK-native").map { it.msg }
}
