// Stand-in for linphone mediastreamer2's AndroidVideoWindowImpl: holds the views video is meant for; nothing renders video into them here.
package org.linphone.ms2.video;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class AndroidVideoWindowImpl {

    private final SurfaceView mRenderingView;
    private final SurfaceView mPreviewView;
    private SurfaceHolder mRenderingHolder;

    public AndroidVideoWindowImpl(SurfaceView renderingSurface, SurfaceView previewSurface) {
        mRenderingView = renderingSurface;
        mPreviewView = previewSurface;
    }

    public void init() {
        if (mRenderingView != null) {
            mRenderingHolder = mRenderingView.getHolder();
        }
    }
}
