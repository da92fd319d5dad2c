package de.norsalin.java.lang;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Vector;

/**
 * Shares its simple name with java.lang.String, so the platform type must be written fully
 * qualified here.
 */
public class String {

    /**
     * Decodes a 'raw' string.
     *
     * @param raw      Raw string
     * @param encoding Character encoding
     * @return Decoded string
     */
    public static java.lang.String decode(java.lang.String raw, java.lang.String encoding) {
        // Starts as raw, so an unknown encoding returns the input unchanged.
        java.lang.String decoded = raw;
        try {
            // '+' also becomes a space, e.g. "a+b%20c" gives "a b c"; a malformed escape such as
            // "%2" throws IllegalArgumentException, which is not caught.
            decoded = URLDecoder.decode(raw, encoding);
        } catch (UnsupportedEncodingException ignored) {
            // Unsupported encoding: the raw string is returned unchanged.
        }
        return decoded;
    }

    /**
     * Decodes a vector of 'raw' strings in place.
     *
     * @param decoded Vector with raw strings, where the strings are decoded in place.
     * @param encoding Character encoding
     */
    public static void decode(Vector<java.lang.String> decoded, java.lang.String encoding) {
        // A null vector is a no-op.
        if (decoded != null) {
            for (int i = 0; i < decoded.size(); i++) {
                // Replaces by index, so the caller's vector is changed while its size stays the
                // same.
                decoded.set(i, decode(decoded.get(i), encoding));
            }
        }
    }
}
