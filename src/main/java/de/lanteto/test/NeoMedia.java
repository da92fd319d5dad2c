package de.lanteto.test;

/**
 * Declares no members; shares its simple name with de.lanteto.android.NeoMedia, so imports must
 * name the package.
 */
public class NeoMedia {
}
