/*
 * Stand-in for the app's missing native library "srl" (libsrl.so), which is not available.
 * It defines com.elreza.tv.utils.Utils.request(...) for the stub shop server in stubs/server:
 * POSTs op=<httpReqMode>, v, sid, did, key, ua and p0..pN (the list's elements, in order) as an
 * application/x-www-form-urlencoded UTF-8 form over plain HTTP/1.0 to the url argument
 * (http://host[:port][/path] only), and returns the reply's body decoded as UTF-8.
 * Throws java.io.IOException when the host can't be reached or the reply has no body.
 * The key is passed on unread.
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libsrl.so srl.c
 */
#include <jni.h>
#include <netdb.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/types.h>
#include <unistd.h>

typedef struct { char *p; size_t n, cap; } buf_t;

static int put(buf_t *b, const void *s, size_t n) {
	if (b->n + n + 1 > b->cap) {
		size_t cap = (b->n + n + 1) * 2;
		char *p = realloc(b->p, cap);
		if (!p) return -1;
		b->p = p; b->cap = cap;
	}
	memcpy(b->p + b->n, s, n);
	b->n += n;
	b->p[b->n] = 0;
	return 0;
}

static int throw_io(JNIEnv *env, const char *msg) {
	jclass c = (*env)->FindClass(env, "java/io/IOException");
	if (c) (*env)->ThrowNew(env, c, msg);
	return -1;
}

/* Appends "&name=value" with value (a String, another Object's toString(), or null for empty)
   taken as UTF-8 bytes through String.getBytes("UTF-8") and percent-encoded. */
static int field(JNIEnv *env, buf_t *b, const char *name, jobject value) {
	static const char hex[] = "0123456789ABCDEF";
	if (b->n && put(b, "&", 1)) return -1;
	if (put(b, name, strlen(name)) || put(b, "=", 1)) return -1;
	if (!value) return 0;
	jclass oc = (*env)->FindClass(env, "java/lang/Object");
	jstring s = (*env)->CallObjectMethod(env, value,
		(*env)->GetMethodID(env, oc, "toString", "()Ljava/lang/String;"));
	(*env)->DeleteLocalRef(env, oc);
	if ((*env)->ExceptionCheck(env)) return -1;
	if (!s) return 0;
	jclass sc = (*env)->FindClass(env, "java/lang/String");
	jstring utf8 = (*env)->NewStringUTF(env, "UTF-8");
	jbyteArray a = (*env)->CallObjectMethod(env, s,
		(*env)->GetMethodID(env, sc, "getBytes", "(Ljava/lang/String;)[B"), utf8);
	(*env)->DeleteLocalRef(env, sc);
	(*env)->DeleteLocalRef(env, utf8);
	(*env)->DeleteLocalRef(env, s);
	if ((*env)->ExceptionCheck(env)) return -1;
	jsize len = (*env)->GetArrayLength(env, a);
	jbyte *bytes = (*env)->GetByteArrayElements(env, a, NULL);
	int rc = 0;
	for (jsize i = 0; i < len && !rc; i++) {
		unsigned char c = (unsigned char) bytes[i];
		char e[3] = { '%', hex[c >> 4], hex[c & 15] };
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || (c && strchr("-._~", c)))
			rc = put(b, &c, 1);
		else
			rc = put(b, e, 3);
	}
	(*env)->ReleaseByteArrayElements(env, a, bytes, JNI_ABORT);
	(*env)->DeleteLocalRef(env, a);
	return rc;
}

/* Sends all n bytes, or throws. */
static int send_all(JNIEnv *env, int fd, const char *p, size_t n) {
	while (n) {
		ssize_t w = send(fd, p, n, 0);
		if (w <= 0) return throw_io(env, "send failed");
		p += w;
		n -= (size_t) w;
	}
	return 0;
}

/* POSTs the form to http://host[:port][/path] and reads the whole reply into resp. */
static int post(JNIEnv *env, const char *u, const buf_t *form, buf_t *resp) {
	char host[256], port[8] = "80", head[1600], chunk[8192];
	const char *h, *slash, *end, *colon;
	struct addrinfo hints, *ai, *a;
	size_t hl, pl;
	ssize_t r;
	int fd = -1, rc;

	if (!u || strncmp(u, "http://", 7) != 0) return throw_io(env, "unsupported url");
	h = u + 7;
	slash = strchr(h, '/');
	end = slash ? slash : h + strlen(h);
	colon = memchr(h, ':', (size_t) (end - h));
	hl = (size_t) ((colon ? colon : end) - h);
	pl = colon ? (size_t) (end - colon - 1) : 0;
	if (!hl || hl >= sizeof host || pl >= sizeof port || (slash && strlen(slash) >= 1024))
		return throw_io(env, "unsupported url");
	memcpy(host, h, hl);
	host[hl] = 0;
	if (colon) { memcpy(port, colon + 1, pl); port[pl] = 0; }
	snprintf(head, sizeof head, "POST %s HTTP/1.0\r\nHost: %.*s\r\n"
		"Content-Type: application/x-www-form-urlencoded; charset=UTF-8\r\n"
		"Content-Length: %lu\r\nConnection: close\r\n\r\n",
		slash ? slash : "/", (int) (end - h), h, (unsigned long) form->n);

	memset(&hints, 0, sizeof hints);
	hints.ai_family = AF_UNSPEC;
	hints.ai_socktype = SOCK_STREAM;
	if (getaddrinfo(host, port, &hints, &ai) != 0) return throw_io(env, "unknown host");
	for (a = ai; a && fd < 0; a = a->ai_next) {
		fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
		if (fd >= 0 && connect(fd, a->ai_addr, a->ai_addrlen) != 0) { close(fd); fd = -1; }
	}
	freeaddrinfo(ai);
	if (fd < 0) return throw_io(env, "connect failed");
	rc = send_all(env, fd, head, strlen(head));
	if (!rc) rc = send_all(env, fd, form->p, form->n);
	while (!rc && (r = recv(fd, chunk, sizeof chunk, 0)) != 0)
		rc = r < 0 ? throw_io(env, "receive failed") : put(resp, chunk, (size_t) r);
	close(fd);
	return rc;
}

/* The form: op, v, sid, did, key, ua, then p0..pN from the List. */
static int build_form(JNIEnv *env, buf_t *b, jint op, jstring v, jstring sid, jstring did, jstring key,
		jstring ua, jobject list) {
	char name[16];
	jclass ic = (*env)->FindClass(env, "java/lang/Integer");
	jobject opObj = (*env)->CallStaticObjectMethod(env, ic,
		(*env)->GetStaticMethodID(env, ic, "valueOf", "(I)Ljava/lang/Integer;"), op);
	if (field(env, b, "op", opObj) || field(env, b, "v", v) || field(env, b, "sid", sid)
			|| field(env, b, "did", did) || field(env, b, "key", key) || field(env, b, "ua", ua))
		return -1;
	if (list) {
		jclass lc = (*env)->FindClass(env, "java/util/List");
		jmethodID get = (*env)->GetMethodID(env, lc, "get", "(I)Ljava/lang/Object;");
		jint n = (*env)->CallIntMethod(env, list, (*env)->GetMethodID(env, lc, "size", "()I"));
		for (jint i = 0; i < n; i++) {
			jobject item = (*env)->CallObjectMethod(env, list, get, i);
			snprintf(name, sizeof name, "p%d", (int) i);
			if ((*env)->ExceptionCheck(env) || field(env, b, name, item)) return -1;
			(*env)->DeleteLocalRef(env, item);
		}
	}
	return 0;
}

JNIEXPORT jstring JNICALL Java_com_elreza_tv_utils_Utils_request(JNIEnv *env, jobject self,
		jstring version, jstring sessionid, jstring deviceid, jstring key, jstring url,
		jint httpReqMode, jstring userAgent, jobject list) {
	buf_t form = {0}, resp = {0};
	jstring result = NULL;
	(void) self;
	if (!build_form(env, &form, httpReqMode, version, sessionid, deviceid, key, userAgent, list)) {
		const char *u = url ? (*env)->GetStringUTFChars(env, url, NULL) : NULL;
		int rc = post(env, u, &form, &resp);
		if (u) (*env)->ReleaseStringUTFChars(env, url, u);
		/* the body after the headers, as new String(bytes, "UTF-8") */
		char *sep = rc || !resp.p ? NULL : strstr(resp.p, "\r\n\r\n");
		size_t blen = sep ? resp.n - (size_t) (sep + 4 - resp.p) : 0;
		if (!rc && !blen) throw_io(env, "reply without body");
		if (blen) {
			jbyteArray bytes = (*env)->NewByteArray(env, (jsize) blen);
			jclass sc = (*env)->FindClass(env, "java/lang/String");
			if (bytes) {
				(*env)->SetByteArrayRegion(env, bytes, 0, (jsize) blen, (const jbyte *) (sep + 4));
				result = (*env)->NewObject(env, sc, (*env)->GetMethodID(env, sc, "<init>",
					"([BLjava/lang/String;)V"), bytes, (*env)->NewStringUTF(env, "UTF-8"));
			}
		}
	}
	if (!result && !(*env)->ExceptionCheck(env)) throw_io(env, "out of memory");
	free(form.p);
	free(resp.p);
	return result;
}
