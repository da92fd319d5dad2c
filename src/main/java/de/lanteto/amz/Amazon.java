/*
 * Declares an empty public class with no fields or methods.
 */
package de.lanteto.amz;

public class Amazon {
}
