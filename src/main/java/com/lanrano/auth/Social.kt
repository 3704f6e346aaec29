/*
 * Wraps Google Play Games achievements and leaderboards behind one shared Social object and
 * reports each outcome through a (Status, String) callback. Every public operation first runs
 * checkStatus, which checks Play services, then the Play Games app, then the last signed-in
 * account. safeCall then tries a sign-in through auth when the app or the account is missing.
 * After that, each operation builds a client for the current account, runs an asynchronous Task,
 * and turns any failure into a Status through errorHandle. The companion holds the singleton and
 * the auth object, which create must set before any sign-in. Its JNI entry points forward every
 * result to nativeCB as the status name, a message and the caller's unchanged userCB handle.
 */
package com.lanrano.auth

import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.games.AchievementsClient
import com.google.android.gms.games.Games
import com.google.android.gms.games.LeaderboardsClient
import com.google.android.gms.games.achievement.Achievement
import com.lanrano.base.NTBase

class Social {
    /**
     * Result codes handed to every callback. The NULL_ values name which precondition check
     * failed. INVALID_ID and INVALID_ID_TYPE come from ID lookups or from errorHandle. NETWORK
     * comes only from errorHandle, and UNKNOWN is its catch-all.
     */
    enum class Status {
        SUCCESS,
        UNKNOWN,
        NETWORK,
        INVALID_ID,
        INVALID_ID_TYPE,
        NULL_PLAYSERVICE,
        NULL_PLAYGAME,
        NULL_ACCOUNT,
        NULL_ACHIEVEMENT,
        NULL_LEADERBOARD,
    }
    /**
     * Returns the checkStatus result unchanged, except that a passing check with a null
     * achievements client becomes NULL_ACHIEVEMENT. getAccount is only reached on the SUCCESS
     * path, where an account is known to exist.
     */
    private fun checkAchievementsStatus(): Status {
        val status = checkStatus()
        if( Status.SUCCESS == checkStatus() )
        {
            val achievement = Games.getAchievementsClient(NTBase.MainActivity, getAccount())
            if( achievement == null ) {
                return Status.NULL_ACHIEVEMENT
            }
        }
        return status
    }

    /**
     * Same shape as checkAchievementsStatus, but it tests the leaderboards client and reports
     * NULL_LEADERBOARD instead.
     */
    private fun checkLeaderboardStatus(): Status {
        val status = checkStatus()
        if( Status.SUCCESS == checkStatus() )
        {
            val leaderboard = Games.getLeaderboardsClient(NTBase.MainActivity, getAccount())
            if( leaderboard == null ) {
                return Status.NULL_LEADERBOARD
            }
        }
        return status
    }

    /**
     * The app counts as installed exactly when the package manager can return info for the Play
     * Games package. Flags 0 request no extra data, and NameNotFoundException maps to false.
     */
    private fun checkPlayGame(): Boolean {
        return try {
            NTBase.MainActivity.packageManager.getPackageInfo("com.google.android.play.games", 0)
            true
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins. With Play services missing the
     * result is NULL_PLAYSERVICE even if no account is signed in. With services present but no
     * Play Games app, it is NULL_PLAYGAME.
     */
    private fun checkStatus(): Status {
        val api : GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val code = api.isGooglePlayServicesAvailable(NTBase.MainActivity)
        if(ConnectionResult.SUCCESS != code)
        {
            return Status.NULL_PLAYSERVICE
        }
        else if( !checkPlayGame() )
        {
            return Status.NULL_PLAYGAME
        }

        val signInAccount = GoogleSignIn.getLastSignedInAccount(NTBase.MainActivity)
        if(signInAccount == null)
        {
            return Status.NULL_ACCOUNT
        }
        return Status.SUCCESS
    }
    /**
     * Calls onResult exactly once on every path, always with e.toString() as the message. Only
     * three ApiException status codes get their own Status. Any other code, and any
     * non-ApiException, becomes UNKNOWN.
     */
    internal  fun errorHandle(e : Exception, onResult : (Status, String) -> Unit) {
        val strError = e.toString()

        when(e) {
            is ApiException -> {
                when(e.statusCode) {
                    26506 -> {
                        onResult(Status.NETWORK, strError);
                    }
                    26561 -> {
                        onResult(Status.INVALID_ID, strError);
                    }
                    26562 -> {
                        onResult(Status.INVALID_ID_TYPE, strError);
                    }
                    else -> {
                        onResult(Status.UNKNOWN, strError);
                    }
                }
            }
            else -> {
                onResult(Status.UNKNOWN, strError);
            }
        }
    }

    /**
     * The !! throws NullPointerException when no account is signed in. Callers must first see
     * SUCCESS from checkStatus or from sign.
     */
    internal fun getAccount(): GoogleSignInAccount {
        val result = GoogleSignIn.getLastSignedInAccount(NTBase.MainActivity)
        return result!!
    }
    /**
     * Used only by the UI methods. A null client is logged here, and the caller's safe-call chain
     * then silently skips showing anything.
     */
    private fun getAchievements(): AchievementsClient? {
        val signedInAccount = getAccount()
        val result = Games.getAchievementsClient(NTBase.MainActivity, signedInAccount)
        if (result == null) {
            Log.e(TAG, "NTSocial : Achievement is null")
        }
        return result
    }

    private fun getLeaderboard(): LeaderboardsClient? {
        val signedInAccount = getAccount()
        val result = Games.getLeaderboardsClient(NTBase.MainActivity, signedInAccount)
        if (result == null) {
            Log.e(TAG, "NTSocial : Leaderboard is null")
        }
        return result
    }

    /**
     * Does no precondition checks of its own, so both increase overloads route here only after
     * safeCallAchievement reports SUCCESS. value is the step count sent to incrementImmediate.
     */
    internal fun increaseImp(sID: String, value: Int, onResult : (Status, String) -> Unit) {
        val signedInAccount = getAccount()
        Games.getAchievementsClient(NTBase.MainActivity, signedInAccount)
                .incrementImmediate(sID, value)
                ?.addOnSuccessListener { onResult(Status.SUCCESS, "success") }
                ?.addOnFailureListener { e: Exception ->
                    errorHandle(e, onResult)
                }
    }

    /**
     * Statuses that a sign-in could cure, NULL_PLAYGAME and NULL_ACCOUNT, trigger sign. Every
     * other status, including SUCCESS, NULL_PLAYSERVICE and the null-client codes, goes straight
     * to onCall.
     */
    private fun safeCall(status: Status, onCall : (Status) -> Unit) {
        if (Status.NULL_PLAYGAME != status && Status.NULL_ACCOUNT != status) {
            onCall(status)
        }
        else {
            // The sign result is passed on as is, without re-running checkStatus. A successful
            // sign-in therefore reaches onCall as SUCCESS.
            sign(){ signStatus, msg ->
                if( Status.SUCCESS != signStatus ) {
                    Log.e(TAG, "NTSocial sign error : ${signStatus}, msg: ${msg}")
                }
                onCall(signStatus)
            }
        }
    }

    private fun safeCallAchievement(onCall : (Status) -> Unit) {
        val status = checkAchievementsStatus()
        safeCall(status, onCall)
    }

    /**
     * Adds an ID check on top of safeCall by loading leaderboard metadata. The first leaderboard
     * whose ID equals sID gives SUCCESS, and no match gives INVALID_ID. A load failure is mapped
     * through errorHandle with its message dropped.
     */
    private fun safeCallLeaderboard(sID: String, onCall: (Status) -> Unit) {
        val status = checkLeaderboardStatus()
        safeCall(status) {
            if(Status.SUCCESS != it) {
                onCall(it)
            }
            else {
                Games.getLeaderboardsClient(NTBase.MainActivity, getAccount())
                        .loadLeaderboardMetadata(false)
                        ?.addOnSuccessListener { metadata ->
                            for(item in metadata.get()!!) {
                                // The labelled return exits the success listener after the first
                                // match, so the INVALID_ID call after the loop only runs when
                                // nothing matched.
                                if(sID == item.leaderboardId) {
                                    onCall(Status.SUCCESS)
                                    return@addOnSuccessListener
                                }
                            }
                            // 찾지 못했다.
                            onCall(Status.INVALID_ID)
                        }
                        ?.addOnFailureListener { e: Exception ->
                            errorHandle(e) { status, _ -> onCall(status) }
                        }
            }
        }
    }

    /**
     * Requires create to have set auth first; otherwise reading the lateinit field throws
     * UninitializedPropertyAccessException. Every failure is reported as NULL_ACCOUNT with the
     * sign-in message.
     */
    private fun sign(onResult: (Status, String) -> Unit) {
        auth.SignIn(true, object: Google.ILogin {
            override fun onSuccess(account: GoogleSignInAccount) {
                onResult(Status.SUCCESS,"success")
            }

            // The integer failure status is dropped; only sMsg reaches the caller.
            override fun onFailed(status: Int, sMsg: String) {
                onResult(Status.NULL_ACCOUNT,sMsg)
            }
        })
    }

    /**
     * Adds a fixed number of steps. Any non-SUCCESS precondition result is returned with an empty
     * message.
     */
    fun increase(sID: String, value: Int, onResult : (Status, String) -> Unit) {
        safeCallAchievement { result ->
            if( Status.SUCCESS != result ) {
                onResult(result, "")
            }
            else {
                increaseImp(sID, value, onResult)
            }
        }
    }

    // 퍼센트를 받아 totalSteps 기준으로 증가량을 직접 계산한다.
    fun increase(sID: String, percent: Float, onResult: (Status, String) -> Unit) {
        // Converts a percentage of the achievement's totalSteps into a step count, then hands it
        // to increaseImp. The achievement list is loaded with forced reload so that its type and
        // totalSteps come from the server.
        safeCallAchievement { status ->
            if( Status.SUCCESS != status ) {
                onResult(status, "")
            }
            else {
                Games.getAchievementsClient(NTBase.MainActivity, getAccount())
                        .load(true)
                        .addOnSuccessListener { data ->
                            for (achievement in data.get()!!) {
                                if (achievement.achievementId != sID) {
                                    continue
                                }

                                // Only incremental achievements can take steps. For any other type
                                // the call ends with INVALID_ID_TYPE.
                                if (achievement.type == Achievement.TYPE_INCREMENTAL) {
                                    // Example: totalSteps 200 and percent 25.0 give 200 × 25 ×
                                    // 0.01 = 50.0, so 50 steps. The conversion truncates, so
                                    // totalSteps 10 and percent 15 give 1.5, which becomes 1.
                                    val value = (achievement.totalSteps * percent * 0.01).toInt()
                                    increaseImp(sID, value, onResult)
                                } else {
                                    onResult(Status.INVALID_ID_TYPE, "")
                                }
                                // Only the first achievement with a matching ID is handled.
                                // Reaching the line after the loop means no ID matched.
                                return@addOnSuccessListener
                            }
                            onResult(Status.INVALID_ID, "")
                        }
                        .addOnFailureListener { e: Exception ->
                            errorHandle(e, onResult)
                        }
            }
        }
    }


    /**
     * Opens the achievements screen when checks pass. 9003 is the request code that lets the
     * activity's result handling tell this screen apart from the leaderboard one. Failures are
     * only logged, since there is no callback.
     */
    fun showAchievements() {
        safeCallAchievement { result ->
            if( Status.SUCCESS == result )
            {
                getAchievements()?.getAchievementsIntent()?.addOnSuccessListener {task ->
                    NTBase.MainActivity.startActivityForResult(task,
                            RC_ACHIEVEMENT_UI
                    )

                }
            }
            else
            {
                Log.e(TAG, "show Achievement error : ${result}")
            }
        }
    }

    /**
     * SUCCESS means sID was found in the metadata, so that single leaderboard is shown.
     */
    fun showLeaderboard(sID: String) {
        safeCallLeaderboard(sID) { result ->
            when (result){
                Status.SUCCESS -> {
                    getLeaderboard()
                    ?.getLeaderboardIntent(sID)
                    ?.addOnSuccessListener { task ->
                        NTBase.MainActivity.startActivityForResult(task,
                                RC_LEADERBOARD_UI
                        )
                    }
                }
                // An unknown ID falls back to the screen listing all leaderboards instead of
                // failing.
                Status.INVALID_ID -> {
                    getLeaderboard()
                            ?.getAllLeaderboardsIntent()
                            ?.addOnSuccessListener { task ->
                                NTBase.MainActivity.startActivityForResult(task,
                                        RC_LEADERBOARD_UI
                                )
                            }
                }
                else -> {
                    Log.e(TAG, "show Leaderboard error : ${result}")
                }
            }
        }
    }

    /**
     * Submits only after safeCallLeaderboard confirms sID exists. An unknown ID reaches onResult
     * as INVALID_ID without any submit attempt.
     */
    fun submitScore(sID: String, value: Long, onResult: (Status, String) -> Unit) {
        safeCallLeaderboard(sID) { result ->
            if( Status.SUCCESS != result ) {
                onResult(result, "")
            }
            else {
                Games.getLeaderboardsClient(NTBase.MainActivity, getAccount())
                        .submitScoreImmediate(sID, value)
                        ?.addOnSuccessListener { onResult(Status.SUCCESS, "success") }
                        ?.addOnFailureListener { e: Exception ->
                            errorHandle(e, onResult)
                        }
            }
        }
    }

    /**
     * Mirrors the percent-based increase lookup, but loads without forcing a reload, which allows
     * cached data.
     */
    fun unlock(sID: String, onResult: (Status, String) -> Unit) {
        safeCallAchievement { status ->
            if( Status.SUCCESS != status ) {
                onResult(status, "")
            }
            else {
                Games.getAchievementsClient(NTBase.MainActivity, getAccount())
                        .load(false)
                        .addOnSuccessListener { data ->
                            for (achievement in data.get()!!) {
                                if (achievement.achievementId != sID) {
                                    continue
                                }
                                // Incremental achievements are rejected with INVALID_ID_TYPE; they
                                // can only be advanced through increase.
                                if (achievement.type == Achievement.TYPE_INCREMENTAL) {
                                    onResult(Status.INVALID_ID_TYPE, "")
                                } else {
                                    // Unlock the achievement immediately.
                                    Games.getAchievementsClient(NTBase.MainActivity, getAccount())
                                            .unlockImmediate(sID)
                                            ?.addOnSuccessListener { onResult(Status.SUCCESS, "success") }
                                            ?.addOnFailureListener { e: Exception ->
                                                errorHandle(e, onResult)
                                            }
                                }
                                return@addOnSuccessListener
                            }
                            onResult(Status.INVALID_ID, "")
                        }
                        .addOnFailureListener { e: Exception ->
                            errorHandle(e, onResult)
                        }
            }
        }
    }


    companion object {
        private const val TAG = "NTSDK"
        private const val RC_ACHIEVEMENT_UI: Int = 9003
        private const val RC_LEADERBOARD_UI: Int = 9004

        /**
         * The single instance is created when the companion is initialised, so getInstance never
         * returns null.
         */
        private val instance = Social()
        /**
         * Holds no value until create runs; sign and init depend on it.
         */
        private lateinit var auth : Google

        // jni
        @JvmStatic private external fun nativeCB(status: String, msg: String, userCB: Long)

        /**
         * Each bridge passes status.name, for example "INVALID_ID", to nativeCB, together with the
         * message and the untouched userCB handle.
         */
        @JvmStatic
        private fun increase(sID: String, value: Int, userCB: Long) {
            getInstance().increase(sID, value) { status, msg ->
                nativeCB(status.name, msg, userCB)
            }
        }

        @JvmStatic
        private fun increase(sID: String, value: Float, userCB: Long) {
            getInstance().increase(sID, value) { status, msg ->
                nativeCB(status.name, msg, userCB)
            }
        }

        @JvmStatic
        private fun score(sID: String, value: Long, userCB: Long) {
            getInstance().submitScore(sID, value) { status, msg ->
                nativeCB(status.name, msg, userCB)
            }
        }

        @JvmStatic
        private fun unlock(sID: String, userCB: Long) {
            getInstance().unlock(sID) { status, msg ->
                nativeCB(status.name, msg, userCB)
            }
        }

        @JvmStatic
        fun getInstance(): Social {
            return instance
        }

        /**
         * Reuses the object returned by Google.GetInstanceGame() when it is not null. Otherwise it
         * builds one from sClientID. Calling create again replaces auth with the current result.
         */
        @JvmStatic
        fun create(sClientID: String) {
            var instance = Google.GetInstanceGame()
            if( instance == null ) {
                instance = Google.Create(sClientID, true)
            }
            auth = instance!!
        }

        /**
         * Attempts sign-in right away and reports SUCCESS or NULL_ACCOUNT to native code. create
         * must run first.
         */
        @JvmStatic
        fun init(userCB: Long) {
            // 로그인을 시도하고 결과를 native로 전달
            getInstance().sign(){ status, msg ->
                nativeCB(status.name, msg, userCB)
            }
        }
    }
}
