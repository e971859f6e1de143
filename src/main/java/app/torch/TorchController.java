/*
 * Switches the device torch through one of two back ends chosen by SDK level. From API 23 it uses
 * camera2's CameraManager through a lazily built TorchManager; below that it sets the flash mode
 * on the legacy Camera. All state is static, so every instance shares one camera, one manager and
 * one context, and each constructor call overwrites that context. TorchHandler turns the torch on
 * and opens the legacy camera, while this class reads the state and turns it off.
 */
package app.torch;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class TorchController {


    public static Camera camera; // used below API 23
    public static Camera.Parameters cameraParams; // used below API 23
    public static Context context; // used from API 23
    public static TorchManager torchManager; // used from API 23
    /**
     * Cached result of supportsTorchApi, set by each constructor call and read by TorchHandler.
     */
    public static boolean torchApiSupported = false;

    public TorchController(Context context) {
        TorchController.context = context;
        torchApiSupported = supportsTorchApi();
    }

    public boolean isTorchOn() {
        if (supportsTorchApi()) {
            if (torchManager == null) {
                initManager();
            }
            // Mirrors the last torch callback seen by TorchManager, so it stays false until the
            // system reports a change.
            return torchManager.torchOn;
        } else if (camera != null && cameraParams != null) {
            // Reads the flash mode from the camera's current parameters, not from the cached
            // cameraParams.
            return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
        } else {
            return false;
        }
    }


    /*********************************************** Execute Torch Tasks **********************************************/


    /**
     * Turn OFF the Torch Light
     */
    public void turnOff() {
        if (supportsTorchApi()) {
            if (torchManager == null) {
                // When no manager exists yet, the call only creates it and returns without
                // switching the torch.
                initManager();
                return;
            }

            setTorch(false);
        } else if (camera != null && cameraParams != null) {
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParams);
        }
    }



    /*********************************************** Execute Torch Tasks End **********************************************/


    /*********************************************** Manage Torch State **********************************************/


    public final void initManager() {
        if (torchManager == null) {
            torchManager = new TorchManager(context);
        }
    }

    @RequiresApi(23)
    public final void setTorch(boolean b) {
        CameraManager cameraManager = torchManager.cameraManager;
        try {
            // Only the first camera id is switched; with no ids nothing happens, and any failure
            // is swallowed.
            String[] cameraIds = cameraManager.getCameraIdList();
            if (cameraIds.length > 0) {
                cameraManager.setTorchMode(cameraIds[0], b);
            }
        } catch (Throwable ignored) {
        }
    }


    public final boolean supportsTorchApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    /*********************************************** Manage Torch State End **********************************************/


}
