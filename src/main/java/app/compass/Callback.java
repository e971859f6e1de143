/*
 * A single action that takes no arguments and returns nothing.
 */
package app.compass;

public interface Callback {
    void call();
}
