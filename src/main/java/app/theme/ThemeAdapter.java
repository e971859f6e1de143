/*
 * Feeds the static ThemeManager.themes list to a RecyclerView, one theme_item row per palette, so
 * row count and order follow that list. Each bound row shows the palette's compassDrawable and
 * gets a ThemeClickListener carrying the palette, the holder (its way to a context) and a
 * Ref.ObjectRef holding the same palette.
 */
package app.theme;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.direction.compass.R;

import kotlin.jvm.internal.Ref;

public final class ThemeAdapter extends RecyclerView.Adapter<ThemeViewHolder> {
    @Override
    public int getItemCount() {
        return ThemeManager.themes.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        Ref.ObjectRef palette = new Ref.ObjectRef();
        palette.element = ThemeManager.themes.get(position);
        holder.icon.setImageResource(((AdThemePalette) palette.element).compassDrawable);
        holder.icon.setOnClickListener(new ThemeClickListener((AdThemePalette) palette.element, holder, palette));
    }
}
