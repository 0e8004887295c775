/*
 * Decodes queued video packets on a worker thread and paints each decoded frame onto a
 * SurfaceHolder, scaled to fit, with an optional time and name overlay. updateImageVideo is the
 * producer: under mLock it appends packets to mInfoMediaDataList and signals mCondition. run,
 * started by startRun, takes the packets one at a time and passes each to VideoCodec, which
 * reports frames through onBmpColors. onBmpColors stores the pixels and calls drawImage. Packets
 * are dropped until startRun sets isRunning, and stopRun clears it to end the worker.
 */
package com.melsatra.viewsdk;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.SurfaceHolder;

import com.melsatra.jnisdk.InfoMediaData;
import com.gViewerX.util.LogUtils;
import com.pelnerio.lib.VideoCodec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VideoDealWith implements SurfaceHolder.Callback, Runnable, VideoCodec.VideoCodecCallback {

    /**
     * One formatter per thread, since SimpleDateFormat keeps mutable state and setTimeZone changes
     * it on each use.
     */
    private static final ThreadLocal<SimpleDateFormat> mDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };

    private Condition mCondition;
    private Lock mLock;
    public LinkedList<InfoMediaData> mInfoMediaDataList = new LinkedList<>();
    /**
     * Enqueue gate: adding is allowed while the queue holds 24 or fewer, so it peaks at 25. The
     * next packet then clears the gate, and it stays shut, dropping packets, until one with
     * nSubSeq 0 arrives.
     */
    private boolean mIsAdd = true;
    private String mName;
    private String mTime;

    private int mSVWidth;
    private int mSVHeight;
    private SurfaceHolder mHolder;
    private Canvas mCanvas;
    private int mBMWidth;
    private int mBMHeight;
    private Matrix mMatrix;
    private boolean mShowVideoParams;
    private Paint mPaint;
    private boolean isSurfaceViewCanWork;
    private int mTextSize;

    private boolean isRunning;

    public VideoDealWith(SurfaceHolder holder, boolean showVideoParams) {
        mHolder = holder;
        mShowVideoParams = showVideoParams;
        mHolder.addCallback(this);
        mMatrix = new Matrix();
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(0.5f, 1.0f, 1.0f, Color.BLACK);

        mLock = new ReentrantLock();
        mCondition = mLock.newCondition();
        LogUtils.d("ImageSurfaceView", "VideoDealWith mHolder:" + mHolder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.d("ImageSurfaceView", "surfaceCreated");
        isSurfaceViewCanWork = true;
        // Repaints the last frame on a recreated surface; mBmpColors is null before the first
        // frame and after stopRun.
        if (mBmpColors != null) {
            drawImage();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        isSurfaceViewCanWork = true;
        LogUtils.d("ImageSurfaceView", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceViewCanWork = false;
        mHolder.removeCallback(this);
        LogUtils.d("ImageSurfaceView", "surfaceDestroyed");
    }

    private void drawImage() {
        LogUtils.d("ImageSurfaceView", "drawImage isSurfaceViewCanWork:" + isSurfaceViewCanWork);
        mCanvas = mHolder.lockCanvas();
        LogUtils.d("ImageSurfaceView", "drawImage mCanvas:" + mCanvas);
        if (mCanvas != null) {
            try {
                LogUtils.i("ImageSurfaceView", "VideoDealWith.clazz--->>>drawImage begin");
                // Clears first so the margins left by CENTER scaling hold no pixels from earlier
                // frames or sizes.
                mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mCanvas.save();
                // scale the decoded frame to fit the surface, keeping its aspect ratio
                mMatrix.setRectToRect(new RectF(0, 0, mBMWidth, mBMHeight),
                        new RectF(0, 0, mSVWidth, mSVHeight), Matrix.ScaleToFit.CENTER);
                // With CENTER, a 640x480 frame on a 1080x1920 surface scales by min(1080/640,
                // 1920/480) = 1.6875 to 1080x810 and shifts down (1920-810)/2 = 555.
                mCanvas.setMatrix(mMatrix);
                // The int array is read with stride mBMWidth, so it must hold at least
                // mBMWidth*mBMHeight pixels; false means alpha is ignored.
                mCanvas.drawBitmap(mBmpColors, 0, mBMWidth, 0, 0, mBMWidth, mBMHeight, false, null);
                // Dropping the matrix here places the overlay text in surface pixels rather than
                // frame pixels.
                mCanvas.restore();
                if (mShowVideoParams) {
                    // Text scales with surface width: a landscape surface 1920 wide gives
                    // round(0.0222*1920) = 43, and a portrait one 1080 wide gives round(0.04*1080)
                    // = 43.
                    if (mSVWidth > mSVHeight) {
                        mTextSize = (int) Math.round(0.022222222222222223 * mSVWidth);
                    } else {
                        mTextSize = (int) Math.round(0.04 * mSVWidth);
                    }
                    mPaint.setTextSize(mTextSize);
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    mCanvas.drawText(mTime, mSVWidth * 0.05f, mSVHeight * 0.1f, mPaint);
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    mCanvas.drawText(mName, mSVWidth * 0.9f, mSVHeight * 0.9f, mPaint);
                }
                LogUtils.i("ImageSurfaceView", "VideoDealWith.clazz--->>> drawImage end");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("ImageSurfaceView", "VideoDealWith.clazz--->>>exception drawImage:" + e);
            } finally {
                try {
                    mHolder.unlockCanvasAndPost(mCanvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void updateImageVideo(InfoMediaData infoMediaData, String name, int surfaceViewWidth, int surfaceViewHeight) {
        mLock.lock();
        // This runs before the size check, so the sequence-start packet that reopens the gate can
        // itself be queued.
        if (infoMediaData.nSubSeq == 0) {
            mIsAdd = true;
        }
        try {
            if (mInfoMediaDataList.size() <= 24 && mIsAdd && isRunning) {
                mInfoMediaDataList.add(infoMediaData);
            } else {
                mIsAdd = false;
            }
            // tDeviceTime is taken as seconds, hence *1000L, and shown in UTC; 0 yields an empty
            // time string.
            if (infoMediaData.tDeviceTime != 0) {
                mDateFormat.get().setTimeZone(TimeZone.getTimeZone("UTC"));
                mTime = mDateFormat.get().format(new Date(infoMediaData.tDeviceTime * 1000L));
            } else {
                mTime = "";
            }

            // Name and surface size update with every packet, queued or dropped, and are read only
            // by drawImage.
            mName = name;
            mSVWidth = surfaceViewWidth;
            mSVHeight = surfaceViewHeight;
            mCondition.signal();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void run() {
        // stopRun signals after clearing isRunning, so a worker waiting in await wakes, sees the
        // flag and leaves both loops.
        while (isRunning) {
            mLock.lock();
            InfoMediaData infoMediaData = null;
            try {
                while (mInfoMediaDataList.isEmpty() && isRunning) {
                    mCondition.await();
                }
                if (!mInfoMediaDataList.isEmpty() && isRunning) {
                    // The packet is removed under the lock but decoded after unlocking, so
                    // producers are not blocked during decode.
                    infoMediaData = mInfoMediaDataList.get(0);
                    mInfoMediaDataList.remove(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mLock.unlock();
            }

            if (infoMediaData != null && isRunning) {
                mVideoCodec.decode(infoMediaData.pRawData, 0, infoMediaData.nRawLen);
            }
        }
    }

    public int getAVIWidth() {
        return mBMWidth;
    }

    public int getAVIHeight() {
        return mBMHeight;
    }

    /**
     * Returns the array last handed to onBmpColors itself; null before the first frame and after
     * stopRun.
     */
    public int[] getPicture() {
        return mBmpColors;
    }

    private VideoCodec mVideoCodec = new VideoCodec();

    public void startRun() {
        isRunning = true;
        mVideoCodec.open(this);
        new Thread(this).start();
    }

    public void stopRun() {
        isRunning = false;
        mInfoMediaDataList.clear();
        mVideoCodec.close();
        mBmpColors = null;
        mLock.lock();
        try {
            mCondition.signal();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
    }

    private int[] mBmpColors;

    @Override
    public void onBmpColors(int[] bmpColors, int width, int height) {
        // Frames arriving after stopRun are discarded instead of repainting.
        if(!isRunning){
            return;
        }
        mBmpColors = bmpColors;
        mBMWidth = width;
        mBMHeight = height;
        drawImage();
        LogUtils.d("ImageSurfaceView", "onBmpColors--->>>>mSVWidth:" + mSVWidth + ",mSVHeight:" + mSVHeight + ",mBMWidth:" + mBMWidth + ",mBMHeight:" + mBMHeight);
    }
}
