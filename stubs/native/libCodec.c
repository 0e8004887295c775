/* Stand-in for the Codec library behind com.pelnerio.lib.VideoCodec and AudioCodec. Video: no H.264 decoding; each
 * packet passed to decode yields one plain grey 640x480 frame through onBmpColors. Audio: not GSM 06.10 but G.711
 * mu-law, 160 samples (20 ms at 8 kHz) per block: encode turns 16-bit little-endian PCM into one byte per sample,
 * decode does the reverse. */
#include <jni.h>
#include <stdlib.h>

#define MAX_HANDLES 16
#define FRAME_WIDTH 640
#define FRAME_HEIGHT 480
#define FRAME_COLOR ((jint) 0xFF808080)
#define BLOCK_SAMPLES 160
#define ULAW_BIAS 0x84
#define ULAW_CLIP 32635

/* Slot i is handle i + 1, so 0 stays "no codec" for the Java side. */
static int g_video_open[MAX_HANDLES];
static int g_audio_open[MAX_HANDLES];

static jint open_slot(int *slots)
{
    for (int i = 0; i < MAX_HANDLES; i++) {
        if (!slots[i]) {
            slots[i] = 1;
            return i + 1;
        }
    }
    return 0;
}

static int is_open(const int *slots, jint handle)
{
    return handle >= 1 && handle <= MAX_HANDLES && slots[handle - 1];
}

static void close_slot(int *slots, jint handle)
{
    if (is_open(slots, handle)) {
        slots[handle - 1] = 0;
    }
}

JNIEXPORT jint JNICALL Java_com_pelnerio_lib_VideoCodec_nativeCodecOpen(JNIEnv *env, jobject thiz)
{
    (void) env;
    (void) thiz;
    return open_slot(g_video_open);
}

JNIEXPORT void JNICALL Java_com_pelnerio_lib_VideoCodec_nativeCodecClose(JNIEnv *env, jobject thiz, jint handle)
{
    (void) env;
    (void) thiz;
    close_slot(g_video_open, handle);
}

JNIEXPORT void JNICALL Java_com_pelnerio_lib_VideoCodec_nativeDecode(JNIEnv *env, jobject thiz, jint handle,
                                                                       jbyteArray data, jint off, jint len)
{
    if (!is_open(g_video_open, handle) || data == NULL || off < 0 || len <= 0) {
        return;
    }
    jsize size = (*env)->GetArrayLength(env, data);
    if (off > size || len > size - off) {
        return;
    }
    jsize pixels = FRAME_WIDTH * FRAME_HEIGHT;
    jint *frame = malloc((size_t) pixels * sizeof(jint));
    if (frame == NULL) {
        return;
    }
    for (jsize i = 0; i < pixels; i++) {
        frame[i] = FRAME_COLOR;
    }
    jintArray colors = (*env)->NewIntArray(env, pixels);
    if (colors != NULL) {
        (*env)->SetIntArrayRegion(env, colors, 0, pixels, frame);
    }
    free(frame);
    if (colors == NULL) {
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID mid = (*env)->GetMethodID(env, cls, "onBmpColors", "([III)V");
    if (mid != NULL) {
        (*env)->CallVoidMethod(env, thiz, mid, colors, FRAME_WIDTH, FRAME_HEIGHT);
    }
    (*env)->DeleteLocalRef(env, cls);
    (*env)->DeleteLocalRef(env, colors);
}

static unsigned char linear_to_ulaw(int pcm)
{
    int sign = (pcm >> 8) & 0x80;
    if (sign) {
        pcm = -pcm;
    }
    if (pcm > ULAW_CLIP) {
        pcm = ULAW_CLIP;
    }
    pcm += ULAW_BIAS;
    int exponent = 7;
    for (int mask = 0x4000; (pcm & mask) == 0 && exponent > 0; mask >>= 1) {
        exponent--;
    }
    int mantissa = (pcm >> (exponent + 3)) & 0x0F;
    return (unsigned char) ~(sign | (exponent << 4) | mantissa);
}

static int ulaw_to_linear(unsigned char u)
{
    u = (unsigned char) ~u;
    int exponent = (u >> 4) & 0x07;
    int mantissa = u & 0x0F;
    int sample = (((mantissa << 3) + ULAW_BIAS) << exponent) - ULAW_BIAS;
    return (u & 0x80) ? -sample : sample;
}

JNIEXPORT jint JNICALL Java_com_pelnerio_lib_AudioCodec_nativeCreateGsm(JNIEnv *env, jobject thiz)
{
    (void) env;
    (void) thiz;
    return open_slot(g_audio_open);
}

JNIEXPORT void JNICALL Java_com_pelnerio_lib_AudioCodec_nativeDestroyGsm(JNIEnv *env, jobject thiz, jint handle)
{
    (void) env;
    (void) thiz;
    close_slot(g_audio_open, handle);
}

/* Encodes block_no blocks, or as many samples as both arrays hold. */
JNIEXPORT void JNICALL Java_com_pelnerio_lib_AudioCodec_nativeGsmEncode(JNIEnv *env, jobject thiz, jint handle,
                                                                          jbyteArray dst, jbyteArray src, jint block_no)
{
    (void) thiz;
    if (!is_open(g_audio_open, handle) || dst == NULL || src == NULL || block_no <= 0) {
        return;
    }
    jsize n = block_no * BLOCK_SAMPLES;
    jsize srcSamples = (*env)->GetArrayLength(env, src) / 2;
    jsize dstBytes = (*env)->GetArrayLength(env, dst);
    if (n > srcSamples) {
        n = srcSamples;
    }
    if (n > dstBytes) {
        n = dstBytes;
    }
    jbyte *in = (*env)->GetByteArrayElements(env, src, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, dst, NULL);
    if (in != NULL && out != NULL) {
        for (jsize i = 0; i < n; i++) {
            int pcm = (short) (((unsigned char) in[2 * i]) | (((unsigned char) in[2 * i + 1]) << 8));
            out[i] = (jbyte) linear_to_ulaw(pcm);
        }
    }
    if (in != NULL) {
        (*env)->ReleaseByteArrayElements(env, src, in, JNI_ABORT);
    }
    if (out != NULL) {
        (*env)->ReleaseByteArrayElements(env, dst, out, 0);
    }
}

/* Decodes block_no blocks, or as many samples as both arrays hold. */
JNIEXPORT void JNICALL Java_com_pelnerio_lib_AudioCodec_nativeGsmDecode(JNIEnv *env, jobject thiz, jint handle,
                                                                          jbyteArray dst, jbyteArray src, jint block_no)
{
    (void) thiz;
    if (!is_open(g_audio_open, handle) || dst == NULL || src == NULL || block_no <= 0) {
        return;
    }
    jsize n = block_no * BLOCK_SAMPLES;
    jsize srcBytes = (*env)->GetArrayLength(env, src);
    jsize dstSamples = (*env)->GetArrayLength(env, dst) / 2;
    if (n > srcBytes) {
        n = srcBytes;
    }
    if (n > dstSamples) {
        n = dstSamples;
    }
    jbyte *in = (*env)->GetByteArrayElements(env, src, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, dst, NULL);
    if (in != NULL && out != NULL) {
        for (jsize i = 0; i < n; i++) {
            int pcm = ulaw_to_linear((unsigned char) in[i]);
            out[2 * i] = (jbyte) (pcm & 0xFF);
            out[2 * i + 1] = (jbyte) ((pcm >> 8) & 0xFF);
        }
    }
    if (in != NULL) {
        (*env)->ReleaseByteArrayElements(env, src, in, JNI_ABORT);
    }
    if (out != NULL) {
        (*env)->ReleaseByteArrayElements(env, dst, out, 0);
    }
}
