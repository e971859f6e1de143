/*
 * Gson type token for a JSON object mapping string keys to string arrays.
 */
package app.compass2;

import java.util.HashMap;

public final class DirectionNamesToken extends com.google.gson.reflect.TypeToken<HashMap<String, String[]>> {}
