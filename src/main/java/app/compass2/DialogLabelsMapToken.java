/*
 * Gson type token for a JSON object mapping string keys to DialogLabels.
 */
package app.compass2;

import java.util.Map;

public final class DialogLabelsMapToken extends com.google.gson.reflect.TypeToken<Map<String, ? extends DialogLabels>> {}
