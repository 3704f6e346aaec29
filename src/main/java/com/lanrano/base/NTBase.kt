/*
 * Keeps the app's main Activity in a lazily created singleton and offers static helpers that rely
 * on it: a device id saved across launches, clearing of WebView cookies, class lookup by name, and
 * install-referrer lookup that reports to Kotlin callbacks or to native code. onCreate must run
 * before any helper that reads MainActivity, because reading the lateinit field earlier throws
 * UninitializedPropertyAccessException. Activity-result and resume events are passed on to Google.
 */
package com.lanrano.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.lanrano.auth.Google
import java.math.BigInteger
import java.security.SecureRandom

class NTBase private constructor() {

    /**
     * Set only by onCreate; every helper that needs a Context reaches it through MainActivity.
     */
    private lateinit var mainActivity: Activity

    /**
     * Wraps the private preferences file named by NT_BASE_CONFIG_; the name shadows the Android
     * type inside this class.
     */
    class SharedPreferences(context: Context) {
        private val _sp = context.getSharedPreferences(NT_BASE_CONFIG_, Context.MODE_PRIVATE)

        /**
         * Returns sDef when the key is absent; the nullable type comes from the Android getString
         * signature.
         */
        fun get(sKey: String, sDef: String = ""): String? {
            return _sp.getString(sKey, sDef)
        }

        /**
         * apply updates the in-memory values at once and writes to disk in the background, so a
         * get right after sees the new value.
         */
        fun set(sKey: String, sVal: String) {
            _sp.edit().putString(sKey, sVal).apply()
        }
    }

    companion object {
        private const val NT_BASE_CONFIG_ = "NT_BASE_CONFIG"
        private const val NT_KEY_UDID_ = "NT_KEY_UDID"

        @JvmStatic
        val Instance: NTBase by lazy { NTBase() }

        @JvmStatic
        val MainActivity: Activity
            get() {
                return Instance.mainActivity
            }

        @SuppressLint("HardwareIds", "ApplySharedPref")
        @JvmStatic
        fun GetUDID(): String {

            val _cfg_sh = SharedPreferences(MainActivity)

            var sUdId = _cfg_sh.get(NT_KEY_UDID_)
            // The first call builds and saves an id; later calls return the saved one, so it stays
            // the same across launches until app data is cleared.
            if (sUdId.isNullOrEmpty()) {
                sUdId = Settings.Secure.getString(MainActivity.contentResolver, Settings.Secure.ANDROID_ID)

                // fall back to a random id when the android id is missing, the known shared value or too short
                if (sUdId == null || sUdId == "9774d56d682e549c" || sUdId.length < 15) {
                    // Gives 64 random bits as non-negative hex with no leading zeros, so the
                    // result is 16 or fewer characters; for example a top nibble of zero gives 15.
                    sUdId = BigInteger(64, SecureRandom()).toString(16)
                }
                _cfg_sh.set(NT_KEY_UDID_, sUdId)
            }

            return sUdId
        }

        @JvmStatic
        fun RemoveWebCookies() {
            val cookieManager = CookieManager.getInstance()
            // API 21 and later use the asynchronous remove followed by flush; older levels use the
            // sync-manager path.
            if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                // A null callback means no notice is given when removal finishes.
                cookieManager.removeAllCookies(null)
                cookieManager.flush()
            } else {
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()

                val cookie_sync_mgr = CookieSyncManager.createInstance(MainActivity)
                cookie_sync_mgr.stopSync()
                cookie_sync_mgr.sync()
            }
        }

        @JvmStatic
        @Throws(ClassNotFoundException::class)
        fun FindClass(sClassPath: String): Class<*> {
            // Uses the class loader that loaded NTBase; loadClass does not run the class's static
            // initializer.
            return NTBase::class.java.classLoader!!.loadClass(sClassPath)
        }

        /**
         * Shared by all calls; each googleReferrer call replaces it, so listeners keep their own
         * copy.
         */
        private lateinit var referrerClient: InstallReferrerClient

        /**
         * userCB is passed through unchanged so native code can match the result to its request.
         */
        @JvmStatic
        private external fun nativeGR(status: String, url: String, clickTime: Long, installTime: Long, instanceLaunched: Boolean, userCB: Long)

        @JvmStatic
        fun googleReferrer(userCB: Long) {
            // Errors reach native code with an empty url, zero times and false; success is marked
            // with the status NT_SUCCESS.
            NTBase.googleReferrer(
                    { status -> nativeGR(status, "", 0, 0, false, userCB) },
                    { referrerUrl, clickTime, installTime, instant -> nativeGR("NT_SUCCESS", referrerUrl, clickTime, installTime, instant, userCB)}
            )
        }

        /**
         * Returns at once; one of the callbacks runs later from the listener, once per completed
         * setup.
         */
        fun googleReferrer(OnError: (String) -> Unit, OnSuccess: (String, Long, Long, Boolean) -> Unit) {
            referrerClient = InstallReferrerClient.newBuilder(MainActivity).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                // This call's own client; a later call replaces referrerClient.
                private val client = referrerClient

                override
                fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // A response code not listed here reaches neither callback, though the
                    // connection is still ended below.
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // Connection established.
                            val response: ReferrerDetails = client.installReferrer
                            val referrerUrl: String = response.installReferrer
                            val referrerClickTime: Long = response.referrerClickTimestampSeconds
                            val appInstallTime: Long = response.installBeginTimestampSeconds
                            val instantExperienceLaunched: Boolean = response.googlePlayInstantParam
                            OnSuccess(referrerUrl, referrerClickTime, appInstallTime, instantExperienceLaunched)
                        }
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            // API not available on the current Play Store app.
                            OnError("FEATURE_NOT_SUPPORTED")
                        }
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            // Connection couldn't be established.
                            OnError("SERVICE_UNAVAILABLE")
                        }
                        InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> OnError("DEVELOPER_ERROR")
                        InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR -> OnError("PERMISSION_ERROR")
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> OnError("SERVICE_DISCONNECTED")
                    }
                    // Runs after every setup result, success or error, so each connection is
                    // closed after one answer.
                    client.endConnection()
                }

                override
                // Reconnects with this same listener.
                fun onInstallReferrerServiceDisconnected() {
                    // Try to restart the connection.
                    client.startConnection(this)
                }
            })
        }
    }


    /**
     * Must be called before GetUDID, RemoveWebCookies on old API levels or googleReferrer.
     */
    fun onCreate(activity: Activity) {
        mainActivity = activity
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Google.onActivityResult(requestCode, resultCode, data)
    }

    fun onResume() {
        Google.onResume()
    }
}
