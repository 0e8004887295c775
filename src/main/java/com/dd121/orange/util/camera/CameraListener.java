/*
 * Callback contract for a camera component, reporting open, each preview frame's bytes, close,
 * errors and configuration changes.
 */
package com.dd121.orange.util.camera;

import android.hardware.Camera;

public interface CameraListener {

    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    void onPreview(byte[] jpeg, Camera camera);

    void onCameraClosed();

    void onCameraError(Exception e);

    void onCameraConfigurationChanged(int cameraID, int displayOrientation);

}
