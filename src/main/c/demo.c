/*
 * libdemo: hands the app its server's base URL, in the form the app parses: {"<url>"}.
 * The URL is not written here: the build passes it as SERVER_URL, from the same setting as the
 * server's port (pom.xml, server.port).
 */
#include <jni.h>

#ifndef SERVER_URL
#error "SERVER_URL must be given by the build (-DSERVER_URL=\"http://127.0.0.1:<port>/\")"
#endif

static jstring base_url(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "{\"" SERVER_URL "\"}");
}

JNIEXPORT jstring JNICALL
Java_com_studio_moneymine_app_MainActivity_stringFromJNI(JNIEnv *env, jobject thiz) {
    return base_url(env);
}

JNIEXPORT jstring JNICALL
Java_com_studio_moneymine_app_Welcome_stringFromJNI(JNIEnv *env, jobject thiz) {
    return base_url(env);
}
