/* Stand-in for the SIP intercom stack behind com.ixdavo.evertalk.communication.talk: no SIP, no device; it keeps the
 * call state and answers each command through RecvMsg4Jni.dmsgReceiver as the stack would (offhook -> connected,
 * onhook -> stop, unlock -> unlock result 200, monitor -> ringing, setcfg -> registered). */
#include <jni.h>
#include <string.h>

static int g_in_call = 0;
static int g_mic_muted = 0;
static int g_spk_muted = 0;
static float g_mic_gain = 1.0f;
static jobject g_video_window = NULL;

/* Hands one event to the Java side; an exception it throws stays pending for the caller of the native method. */
static void raise_event(JNIEnv *env, const char *url, const char *content)
{
    jclass cls = (*env)->FindClass(env, "com/ixdavo/evertalk/communication/RecvMsg4Jni");
    if (cls == NULL) {
        return;
    }
    jmethodID mid = (*env)->GetStaticMethodID(env, cls, "dmsgReceiver",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (mid != NULL) {
        jstring jurl = (*env)->NewStringUTF(env, url);
        jstring jcontent = (*env)->NewStringUTF(env, content);
        jobject reply = (*env)->CallStaticObjectMethod(env, cls, mid, jurl, jcontent);
        if (reply != NULL) {
            (*env)->DeleteLocalRef(env, reply);
        }
        (*env)->DeleteLocalRef(env, jurl);
        (*env)->DeleteLocalRef(env, jcontent);
    }
    (*env)->DeleteLocalRef(env, cls);
}

/* Copies a Java byte array into buf as a C string, cut to the buffer's size. */
static void copy_bytes(JNIEnv *env, jbyteArray array, char *buf, int size)
{
    buf[0] = '\0';
    if (array == NULL) {
        return;
    }
    jsize len = (*env)->GetArrayLength(env, array);
    if (len > size - 1) {
        len = size - 1;
    }
    (*env)->GetByteArrayRegion(env, array, 0, len, (jbyte *) buf);
    buf[len] = '\0';
}

/* Reads the mute flag: the first digit after the word "mute" in the parameters. */
static int parse_mute(const char *command)
{
    const char *p = strstr(command, "mute");
    if (p == NULL) {
        return 0;
    }
    for (p += 4; *p != '\0'; p++) {
        if (*p >= '0' && *p <= '9') {
            return *p == '1';
        }
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixdavo_evertalk_communication_talk_init(JNIEnv *env, jclass cls)
{
    (void) env;
    (void) cls;
    g_in_call = 0;
    return 0;
}

JNIEXPORT void JNICALL Java_com_ixdavo_evertalk_communication_talk_exit(JNIEnv *env, jclass cls)
{
    (void) cls;
    g_in_call = 0;
    if (g_video_window != NULL) {
        (*env)->DeleteGlobalRef(env, g_video_window);
        g_video_window = NULL;
    }
}

JNIEXPORT void JNICALL Java_com_ixdavo_evertalk_communication_talk_setAppMic(JNIEnv *env, jclass cls, jfloat voice)
{
    (void) env;
    (void) cls;
    g_mic_gain = voice;
}

JNIEXPORT jint JNICALL Java_com_ixdavo_evertalk_communication_talk_setVideoWindow(JNIEnv *env, jclass cls, jobject window)
{
    (void) cls;
    if (g_video_window != NULL) {
        (*env)->DeleteGlobalRef(env, g_video_window);
        g_video_window = NULL;
    }
    if (window != NULL) {
        g_video_window = (*env)->NewGlobalRef(env, window);
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixdavo_evertalk_communication_talk_to(JNIEnv *env, jclass cls, jbyteArray url, jbyteArray command)
{
    char u[128];
    char c[1024];
    (void) cls;
    copy_bytes(env, url, u, sizeof(u));
    copy_bytes(env, command, c, sizeof(c));

    if (strcmp(u, "/talk/offhook") == 0) {
        g_in_call = 1;
        raise_event(env, "/ui/talk/connected", "<params><result>0</result></params>");
    } else if (strcmp(u, "/talk/onhook") == 0) {
        if (g_in_call) {
            g_in_call = 0;
            raise_event(env, "/ui/talk/stop", "<params><result>0</result></params>");
        }
    } else if (strcmp(u, "/talk/monitor") == 0) {
        g_in_call = 1;
        raise_event(env, "/ui/talk/ringing", "<params><result>0</result></params>");
    } else if (strcmp(u, "/talk/unlock") == 0) {
        raise_event(env, "/ui/sip/imsg",
                    "<params><event_url>/talk/unlock</event_url><event>unlock</event><result>200</result></params>");
    } else if (strcmp(u, "/talk/mute/mic") == 0) {
        g_mic_muted = parse_mute(c);
    } else if (strcmp(u, "/talk/mute/spk") == 0) {
        g_spk_muted = parse_mute(c);
    } else if (strcmp(u, "/talk/setcfg") == 0) {
        raise_event(env, "/ui/talk/register", "<params><result>0</result></params>");
    } else if (strcmp(u, "/talk/unregister_user") == 0) {
        g_in_call = 0;
    } else {
        return -1;
    }
    return 0;
}

/* Sends microphone samples to the other party; there is none here, so during a call they are taken and dropped. */
JNIEXPORT jint JNICALL Java_com_ixdavo_evertalk_communication_talk_atx(JNIEnv *env, jclass cls, jshortArray d, jint l)
{
    (void) cls;
    if (!g_in_call || d == NULL || l <= 0) {
        return 0;
    }
    jsize len = (*env)->GetArrayLength(env, d);
    return l < len ? l : len;
}

/* Receives the other party's samples; with no other party a call carries silence. */
JNIEXPORT jint JNICALL Java_com_ixdavo_evertalk_communication_talk_arx(JNIEnv *env, jclass cls, jshortArray b, jint l)
{
    (void) cls;
    if (!g_in_call || b == NULL || l <= 0) {
        return 0;
    }
    jsize len = (*env)->GetArrayLength(env, b);
    jsize n = l < len ? l : len;
    jshort *samples = (*env)->GetShortArrayElements(env, b, NULL);
    if (samples == NULL) {
        return 0;
    }
    memset(samples, 0, (size_t) n * sizeof(jshort));
    (*env)->ReleaseShortArrayElements(env, b, samples, 0);
    return n;
}

/* Sends a SIP instant message; no device receives it here, so it is accepted and goes no further. */
JNIEXPORT jint JNICALL Java_com_ixdavo_evertalk_communication_talk_sendImsg(JNIEnv *env, jclass cls, jstring to, jstring content)
{
    (void) env;
    (void) cls;
    (void) to;
    (void) content;
    return 0;
}
