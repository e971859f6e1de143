/*
 * Runs torch commands posted as Messages. A positive what turns the torch on; zero or negative
 * turns it off through TorchController.turnOff. The controller is held weakly, so messages that
 * arrive after it has been collected do nothing. Turning on uses setTorch from API 23. Below that
 * it opens the legacy camera on first use, then sets torch flash mode and starts the preview.
 */
package app.torch;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

public class TorchHandler extends Handler {

    /**
     * Weak so a queued message does not keep the controller alive.
     */
    public final WeakReference<TorchController> controllerRef;

    public TorchHandler(TorchController controller) {
        super();
        controllerRef = new WeakReference<>(controller);
    }

    @Override
    public void handleMessage(Message inputMessage) {
        super.handleMessage(inputMessage);
        if (inputMessage.what > 0) {
            TorchController controller = controllerRef.get();
            if (controller == null) {
                // A collected controller: the message is skipped.
                return;
            }
            if (TorchController.torchApiSupported) {
                if (TorchController.torchManager == null) {
                    // The shared manager must exist first, because setTorch reads its
                    // cameraManager.
                    controller.initManager();
                }
                controller.setTorch(true);
            } else {
                // Open the legacy camera once, with the flash off
                if ((TorchController.camera == null || TorchController.cameraParams == null)
                        && !TorchController.torchApiSupported && TorchController.camera == null) {
                    try {
                        // Failures here are only logged. Either camera or cameraParams is then
                        // left null, and the torch step below is skipped.
                        TorchController.camera = Camera.open();
                        TorchController.cameraParams = TorchController.camera.getParameters();
                        TorchController.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        TorchController.camera.setParameters(TorchController.cameraParams);
                    } catch (Exception e) {
                        Log.e("a", "setup mCamera " + e.getMessage());
                    }
                }
                if (TorchController.camera != null) {
                    Camera.Parameters params = TorchController.cameraParams;
                    if (params != null) {
                        try {
                            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            TorchController.camera.setParameters(TorchController.cameraParams);
                            // Errors from setting torch mode or starting the preview are ignored.
                            TorchController.camera.startPreview();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        } else {
            // The off path also skips the message when the controller has been collected.
            TorchController controller = controllerRef.get();
            if (controller != null) {
                controller.turnOff();
            }
        }
    }
}
