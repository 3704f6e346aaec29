/*
 * Robolectric tests for NTBase's static helpers and the Native bindings. They check that NTBase
 * holds the game's activity and that its activity results and resumes reach Google. They also
 * check that the device id comes from ANDROID_ID and then stays in the NT_BASE_CONFIG preferences,
 * that web cookies are removed and that FindClass resolves names. Install referrer results and
 * native SDK calls are checked as lines in Device.nativeLog.
 */
package com.lanrano.base

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.webkit.CookieManager
import com.lanrano.auth.Google
import com.lanrano.game.Device
import com.lanrano.game.PlayStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NTBaseTest {
    private val game = Device.start()
    private val activity = game.get()

    @Test
    fun mainActivityIsTheGamesActivity() {
        assertSame(activity, NTBase.MainActivity)
    }

    @Test
    fun activityResultAndResumeReachGoogle() {
        val sign = Google.Create("client-1", false)
        sign.SignIn()
        Device.answerSignIn(activity, "user-1")
        assertTrue(sign.IsValid())

        val games = Google.Create("client-1", true)
        // Created after sign-in, this games instance has no account until the resume below
        // refreshes it from the device.
        assertTrue(!games.IsValid())

        game.pause().resume()
        assertEquals("user-1", games.account.id)
    }

    /**
     * Sets the ANDROID_ID that GetUDID is expected to read.
     */
    private fun androidId(id: String?) = Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, id)

    @Test
    fun deviceIdIsTheAndroidIdAndStaysStored() {
        androidId("0123456789abcdef")
        assertEquals("0123456789abcdef", NTBase.GetUDID())
        androidId("fedcba9876543210")
        // The stored id wins over a later change of ANDROID_ID.
        assertEquals("0123456789abcdef", NTBase.GetUDID())
        assertEquals("0123456789abcdef", activity.getSharedPreferences("NT_BASE_CONFIG", Activity.MODE_PRIVATE).getString("NT_KEY_UDID", null))
    }

    @Test
    fun deviceIdFallsBackToARandomHexId() {
        val prefs = activity.getSharedPreferences("NT_BASE_CONFIG", Activity.MODE_PRIVATE)
        // Each of these ids is refused: a null one, this fixed 16-digit value and a 14-character
        // one.
        for (id in listOf(null, "9774d56d682e549c", "12345678901234")) {
            // Clearing first keeps the id stored by the previous round from being returned.
            prefs.edit().clear().commit()
            androidId(id)
            val udid = NTBase.GetUDID()
            // The fallback is 1 to 16 lowercase hex digits, differs from the refused id and
            // repeats on the next call.
            assertTrue(udid, udid.matches(Regex("[0-9a-f]{1,16}")))
            assertNotEquals(id, udid)
            assertEquals(udid, NTBase.GetUDID())
        }
    }

    @Test
    fun removeWebCookiesClearsThem() {
        CookieManager.getInstance().setCookie("https://example.com", "session=1")
        NTBase.RemoveWebCookies()
        assertNull(CookieManager.getInstance().getCookie("https://example.com"))
    }

    @Test
    fun findClassResolvesKnownPathsOnly() {
        assertSame(Native::class.java, NTBase.FindClass("com.lanrano.base.Native"))
        assertThrows(ClassNotFoundException::class.java) { NTBase.FindClass("com.lanrano.base.Missing") }
    }

    @Test
    fun installReferrerReachesNative() {
        // One install referrer for this app's package; both calls below must each get it with
        // their own callback id.
        PlayStore.install(true, mapOf(activity.packageName to PlayStore.referrer("utm_source=ad", 1700000000, 1700000100, true)))
        NTBase.googleReferrer(42)
        NTBase.googleReferrer(43)
        // Reports are checked only after the main looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((42..43).map { "nativeGR status=NT_SUCCESS url=utm_source=ad click=1700000000 install=1700000100 instant=true cb=$it" }, Device.nativeLog())
    }

    @Test
    fun installReferrerErrorsReachNative() {
        NTBase.googleReferrer(1)
        PlayStore.install(false)
        NTBase.googleReferrer(2)
        PlayStore.install(true)
        shadowOf(activity.application).setThrowInBindService(SecurityException("not allowed to bind"))
        NTBase.googleReferrer(3)
        shadowOf(Looper.getMainLooper()).idle()
        // Each failure gives an empty url, zero times and instant=false. No PlayStore gives
        // FEATURE_NOT_SUPPORTED, install(false) gives SERVICE_UNAVAILABLE and a refused bind gives
        // PERMISSION_ERROR.
        assertEquals(listOf("nativeGR status=FEATURE_NOT_SUPPORTED url= click=0 install=0 instant=false cb=1",
                "nativeGR status=SERVICE_UNAVAILABLE url= click=0 install=0 instant=false cb=2",
                "nativeGR status=PERMISSION_ERROR url= click=0 install=0 instant=false cb=3"), Device.nativeLog())
    }

    @Test
    fun nativeSdkCallsReachTheLibrary() {
        // Only the start of the ntsdkInit line is checked; TEST is expected to log as service=17.
        Native.ntsdkInit(Native.ENTService.TEST, "GAME01", "1.2.3", Native.NTDataInit)
        Native.loginGuest()
        Native.ncmInit()
        Native.ncmJNIOnLoadManually()
        Native.ncmUpdate()
        assertEquals(0, Google.loginGoogle("token-1"))
        // An empty token makes loginGoogle fail, logged with result=-1.
        assertNotEquals(0, Google.loginGoogle(""))
        val log = Device.nativeLog()
        assertTrue(log[0], log[0].startsWith("ntsdkInit service=17 gameCode=GAME01 clientVersion=1.2.3 "))
        assertEquals(listOf("loginGuest", "ncmInit", "ncmJNIOnLoadManually", "ncmUpdate", "loginGoogle acsToken=token-1 result=0",
                "loginGoogle acsToken= result=-1"), log.drop(1))
    }
}
