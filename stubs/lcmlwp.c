/*
 * Stand-in for lcmlwp, the native OpenGL renderer of the wallpaper, which is not rebuilt here.
 * It holds the JNI functions that the Java side declares and draws nothing: it keeps what it is
 * given and reports each call with its values through android.util.Log (tag "lcmlwp"), as the
 * renderer logs on a device, so a run under Robolectric shows what reached the renderer.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdint.h>

static struct {
    int sceneid, panType, iceType, showGas, fps, screenClass;
    int width, height;
    float x, y, z;
    int shake;
    int pan;
    float offset;
    long frames;
} scene;

static void report(JNIEnv *env, const char *format, ...) {
    char text[256];
    va_list args;
    va_start(args, format);
    vsnprintf(text, sizeof text, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "lcmlwp"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_icecube_LiveWallpaper_setPreferences(JNIEnv *env, jclass type,
        jint sceneid, jint panType, jint iceType, jint showGas, jint fps, jint screenClass) {
    scene.sceneid = sceneid;
    scene.panType = panType;
    scene.iceType = iceType;
    scene.showGas = showGas;
    scene.fps = fps;
    scene.screenClass = screenClass;
    report(env, "setPreferences sceneid=%d panType=%d iceType=%d showGas=%d fps=%d screenClass=%d",
           sceneid, panType, iceType, showGas, fps, screenClass);
}

JNIEXPORT jlong JNICALL Java_com_selnevio_lwp_lib_GLRenderer_create(JNIEnv *env, jobject renderer, jstring apkPath) {
    const char *path = (*env)->GetStringUTFChars(env, apkPath, NULL);
    report(env, "create apk=%s", path);
    (*env)->ReleaseStringUTFChars(env, apkPath, path);
    /* a new surface starts the scene over, with the preferences already given */
    scene.frames = 0;
    scene.pan = 0;
    scene.offset = 0;
    return (jlong) (intptr_t) &scene;
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_resize(JNIEnv *env, jobject renderer, jlong handle,
        jint width, jint height) {
    scene.width = width;
    scene.height = height;
    report(env, "resize %dx%d", width, height);
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_draw(JNIEnv *env, jobject renderer, jlong handle) {
    report(env, "draw frame=%ld scene=%d offset=%.2f pan=%d", ++scene.frames, scene.sceneid, scene.offset, scene.pan);
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_setOrientation(JNIEnv *env, jobject renderer,
        jfloat x, jfloat y, jfloat z, jint shake) {
    scene.x = x;
    scene.y = y;
    scene.z = z;
    scene.shake = shake;
    report(env, "setOrientation x=%.2f y=%.2f z=%.2f shake=%d", x, y, z, shake);
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_panLeft(JNIEnv *env, jobject renderer) {
    report(env, "panLeft pan=%d", --scene.pan);
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_panRight(JNIEnv *env, jobject renderer) {
    report(env, "panRight pan=%d", ++scene.pan);
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_doubleTap(JNIEnv *env, jobject renderer, jlong handle,
        jfloat x, jfloat y) {
    report(env, "doubleTap handle=%s x=%.1f y=%.1f", handle == (jlong) (intptr_t) &scene ? "scene" : "none", x, y);
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_setOffset(JNIEnv *env, jobject renderer, jfloat xOffset) {
    scene.offset = xOffset;
    report(env, "setOffset %.2f", xOffset);
}
