/*
 * Wraps Google Sign-In in up to two singletons: a plain sign-in instance that asks for an ID token
 * and a games instance that asks for a server auth code. SignIn first tries a silent sign-in and,
 * if that fails, opens the sign-in UI with RC_SIGN_IN. That result reaches an instance only
 * through the static onActivityResult, so the host activity has to forward it. Each finished login
 * goes through OnLoginEnd, which reports to the native callback if one is set, then to the
 * persistent listeners, then to the one-shot listener. m_isLoggingIn rejects overlapping logins
 * until that report is done.
 */
package com.lanrano.auth;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanrano.base.NTBase;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class Google {
    private static final String TAG = "NTSDK";

    /**
     * Listener for login outcomes; onFailed receives one of the Status codes plus a readable
     * message.
     */
    public  interface ILogin{
        void onSuccess(GoogleSignInAccount googleSignInAccount);
        void onFailed(int status, String msg);
    };

    /**
     * Zero means success and the negative values are failures; handleException maps two library
     * status codes onto Cancel and AlreadyProgress.
     */
    public  interface Status{
        int AlreadyProgress = -3;
        int Cancel = -2;
        int Unknown = -1;
        int Success = 0;
    };


    //region 싱글턴


    private static Google m_InsSign = null;
    /**
     * One instance per mode, created lazily by Create and kept for the life of the process.
     */
    private static Google m_InsGame = null;

    /**
     * The activity is held weakly so it can be collected; the GetInstance methods point it at the
     * current main activity again once it is gone.
     */
    private Google(Activity activity, String server_client_id, boolean game){

        m_activity = new WeakReference<>(activity);
        m_isGame = game;

        if(!m_isGame)
        {
            m_SignInOption = GoogleSignInOptions.DEFAULT_SIGN_IN;
            m_GoogleSignInClient = GoogleSignIn.getClient(
                    m_activity.get(),
                    new GoogleSignInOptions.Builder(m_SignInOption)
                            .requestId()
                            .requestIdToken(server_client_id)
                            .build());

        }
        else
        {
            m_SignInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
            m_GoogleSignInClient = GoogleSignIn.getClient(
                    m_activity.get(),
                    new GoogleSignInOptions.Builder(m_SignInOption)
                            .requestId()
                            .requestServerAuthCode(server_client_id)
                            .build());
        }

    }

    /**
     * Later calls return the existing instance, so a different server_client_id_ passed after the
     * first call is ignored.
     */
    public static Google Create(String server_client_id_, boolean isGame){

        if( isGame ) {
            if (m_InsGame == null)
                m_InsGame = new Google(NTBase.getMainActivity(), server_client_id_, true);

            return m_InsGame;
        }else{
            if (m_InsSign == null)
                m_InsSign = new Google(NTBase.getMainActivity(), server_client_id_, false);

            return m_InsSign;
        }
    }

    /**
     * Returns null until Create(…, true) has run; otherwise it refreshes a cleared activity
     * reference before returning.
     */
    public static Google GetInstanceGame(){
        if( m_InsGame != null && m_InsGame.m_activity.get() == null )
            m_InsGame.m_activity = new WeakReference<>(NTBase.getMainActivity());

        return m_InsGame;
    }

    public static Google GetInstanceSign(){
        if( m_InsSign != null && m_InsSign.m_activity.get() == null )
            m_InsSign.m_activity = new WeakReference<>(NTBase.getMainActivity());

        return m_InsSign;
    }

    //endregion


    //region variables
    private Set<ILogin> m_cbList = new HashSet<>();
    /**
     * Single slot: a second one-shot SignIn before the first finishes replaces the earlier
     * listener, and the earlier one is never called.
     */
    private ILogin m_onceCB;
    /**
     * Native handle passed back to callbackNCM; zero means no native callback, and __callback
     * resets it after each report, so each one fires at most once.
     */
    private long  m_nativeCB = 0; // cpp callback

    /**
     * Both instances share this request code, which is why __onActivityResult also checks
     * m_isLoggingIn.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleSignInOptions 		m_SignInOption;
    private GoogleSignInClient 			m_GoogleSignInClient;

    private GoogleSignInAccount			m_Account;
    private WeakReference<Activity> 	m_activity;
    private boolean                     m_isGame;

    // ServerAuthCode / IdToken
    private  String m_sResult = null;
    /**
     * Player ID is fetched at most once per connection; onDisconnected clears it so the next games
     * login fetches it again.
     */
    private  String m_sUserID = null;
    private  String m_sPlayerID = null;

    /**
     * Set by SignIn and cleared by OnLoginEnd or onDisconnected; while it is true, SignIn and the
     * resume refresh do nothing new.
     */
    private boolean m_isLoggingIn = false;
    //endregion


    //region LOGIC

    private void __callback(int result, String msg){
        // The native side gets the player ID in games mode and the user ID otherwise, plus the
        // token on success or the error text on failure.
        boolean 	res = Status.Success == result;

        if(isExistNativeCB())
            callbackNCM(result, m_isGame, m_isGame ? m_sPlayerID : m_sUserID, res ? m_sResult : msg, m_nativeCB);
        m_nativeCB = 0;

        if(res)
            __SuccessILogin(m_Account);
        else
            __FailedILogin(result, msg);
    }

    /**
     * Persistent listeners are called first; the one-shot listener is called and then cleared, so
     * it hears only one outcome.
     */
    private void __FailedILogin(int res, String msg){
        for(ILogin cb : m_cbList)
        {
            cb.onFailed(res, msg);
        }

        if( m_onceCB != null ){
            m_onceCB.onFailed(res, msg);
            m_onceCB = null;
        }
    }

    private void __SuccessILogin(GoogleSignInAccount account){
        for(ILogin cb : m_cbList)
        {
            cb.onSuccess(account);
        }

        if( m_onceCB != null ){
            m_onceCB.onSuccess(account);
            m_onceCB = null;
        }
    }

    /**
     * Listeners run before the flag is cleared, so a SignIn made from inside a listener is
     * rejected with AlreadyProgress.
     */
    private void OnLoginEnd(int result, String msg){

        __callback(result, msg);
        m_isLoggingIn = false;
    }

    private boolean isExistNativeCB(){ return 0 != m_nativeCB; }

    /**
     * Clears the account, the IDs and the native handle, but keeps m_sResult.
     */
    private void onDisconnected() {

        Log.d(TAG, "Google: onDisconnected()");

        m_Account = null;
        m_sUserID = null;
        m_sPlayerID = null;
        m_nativeCB = 0;

        m_isLoggingIn = false;
    }

    /**
     * A null account ends the login as Unknown. Otherwise the user ID is stored and the result
     * token depends on the mode.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {

        m_Account = googleSignInAccount;

        if(m_Account == null)
            OnLoginEnd(Status.Unknown, "googleSignInAccount is null object");
        else{

            m_sUserID = googleSignInAccount.getId();

            if(m_isGame){
                // Gamer
                m_sResult = googleSignInAccount.getServerAuthCode();

                // The extra Games call runs only when a native callback exists and no player ID is
                // cached; otherwise the login succeeds at once with the server auth code.
                if( isExistNativeCB() && (m_sPlayerID == null || m_sPlayerID.isEmpty()))
                {
                    // PlayerID
                    Games.getPlayersClient(m_activity.get(), m_Account)
                            .getCurrentPlayer()
                            .addOnCompleteListener(new OnCompleteListener<Player>() {
                                @Override
                                public void onComplete(Task<Player> task) {
                                    if(task.isSuccessful())
                                    {
                                        // requireNonNull throws if the task reports success with a
                                        // null player.
                                        m_sPlayerID = Objects.requireNonNull(task.getResult()).getPlayerId();
                                        OnLoginEnd(Status.Success, m_sResult);
                                    }
                                    else{
                                        Exception e = task.getException();
                                        // Ends the login through handleException, so listeners see
                                        // the mapped status instead of success.
                                        handleException(e, "Goggle Auth PlayerID : ");
                                    }
                                }
                            });
                }
                else
                {
                    OnLoginEnd(Status.Success, m_sResult);
                }
            }
            else{
                // Signin Success
                m_sResult = googleSignInAccount.getIdToken();
                OnLoginEnd(Status.Success, m_sResult);
            }
        }
    }

    /**
     * Example: an ApiException with the cancelled code becomes Status.Cancel with the library's
     * status string. Any other ApiException code keeps Unknown and the exception's own message,
     * and a non-ApiException also keeps statusCode -1.
     */
    private void handleException(Exception e, String msg) {

        String message = e.getMessage();
        int statusCode = -1;
        int result = Status.Unknown;

        if(e instanceof ApiException){

            ApiException apiException = (ApiException)e;

            statusCode = apiException.getStatusCode();
            Log.w(TAG, "status : " + statusCode + "  e : " + e);

            switch (statusCode) {
                case GoogleSignInStatusCodes.SIGN_IN_CANCELLED:
                    result = Status.Cancel;
                    message = GoogleSignInStatusCodes.getStatusCodeString(GoogleSignInStatusCodes.SIGN_IN_CANCELLED);

                    break;
                case GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS:
                    result = Status.AlreadyProgress;
                    message = GoogleSignInStatusCodes.getStatusCodeString(GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS);
                    break;
            }
        }

        // The message joins the caller's prefix, the numeric status code and the chosen text,
        // formatted with Locale.US so digits do not vary with the device locale.
        OnLoginEnd(result, String.format(Locale.US, "%s , error : %d,   err_msg : %s", msg, statusCode, message));
    }
    //endregion


    //region PUBLIC FUNCTION

    public GoogleSignInAccount getAccount(){
        return m_Account;
    }

    public boolean IsValid(){
        return m_Account != null;
    }

    public boolean IsGame(){ return m_isGame; }

    /**
     * Stored in a HashSet, so registering the same listener twice keeps one entry; nothing here
     * ever removes a listener.
     */
    public void SetPinCallback(ILogin cb){
        m_cbList.add(cb);
        Log.d(TAG, "Google: m_cbList size :  " + m_cbList.size());
    }

    /**
     * When a login is already running, this reports AlreadyProgress through __callback. That
     * notifies the listeners and clears the native handle while the running login continues.
     */
    public void SignIn(){

        if(m_isLoggingIn){
            __callback(Status.AlreadyProgress, "Already, Logging in");
            return;
        }

        m_isLoggingIn = true;

        m_GoogleSignInClient.silentSignIn()
            .addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()) {
                        // The signed in account is stored in the task's result.
                        Log.e(TAG, "Google: signInSilently(): success");
                        GoogleSignInAccount signedInAccount = task.getResult();
                        onConnected(signedInAccount);
                    } else {
                        // Player will need to sign-in explicitly using via UI
                        Log.d(TAG, "Google: signInSilently(): failure");
                        // The UI result comes back through onActivityResult with RC_SIGN_IN and
                        // finishes in __onActivityResult.
                        m_activity.get().startActivityForResult(m_GoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
                    }
                }
            }
        );
    }

    /**
     * isOnce picks the one-shot slot; otherwise the listener stays registered for all later
     * logins.
     */
    public void SignIn(boolean isOnce, ILogin cb) {

        if(isOnce)
            m_onceCB = cb;
        else
            SetPinCallback(cb);

        SignIn();
    }

    /**
     * Builds a fresh client from the base options; onDisconnected runs whether or not the sign-out
     * succeeded.
     */
    public void SignOut() {
        GoogleSignIn.getClient(this.m_activity.get(), m_SignInOption)
            .signOut()
            .addOnCompleteListener(m_activity.get(),
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                        boolean successful = task.isSuccessful();
                        Log.d(TAG, "signOut(): " + (successful ? "success" : "failed"));
                        onDisconnected();
                    }
                });
    }
    //endregion

    //JNI
    private  static  native void callbackNCM(int result, boolean isGamer, String gameSvrID, String acsToken, long cbMemL);
    public  static  native int loginGoogle(String acsToken);

    /**
     * Only the games instance refreshes on resume.
     */
    public static void onResume(){
        Google ins = GetInstanceGame();

        if( ins != null )
            ins.__onResume();
    }

    /**
     * Both instances use RC_SIGN_IN, so only an instance whose login is running parses the result.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data){

        // Both instances get every result; each one ignores it unless its own login is running.
        Google pIns;
        pIns = GetInstanceSign();
        if(pIns != null)
            pIns.__onActivityResult(requestCode, resultCode, data);

        pIns = GetInstanceGame();
        if(pIns != null)
            pIns.__onActivityResult(requestCode, resultCode, data);

    }

    private void __onActivityResult(int requestCode, int resultCode, Intent data){
        // m_isLoggingIn keeps an idle instance from handling a result meant for the other one.
        if (requestCode == RC_SIGN_IN && m_isLoggingIn) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try{
                GoogleSignInAccount googleSignInAccount = task.getResult(ApiException.class);
                onConnected(googleSignInAccount);
            }catch (ApiException e){

                handleException(e, "Google Auth onActivityResult : ");
                // handleException has already ended the login and notified the listeners; this
                // then clears the account and IDs too.
                onDisconnected();
            }
        }
    }

    /**
     * Quietly refreshes the account and token on resume without notifying any listener, and is
     * skipped while a login is running.
     */
    private void __onResume(){

        if( m_isLoggingIn )
            return;

        m_GoogleSignInClient.silentSignIn()
            .addOnCompleteListener(m_activity.get(), new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    if(task.isSuccessful())
                    {
                        // On failure the branch below clears the cached account and IDs through
                        // onDisconnected.
                        m_Account = task.getResult();

                        assert m_Account != null;
                        m_sUserID = m_Account.getId();
                        if( m_isGame)
                            m_sResult = m_Account.getServerAuthCode();
                        else
                            m_sResult = m_Account.getIdToken();
                    }
                    else
                        onDisconnected();
                }
            });
    }



}
