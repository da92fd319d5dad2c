/*
 * Stand-in for the native barcode engine library "lavalib", which can't be had here. It holds the
 * ViewfinderView native that the code calls; the engine's decoding options are accepted and left
 * unused, because decoding itself is done by the Java Decoder on ZXing.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_de_norsalin_neoreadersdk_ViewfinderView_setDecodingParameters(JNIEnv *env, jobject view, jobject map)
{
    (void) env;
    (void) view;
    (void) map;
}
