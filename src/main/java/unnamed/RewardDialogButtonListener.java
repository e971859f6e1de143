/*
 * Until a button is pressed, the previewed theme lives only in the view model and in
 * ThemeManager.currentTheme. The listener either restores the stored theme or commits
 * currentTheme, and every kind other than 0 takes the rewarded-ad path.
 */
package unnamed;

import android.content.DialogInterface;

import com.cydevex.main.MainActivity;

import app.ads2.RewardedAdManager;
import app.state.AppState;
import app.theme.ThemeManager;

/**
 * Buttons of the theme reward dialog: kind 0 (cancel) puts the saved theme back on screen, kind 1
 * shows the rewarded ad and keeps the previewed theme.
 */
public final class RewardDialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public RewardDialogButtonListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            AppState.applySavedTheme(activity);
            return;
        }
        // The theme is stored as soon as show is called, without waiting for the ad's callback.
        RewardedAdManager.rewardedAd.show(activity, RewardedAdManager.rewardedAdCallback);
        // ThemeClickListener left the previewed theme's name in currentTheme; it is stored now.
        ThemeManager.setCurrentTheme(ThemeManager.currentTheme);
    }
}
