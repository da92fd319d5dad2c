package de.lanteto.android;

/**
 * Declares no members; shares its simple name with de.lanteto.test.NeoMedia, so imports must name
 * the package.
 */
public class NeoMedia {
}
