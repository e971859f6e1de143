/*
 * Holds a lazily inflated ad_native layout and caches child lookups by view ID. getView inflates
 * the layout on its first call using the stored context, and findCachedView resolves children
 * against that root.
 */
package app.ads2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.direction.compass.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdViewHolder {
    /**
     * Keyed by boxed int view ID and created on the first findCachedView call.
     */
    public HashMap viewCache;
    public final Context context;

    public final Lazy view$delegate;

    public View getView() {
        return (View)view$delegate.getValue();
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        // A miss also covers IDs whose earlier lookup found nothing, since null is stored for
        // them, so those IDs are searched again on every call.
        if (view == null) {
            View base_view = getView();
            if (base_view == null) {
                return null;
            }

            view = base_view.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public AdViewHolder(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;

        final class ViewFactory extends Lambda<View> implements Function0<View> {
            @Override
            public View invoke() {
                // Inflated with no parent, so the view stays detached until a caller adds it
                // somewhere.
                return LayoutInflater.from(AdViewHolder.this.context).inflate(R.layout.ad_native, null);
            }

            ViewFactory() {
                super(0);
            }
        }

        this.view$delegate = LazyKt.lazy(new ViewFactory());
    }
}
