// Stand-in for d.d.a.b.a, an unidentified (obfuscated) analytics SDK the app starts in
// com/cydevex/App.java; its real library can't be named or had here, so it keeps the name the code
// uses. a(boolean) turns its logging on; a(Context, String) starts it, which it logs when logging
// is on. It sends nothing anywhere.
package d.d.a.b;

import android.content.Context;
import android.util.Log;

public class a {
    private static final String TAG = "AnalyticsSdk";

    private boolean logEnabled;

    public a() {
    }

    public void a(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void a(Context context, String apiKey) {
        if (logEnabled) {
            Log.i(TAG, "started for " + context.getPackageName());
        }
    }
}
