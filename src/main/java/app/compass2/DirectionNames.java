package app.compass2;

import d.f.b.c.e.r.f_2;
import k.c;

import java.util.HashMap;

public final class DirectionNames {

    public static final DirectionNames INSTANCE = null;
    public static final c directions = f_2.a(DirectionsLoader.INSTANCE);

    // Return the map of all directions for each language.
    public static final HashMap<String, String[]> getDirections() {
        // Cast is unchecked; a wrong element type fails only when read.
        return (HashMap)DirectionNames.directions.getValue();
    }
}
