/*
 * Shared bottom system inset, written by InsetsApplier; 100 until first update.
 */
package app.ads;

public final class InsetStore {
  public static int bottomInset = 100;
}
