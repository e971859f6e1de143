/*
 * Static registry of the theme palettes, filled once by the static initializer in a fixed order
 * and mirrored into a name-keyed TreeMap and a name list. The chosen theme is persisted as a name
 * under "current_theme" in Prefs; getCurrentTheme resolves that name back to a palette, while the
 * currentTheme field is a separate in-memory name set elsewhere and not read here.
 */
package app.theme;

import com.direction.compass.R;

import app.ads.CommonUtils;
import app.ads2.AdFlags;
import app.prefs.Prefs;

import java.util.ArrayList;
import java.util.TreeMap;

public final class ThemeManager {
    public static String currentTheme;
    public static TreeMap<String, AdThemePalette> themesByName = new TreeMap<>();
    public static ArrayList<AdThemePalette> themes = new ArrayList<>();
    public static ArrayList<String> themeNames = new ArrayList<>();

    /**
     * Writes the name only; nothing here checks it against themeNames, so unknown names are
     * resolved at read time by getCurrentTheme.
     */
    public static final void setCurrentTheme(String str) {
        Prefs.prefs.edit().putString("current_theme", str).apply();
    }

    static {
        themes.add(new AdThemePalette("default", R.drawable.ic_flashlight_on, R.drawable.ic_theme_default_compass, R.layout.view_default, (int) 4278190080L, (int) 4278190080L));
        themes.add(new AdThemePalette("india_0", R.drawable.ic_flashlight_on, R.drawable.ic_theme_india_compass, R.layout.view_india, (int) 4279904078L, (int) 4279904078L));
        themes.add(new AdThemePalette("india_1", R.drawable.ic_flashlight_on, R.drawable.ic_theme_india_compass, R.layout.view_india2, (int) 4279904078L, (int) 4279904078L));
        themes.add(new AdThemePalette("world0", R.drawable.ic_flashlight_on, R.drawable.ic_theme_simple3_compass, R.layout.view_simple3, (int) 4278190080L, 0));
        themes.add(new AdThemePalette("mosque", R.drawable.ic_flashlight_on, R.drawable.ic_theme_mosque_compass, R.layout.view_mosque, (int) 4294961436L, (int) 4294904587L));
        themes.add(new AdThemePalette("galaxy", R.drawable.ic_flashlight_on, R.drawable.ic_theme_galaxy_compass, R.layout.view_galaxy, (int) 4278255594L, (int) 4278255594L));
        themes.add(new AdThemePalette("s0", R.drawable.ic_flashlight_on, R.drawable.ic_theme_simple0_compass, R.layout.view_simple0, (int) 4279511372L, 0));
        themes.add(new AdThemePalette("s1", R.drawable.ic_flashlight_on, R.drawable.ic_theme_simple1_compass, R.layout.view_simple1, (int) 4293252528L, 0));
        themes.add(new AdThemePalette("s2", R.drawable.ic_flashlight_on, R.drawable.ic_theme_simple2_compass, R.layout.view_simple2, (int) 4294967295L, 0));
        themes.add(new AdThemePalette("s4", R.drawable.ic_flashlight_on, R.drawable.theme_simple4_compass, R.layout.view_simple4, (int) 4294967295L, 0));
        themes.add(new AdThemePalette("navigator", R.drawable.ic_flashlight_on, R.drawable.ic_theme_navigator_compass, R.layout.view_navigator, (int) 4278190080L, (int) 4292214574L));
        // The list order sets the grid order, and index 0, "default", is the fallback for unknown
        // names.
        for (AdThemePalette adThemePalette : themes) {
            themesByName.put(adThemePalette.name, adThemePalette);
            themeNames.add(adThemePalette.name);
        }
    }

    public static final AdThemePalette getCurrentTheme() {
        // The remote "theme_def" value is used only when no "current_theme" was saved, and
        // AdFlags.isQibla() forces "mosque" over both. A name not in themeNames, e.g. one no
        // longer registered, falls back to themeNames.get(0), "default".
        String defaultTheme = CommonUtils.getRemoteConfig().getString("theme_def");
        String string = Prefs.prefs.getString("current_theme", defaultTheme);
        if (AdFlags.isQibla()) {
            string = "mosque";
        }
        Object obj = themesByName.get(!themeNames.contains(string) ? themeNames.get(0) : string);
        if (obj == null) {
            throw new NullPointerException();
        }
        return (AdThemePalette) obj;
    }
}
