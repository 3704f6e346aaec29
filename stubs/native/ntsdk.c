/*
 * Stand-in for the native SDK library _NTSDK (lib_NTSDK.so), which is not in the project. It
 * implements every native method the SDK declares, and each reports what it received, every
 * argument, through android.util.Log under the tag NTSDK-native, as a native library logs to
 * logcat. loginGoogle answers as a game server's login would: 0 (accepted) for a token, -1
 * (refused) for an empty one.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *fmt, ...) {
    char msg[2048];
    va_list args;
    va_start(args, fmt);
    vsnprintf(msg, sizeof msg, fmt, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "NTSDK-native"), (*env)->NewStringUTF(env, msg));
}

/* Copies a Java string, or "null", into buf. */
static const char *text(JNIEnv *env, jstring s, char *buf, size_t size) {
    if (s == NULL) {
        snprintf(buf, size, "null");
        return buf;
    }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return buf;
}

static const char *bool_text(jboolean b) { return b ? "true" : "false"; }

JNIEXPORT void JNICALL Java_com_lanrano_base_Native_ntsdkInit(JNIEnv *env, jclass cls, jobject service,
        jstring gameCode, jstring clientVersion, jobject data) {
    char code[256], version[256], dataText[256];
    jint flag = (*env)->CallIntMethod(env, service, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, service), "getFlag", "()I"));
    jstring dataString = (*env)->CallObjectMethod(env, data, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, data), "toString", "()Ljava/lang/String;"));
    report(env, "ntsdkInit service=%d gameCode=%s clientVersion=%s data=%s", flag,
           text(env, gameCode, code, sizeof code), text(env, clientVersion, version, sizeof version),
           text(env, dataString, dataText, sizeof dataText));
}

JNIEXPORT void JNICALL Java_com_lanrano_base_Native_loginGuest(JNIEnv *env, jclass cls) { report(env, "loginGuest"); }
JNIEXPORT void JNICALL Java_com_lanrano_base_Native_ncmInit(JNIEnv *env, jclass cls) { report(env, "ncmInit"); }
JNIEXPORT void JNICALL Java_com_lanrano_base_Native_ncmJNIOnLoadManually(JNIEnv *env, jclass cls) { report(env, "ncmJNIOnLoadManually"); }
JNIEXPORT void JNICALL Java_com_lanrano_base_Native_ncmUpdate(JNIEnv *env, jclass cls) { report(env, "ncmUpdate"); }

JNIEXPORT void JNICALL Java_com_lanrano_auth_Google_callbackNCM(JNIEnv *env, jclass cls, jint result, jboolean isGamer,
        jstring gameSvrID, jstring acsToken, jlong cb) {
    char id[256], token[1024];
    report(env, "callbackNCM result=%d isGamer=%s gameSvrID=%s acsToken=%s cb=%lld", result, bool_text(isGamer),
           text(env, gameSvrID, id, sizeof id), text(env, acsToken, token, sizeof token), (long long) cb);
}

JNIEXPORT jint JNICALL Java_com_lanrano_auth_Google_loginGoogle(JNIEnv *env, jclass cls, jstring acsToken) {
    char token[1024];
    text(env, acsToken, token, sizeof token);
    jint result = acsToken != NULL && (*env)->GetStringUTFLength(env, acsToken) > 0 ? 0 : -1;
    report(env, "loginGoogle acsToken=%s result=%d", token, result);
    return result;
}

JNIEXPORT void JNICALL Java_com_lanrano_auth_Social_nativeCB(JNIEnv *env, jclass cls, jstring status, jstring msg, jlong cb) {
    char s[64], m[1024];
    report(env, "nativeCB status=%s msg=%s cb=%lld", text(env, status, s, sizeof s), text(env, msg, m, sizeof m), (long long) cb);
}

JNIEXPORT void JNICALL Java_com_lanrano_base_NTBase_nativeGR(JNIEnv *env, jclass cls, jstring status, jstring url,
        jlong clickTime, jlong installTime, jboolean instant, jlong cb) {
    char s[64], u[1024];
    report(env, "nativeGR status=%s url=%s click=%lld install=%lld instant=%s cb=%lld", text(env, status, s, sizeof s),
           text(env, url, u, sizeof u), (long long) clickTime, (long long) installTime, bool_text(instant), (long long) cb);
}
