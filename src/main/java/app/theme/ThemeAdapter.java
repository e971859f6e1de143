package app.theme;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeAdapter extends RecyclerView.Adapter<ThemeViewHolder> {
    @Override
    public int getItemCount() {
        ThemeManager themeManager = ThemeManager.INSTANCE;
        return ThemeManager.themes.size();
    }
}
