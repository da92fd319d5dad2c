/*
 * Stand-in for the native PNG library "pngneom": de.norsalin.png.PNG.decode through Debian's
 * libpng. The picture becomes 8-bit gray (transparent parts count as white) and is scaled down, by
 * averaging, so that its longer side is at most the limit the caller passes. Returns 0 and fills
 * the Image on success, 1 for data that libpng can't read.
 */
#include <jni.h>
#include <png.h>
#include <setjmp.h>
#include <stdlib.h>
#include <string.h>

struct source {
    const unsigned char *data;
    size_t size;
    size_t pos;
};

static void read_data(png_structp png, png_bytep out, png_size_t length)
{
    struct source *src = (struct source *) png_get_io_ptr(png);
    if (src->pos + length > src->size)
        png_error(png, "read past the end of the data");
    memcpy(out, src->data + src->pos, length);
    src->pos += length;
}

/* Reads the picture as 8-bit RGBA and returns it as 8-bit gray, or NULL. */
static unsigned char *read_gray(const unsigned char *data, size_t size, png_uint_32 *width, png_uint_32 *height)
{
    png_structp png;
    png_infop info;
    png_bytep volatile rgba = NULL;
    png_bytepp volatile rows = NULL;
    unsigned char *volatile gray = NULL;
    struct source src = { data, size, 0 };
    png_uint_32 x, y;

    if (size < 8 || png_sig_cmp((png_const_bytep) data, 0, 8) != 0)
        return NULL;
    png = png_create_read_struct(PNG_LIBPNG_VER_STRING, NULL, NULL, NULL);
    if (png == NULL)
        return NULL;
    info = png_create_info_struct(png);
    if (info == NULL || setjmp(png_jmpbuf(png))) {
        free(rgba);
        free(rows);
        free(gray);
        png_destroy_read_struct(&png, &info, NULL);
        return NULL;
    }
    png_set_read_fn(png, &src, read_data);
    png_read_info(png, info);
    png_set_expand(png);
    png_set_strip_16(png);
    png_set_gray_to_rgb(png);
    png_set_add_alpha(png, 0xff, PNG_FILLER_AFTER);
    png_set_interlace_handling(png);
    png_read_update_info(png, info);
    *width = png_get_image_width(png, info);
    *height = png_get_image_height(png, info);

    rgba = malloc((size_t) *width * *height * 4);
    rows = malloc(sizeof(png_bytep) * *height);
    gray = malloc((size_t) *width * *height);
    if (rgba == NULL || rows == NULL || gray == NULL)
        png_error(png, "out of memory");
    for (y = 0; y < *height; y++)
        rows[y] = rgba + (size_t) y * *width * 4;
    png_read_image(png, rows);
    png_read_end(png, NULL);

    for (y = 0; y < *height; y++) {
        for (x = 0; x < *width; x++) {
            png_bytep p = rows[y] + x * 4;
            unsigned luma = (299u * p[0] + 587u * p[1] + 114u * p[2]) / 1000u;
            gray[(size_t) y * *width + x] = (unsigned char) ((luma * p[3] + 255u * (255u - p[3])) / 255u);
        }
    }
    free(rgba);
    free(rows);
    png_destroy_read_struct(&png, &info, NULL);
    return gray;
}

JNIEXPORT jint JNICALL
Java_de_norsalin_png_PNG_decode(JNIEnv *env, jclass cls, jbyteArray png, jobject image, jint limit)
{
    png_uint_32 w = 0, h = 0, ow, oh, x, y;
    jsize size;
    jbyte *bytes;
    unsigned char *gray, *out;
    jclass imageClass;
    jbyteArray result;
    (void) cls;

    if (png == NULL || image == NULL)
        return 1;
    size = (*env)->GetArrayLength(env, png);
    bytes = (*env)->GetByteArrayElements(env, png, NULL);
    gray = read_gray((const unsigned char *) bytes, (size_t) size, &w, &h);
    (*env)->ReleaseByteArrayElements(env, png, bytes, JNI_ABORT);
    if (gray == NULL)
        return 1;

    ow = w;
    oh = h;
    if (limit > 0 && (w > (png_uint_32) limit || h > (png_uint_32) limit)) {
        if (w >= h) {
            ow = (png_uint_32) limit;
            oh = (png_uint_32) ((unsigned long long) h * limit / w);
        } else {
            oh = (png_uint_32) limit;
            ow = (png_uint_32) ((unsigned long long) w * limit / h);
        }
        if (ow == 0)
            ow = 1;
        if (oh == 0)
            oh = 1;
    }
    out = malloc((size_t) ow * oh);
    if (out == NULL) {
        free(gray);
        return 1;
    }
    /* each output pixel is the mean of the source pixels it covers */
    for (y = 0; y < oh; y++) {
        png_uint_32 y0 = (png_uint_32) ((unsigned long long) y * h / oh);
        png_uint_32 y1 = (png_uint_32) ((unsigned long long) (y + 1) * h / oh);
        if (y1 <= y0)
            y1 = y0 + 1;
        for (x = 0; x < ow; x++) {
            png_uint_32 x0 = (png_uint_32) ((unsigned long long) x * w / ow);
            png_uint_32 x1 = (png_uint_32) ((unsigned long long) (x + 1) * w / ow);
            unsigned long long sum = 0;
            png_uint_32 i, j;
            if (x1 <= x0)
                x1 = x0 + 1;
            for (j = y0; j < y1; j++)
                for (i = x0; i < x1; i++)
                    sum += gray[(size_t) j * w + i];
            out[(size_t) y * ow + x] = (unsigned char) (sum / ((unsigned long long) (y1 - y0) * (x1 - x0)));
        }
    }
    free(gray);

    result = (*env)->NewByteArray(env, (jsize) (ow * oh));
    if (result == NULL) {
        free(out);
        return 1;
    }
    (*env)->SetByteArrayRegion(env, result, 0, (jsize) (ow * oh), (const jbyte *) out);
    free(out);
    imageClass = (*env)->GetObjectClass(env, image);
    (*env)->SetIntField(env, image, (*env)->GetFieldID(env, imageClass, "width", "I"), (jint) ow);
    (*env)->SetIntField(env, image, (*env)->GetFieldID(env, imageClass, "height", "I"), (jint) oh);
    (*env)->SetObjectField(env, image, (*env)->GetFieldID(env, imageClass, "data", "[B"), result);
    return 0;
}
