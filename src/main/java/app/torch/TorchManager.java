/*
 * Wraps the system CameraManager and copies torch state into torchOn through a callback registered
 * on construction and delivered on the main looper.
 */
package app.torch;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

public class TorchManager {

    public final CameraManager cameraManager;
    public boolean torchOn;

    public Context context;

    @RequiresApi(23)
    public TorchManager(Context context) {
        this.context = context;
        // Needs API 23 because registerTorchCallback exists only from that level.
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                super.onTorchModeChanged(cameraId, enabled);
                // Reports for any camera id update the same flag, so with several cameras torchOn
                // holds the latest report.
                torchOn = enabled;
            }

            @Override
            public void onTorchModeUnavailable(String cameraId) {
                super.onTorchModeUnavailable(cameraId);
            }

        }, new Handler(Looper.getMainLooper()));
    }
}
