/*
 * Names the four ways a scanned code can reach the app.
 */
package de.norsalin.neoreader;

public enum CodeSource {
    CAMERA,
    KEYBOARD,
    GALLERY,
    HISTORY;
}
