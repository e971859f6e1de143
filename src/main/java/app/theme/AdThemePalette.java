/*
 * Immutable holder for one theme: a name and five ints, all final and set once by a constructor
 * that stores its arguments as given, without checks.
 */
package app.theme;

/**
 * One theme: its name, flash icon, compass drawable, background layout and the primary and accent
 * colours applied to the main screen.
 */
public final class AdThemePalette {
    public final String name;
    public final int flashIcon;
    public final int compassDrawable;
    public final int backgroundLayout;
    public final int primaryColor;
    public final int accentColor;

    public AdThemePalette(String name, int flashIcon, int compassDrawable, int backgroundLayout, int primaryColor, int accentColor) {
        this.name = name;
        this.flashIcon = flashIcon;
        this.compassDrawable = compassDrawable;
        this.backgroundLayout = backgroundLayout;
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
    }
}
