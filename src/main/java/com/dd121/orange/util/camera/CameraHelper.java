/*
 * Opens one android.hardware.Camera, sets up an NV21 preview at the supported size closest to the
 * wanted one, sends frames to the TextureView's surface, and passes each preview buffer to the
 * CameraListener. init() starts the camera at once if the surface already exists, then registers
 * this object as the surface listener, so the camera also starts when the surface appears and
 * stops when it is destroyed. start and stop are synchronized and check mCamera, so repeated calls
 * do nothing. release() stops the camera and detaches the listener.
 */
package com.dd121.orange.util.camera;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;
import java.util.List;

/**
 * Shows a camera preview (android.hardware.Camera) on a TextureView and hands each preview frame
 * (NV21) to the listener. Built with {@link Builder}; init() starts it once the view's surface is
 * there, release() stops it.
 */
public class CameraHelper implements TextureView.SurfaceTextureListener {

    private Camera mCamera;
    private int mCameraId;
    private final Point previewViewSize;
    private final Point specificPreviewSize;
    /**
     * A Surface.ROTATION_* value from 0 to 3, which getCameraOri multiplies by 90.
     */
    private final int rotation;
    /**
     * Only passed on to onCameraOpened; the preview itself is not flipped here.
     */
    private final boolean isMirror;
    private final TextureView previewDisplayView;
    private final CameraListener cameraListener;
    /**
     * Read only in start(), so a change takes effect on the next start after a stop; it is 0 when
     * the builder got none.
     */
    public int specificCameraId;

    private CameraHelper(Builder builder) {
        previewDisplayView = builder.previewDisplayView;
        specificCameraId = builder.specificCameraId != null ? builder.specificCameraId : 0;
        cameraListener = builder.cameraListener;
        rotation = builder.rotation;
        previewViewSize = builder.previewViewSize;
        specificPreviewSize = builder.previewSize;
        isMirror = builder.isMirror;
    }

    public void init() {
        // A surface that already exists gets no onSurfaceTextureAvailable call, so the camera
        // starts now; otherwise the listener set below starts it later.
        if (previewDisplayView.isAvailable()) {
            start();
        }
        previewDisplayView.setSurfaceTextureListener(this);
    }

    public synchronized void start() {
        if (mCamera != null) {
            return;
        }
        // Falls back to camera 0 when the requested id is not below the camera count; for example,
        // asking for id 1 on a one-camera device opens 0.
        mCameraId = Camera.getNumberOfCameras() > specificCameraId ? specificCameraId : 0;
        try {
            mCamera = Camera.open(mCameraId);
            // Computed after open so that mCameraId is already set for getCameraInfo.
            int displayOrientation = getCameraOri(rotation);
            mCamera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
            // With no size list this is null and the camera keeps its default preview size.
            Camera.Size previewSize = getBestSupportedSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            mCamera.setParameters(parameters);
            // The surface texture must exist at this point; init and onSurfaceTextureAvailable
            // call start only when it does.
            mCamera.setPreviewTexture(previewDisplayView.getSurfaceTexture());
            mCamera.setPreviewCallback((data, camera) -> {
                if (cameraListener != null) {
                    cameraListener.onPreview(data, camera);
                }
            });
            mCamera.startPreview();
            if (cameraListener != null) {
                cameraListener.onCameraOpened(mCamera, mCameraId, displayOrientation, isMirror);
            }
        } catch (Exception e) {
            // Releases a half-set-up camera and leaves mCamera null so a later start can try
            // again, then reports the error.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            if (cameraListener != null) {
                cameraListener.onCameraError(e);
            }
        }
    }

    public synchronized void stop() {
        if (mCamera == null) {
            return;
        }
        // Clears the callback before stopping so that no frame reaches the listener after the
        // close.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        if (cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    public void release() {
        stop();
        // Detaching the listener keeps later surface events from reopening the camera.
        previewDisplayView.setSurfaceTextureListener(null);
    }

    private int getCameraOri(int rotation) {
        // Surface.ROTATION_0..ROTATION_270 are 0..3.
        int degrees = rotation * 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the sum is negated; for example, orientation 270 at
            // rotation 1 gives (360 - (270 + 90) % 360) % 360 = 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For the back camera, orientation 90 gives (90 - 0 + 360) % 360 = 90 at rotation 0 and 0
        // at rotation 1.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The supported size closest to the asked preview size (or the view's size).
     */
    private Camera.Size getBestSupportedSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // A size given through the builder's previewSize wins over the view size; with neither,
        // the camera's first listed size is used.
        Point wanted = specificPreviewSize != null ? specificPreviewSize : previewViewSize;
        Camera.Size best = sizes.get(0);
        if (wanted == null) {
            return best;
        }
        // The camera's sizes are landscape; compare with the longer side first.
        int w = Math.max(wanted.x, wanted.y);
        int h = Math.min(wanted.x, wanted.y);
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Scores the sum of the side differences, and ties keep the earlier size. For example,
            // wanted 1080x1920 becomes w 1920 and h 1080, so 1920x1080 scores 0 and beats
            // 1280x720, which scores 640 + 360 = 1000.
            long diff = Math.abs(size.width - w) + Math.abs(size.height - h);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stop();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Unset options keep Java defaults: rotation 0, no mirror, and null sizes and listener.
     * previewOn must be set, because init uses the view without a null check.
     */
    public static final class Builder {
        private TextureView previewDisplayView;
        private boolean isMirror;
        private Integer specificCameraId;
        private CameraListener cameraListener;
        private Point previewViewSize;
        private int rotation;
        private Point previewSize;

        public Builder previewOn(TextureView view) {
            previewDisplayView = view;
            return this;
        }

        public Builder isMirror(boolean mirror) {
            isMirror = mirror;
            return this;
        }

        public Builder previewSize(Point size) {
            previewSize = size;
            return this;
        }

        public Builder previewViewSize(Point size) {
            previewViewSize = size;
            return this;
        }

        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder specificCameraId(Integer id) {
            specificCameraId = id;
            return this;
        }

        public Builder cameraListener(CameraListener listener) {
            cameraListener = listener;
            return this;
        }

        public CameraHelper build() {
            return new CameraHelper(this);
        }
    }
}
