/*
 * Stand-in for the Play Store's side of the install referrer: installs com.android.vending on the
 * Robolectric device with its GetInstallReferrerService, whose binder answers the asking package
 * with the referrer details given for it. As on a device, unbinding from it calls no
 * onServiceDisconnected.
 */
package com.lanrano.game

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object PlayStore {
    private const val PACKAGE = "com.android.vending"
    private val SERVICE = ComponentName(PACKAGE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")

    /** Installs the Play Store; a bindable one answers each package in referrers with its details. */
    fun install(bindable: Boolean, referrers: Map<String, Bundle> = emptyMap()) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            longVersionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
        shadowOf(app.packageManager).addServiceIfNotPresent(SERVICE)
        shadowOf(app.packageManager).addIntentFilterForService(SERVICE, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        if (bindable)
            // Binding hands this in-process binder to the connection once the main looper runs,
            // while a device connects across processes.
            shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, ReferrerService(referrers))
        else
            shadowOf(app).declareComponentUnbindable(SERVICE)
    }

    fun referrer(url: String, clickSeconds: Long, installSeconds: Long, instant: Boolean) = Bundle().apply {
        putString("install_referrer", url)
        putLong("referrer_click_timestamp_seconds", clickSeconds)
        putLong("install_begin_timestamp_seconds", installSeconds)
        putBoolean("google_play_instant", instant)
    }

    private class ReferrerService(private val referrers: Map<String, Bundle>) : IGetInstallReferrerService.Stub() {
        override fun c(request: Bundle): Bundle = referrers[request.getString("package_name")] ?: Bundle()
    }
}
