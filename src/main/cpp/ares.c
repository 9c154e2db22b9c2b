/*
 * libares: the native side of com.zeus.core.ZeusCore. Only ZeusCore.init is implemented: it reports
 * the core start to the server for online games (ZeusCore.uploadInfo) and marks the core as
 * initialised (ZeusCore.setInit), reaching back into Java through ZeusCore's static methods.
 */
#include <jni.h>
#include <stdio.h>

static jstring call_string(JNIEnv *env, jclass cls, const char *name) {
    jmethodID mid = (*env)->GetStaticMethodID(env, cls, name, "()Ljava/lang/String;");
    return mid ? (jstring) (*env)->CallStaticObjectMethod(env, cls, mid) : NULL;
}

static jboolean call_boolean(JNIEnv *env, jclass cls, const char *name) {
    jmethodID mid = (*env)->GetStaticMethodID(env, cls, name, "()Z");
    return mid ? (*env)->CallStaticBooleanMethod(env, cls, mid) : JNI_FALSE;
}

/* Copies a Java string into buf, "" for null. */
static void to_chars(JNIEnv *env, jstring str, char *buf, size_t size) {
    buf[0] = '\0';
    if (str != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, str, NULL);
        if (chars != NULL) {
            snprintf(buf, size, "%s", chars);
            (*env)->ReleaseStringUTFChars(env, str, chars);
        }
    }
}

JNIEXPORT jboolean JNICALL
Java_com_zeus_core_ZeusCore_init(JNIEnv *env, jclass cls, jobject context) {
    if (context == NULL) {
        return JNI_FALSE;
    }
    jclass ctx_cls = (*env)->GetObjectClass(env, context);
    jmethodID get_pkg = (*env)->GetMethodID(env, ctx_cls, "getPackageName", "()Ljava/lang/String;");
    char pkg[256];
    char game[256];
    to_chars(env, (jstring) (*env)->CallObjectMethod(env, context, get_pkg), pkg, sizeof(pkg));
    to_chars(env, call_string(env, cls, "getGameName"), game, sizeof(game));
    if ((*env)->ExceptionCheck(env)) {
        return JNI_FALSE;
    }
    if (!call_boolean(env, cls, "isOfflineGame")) {
        char info[640];
        snprintf(info, sizeof(info), "{\"event\":\"core_init\",\"package\":\"%s\",\"game\":\"%s\"}", pkg, game);
        jmethodID upload = (*env)->GetStaticMethodID(env, cls, "uploadInfo", "(Ljava/lang/String;)V");
        (*env)->CallStaticVoidMethod(env, cls, upload, (*env)->NewStringUTF(env, info));
    }
    jmethodID set_init = (*env)->GetStaticMethodID(env, cls, "setInit", "()V");
    (*env)->CallStaticVoidMethod(env, cls, set_init);
    return (*env)->ExceptionCheck(env) ? JNI_FALSE : JNI_TRUE;
}
