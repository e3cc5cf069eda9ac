/*
 * Stand-in for the GPU image library's camera preview and GL filter renderer, which is not served:
 * it renders nothing, keeps which camera faces forward, the filter and the picture size it is given, opens
 * the camera through CameraInstance, and a picture is a plain bitmap of the picture size.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import org.wysaid.camera.CameraInstance;

public class CameraGLSurfaceView extends GLSurfaceView {
    public interface OnCreateCallback {
        void createOver(boolean success);
    }

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }

    public String filterConfig = "";
    public float filterIntensity = 1.0f;
    private boolean isCameraBackForward = true;
    private int pictureWidth = 480;
    private int pictureHeight = 640;

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void presetCameraForward(boolean isBackForward) {
        isCameraBackForward = isBackForward;
    }

    public boolean isCameraBackForward() {
        return isCameraBackForward;
    }

    /** Nothing is recorded or rendered, so the recording size and the fit are not used. */
    public void presetRecordingSize(int width, int height) {
    }

    public void setPictureSize(int width, int height, boolean isBigger) {
        pictureWidth = width;
        pictureHeight = height;
    }

    public void setFitFullView(boolean fit) {
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    /** Calls back once the view is ready to take a filter. */
    public void setOnCreateCallback(final OnCreateCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.createOver(true);
            }
        });
    }

    public void switchCamera() {
        isCameraBackForward = !isCameraBackForward;
        openCamera();
    }

    public boolean setFlashLightMode(String mode) {
        return CameraInstance.getInstance().setFlashLightMode(mode);
    }

    @Override
    public void onResume() {
        openCamera();
    }

    @Override
    public void onPause() {
        CameraInstance.getInstance().stopCamera();
    }

    public void release(Runnable callback) {
        CameraInstance.getInstance().stopCamera();
        if (callback != null) {
            callback.run();
        }
    }

    /** Calls the shutter, then hands a bitmap of the picture size back on the main thread. */
    public void takePicture(final TakePictureCallback callback, Camera.ShutterCallback shutterCallback,
                            String config, float intensity, boolean isFrontMirror) {
        if (shutterCallback != null) {
            shutterCallback.onShutter();
        }
        final Bitmap bmp = Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.GRAY);
        post(new Runnable() {
            @Override
            public void run() {
                callback.takePictureOK(bmp);
            }
        });
    }

    public void takeShot(TakePictureCallback callback) {
        takePicture(callback, null, filterConfig, filterIntensity, false);
    }

    private void openCamera() {
        CameraInstance.getInstance().tryOpenCamera(isCameraBackForward
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
    }
}
