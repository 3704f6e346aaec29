/*
 * Loads the native _NTSDK library and declares the JNI entry points for SDK setup, guest login and
 * the ncm calls. Kotlin passes an ENTService value and an NTDataInit object into ntsdkInit.
 */
package com.lanrano.base

class Native {

    /**
     * Each service constant carries an integer flag.
     */
    enum class ENTService(val flag: Int) {
        DEV     (0x0001),
        QA      (0x0002),
        CBT     (0x0004),
        REAL    (0x0008),
        TEST    (0x0011)
    }

    /**
     * All fields are read-only vals, so their values cannot be changed from Kotlin.
     */
    object NTDataInit {
        val udid: String = ""
        val domain: String = ""
        val domainVersion: String = ""
        val device: String = ""
        val appid: String = ""
        val country: String = ""
        val version: String = ""
        val locale: String = ""
        val lang: String = ""
        val arch: String = ""
        val os: String = ""
        val timezone: String = ""
        val tz_offset: String = ""
    }

    companion object {
        /**
         * Runs once when the companion is first used, so the library is loaded before any external
         * function here is called.
         */
        init {
            System.loadLibrary("_NTSDK")
        }
        @JvmStatic external fun ntsdkInit(service: ENTService, sGameCode: String, sClientVersion: String, data: NTDataInit)
        @JvmStatic external fun loginGuest()

        @JvmStatic external fun ncmInit()
        @JvmStatic external fun ncmJNIOnLoadManually()
        @JvmStatic external fun ncmUpdate()
    }
}
