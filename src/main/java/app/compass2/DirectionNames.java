package app.compass2;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashMap;

public final class DirectionNames {

    public static final Lazy directions = LazyKt.lazy(DirectionsLoader.INSTANCE);

    // Return the map of all directions for each language.
    public static final HashMap<String, String[]> getDirections() {
        // Cast is unchecked; a wrong element type fails only when read.
        return (HashMap)DirectionNames.directions.getValue();
    }
}
