/*
 * Stand-in for the GPU image library's camera device holder, which is not served: it opens
 * android.hardware.Camera and sets its flash mode; no preview frames are read.
 */
package org.wysaid.camera;

import android.hardware.Camera;

import java.util.List;

public class CameraInstance {
    private static final CameraInstance instance = new CameraInstance();
    private Camera camera;

    public static synchronized CameraInstance getInstance() {
        return instance;
    }

    /** Opens the camera that faces as given (a Camera.CameraInfo facing), else the first one. */
    public synchronized boolean tryOpenCamera(int facing) {
        stopCamera();
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            camera = null;
        }
        return camera != null;
    }

    public synchronized void stopCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public synchronized boolean isCameraOpened() {
        return camera != null;
    }

    /** True when the open camera supports the mode, which is then set. */
    public synchronized boolean setFlashLightMode(String mode) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(mode)) {
            return false;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        return true;
    }
}
