/*
 * Stand-in for the Cocos2d-x engine's native library libcocos2dlua (not rebuilt here).
 * It binds GameAPI's three native methods and hands each one to the stand-in game,
 * org.cocos2dx.lua.StandInGame (Java), which plays the Lua game's part.
 */
#include <jni.h>

static jclass game(JNIEnv *env)
{
    /* From a native method, FindClass uses the class loader of GameAPI. */
    return (*env)->FindClass(env, "org/cocos2dx/lua/StandInGame");
}

JNIEXPORT void JNICALL Java_com_cyverex_gameapi_GameAPI_apiResponseToGame(JNIEnv *env, jclass cls, jint actionType, jstring jsonData)
{
    jclass g = game(env);
    jmethodID m = (*env)->GetStaticMethodID(env, g, "apiResponseToGame", "(ILjava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, g, m, actionType, jsonData);
}

JNIEXPORT jstring JNICALL Java_com_cyverex_gameapi_GameAPI_apiSendRequestToGame(JNIEnv *env, jclass cls, jint controllerID, jstring url, jstring params)
{
    jclass g = game(env);
    jmethodID m = (*env)->GetStaticMethodID(env, g, "apiSendRequestToGame", "(ILjava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, g, m, controllerID, url, params);
}

JNIEXPORT jstring JNICALL Java_com_cyverex_gameapi_GameAPI_callApiWithRetToGame(JNIEnv *env, jclass cls, jint actionType, jstring jsonData)
{
    jclass g = game(env);
    jmethodID m = (*env)->GetStaticMethodID(env, g, "callApiWithRetToGame", "(ILjava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, g, m, actionType, jsonData);
}
