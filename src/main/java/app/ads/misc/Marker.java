/*
 * Declares an empty final class with no members or behaviour.
 */
package app.ads.misc;

public final class Marker {}
