/*
 * Decodes a queue of H.264 media packets on a background thread and keeps the latest decoded
 * RGB_565 frame for drawing and snapshots. Callers feed packets through updateImageVideo, which
 * appends them to a shared list under a lock and signals a condition. run, started by startRun,
 * waits on that condition, takes packets from the head one at a time and passes their raw bytes to
 * a VideoCodec bound to the holder's surface. The codec hands decoded frames to onRGBColors, which
 * stores the pixels and size that getPicture and drawImage read. stopRun clears the running flag
 * and signals, so the loop exits and releases the codec.
 */
package com.melsatra.viewsdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.SurfaceHolder;

import com.code.ffmpeglib.VideoCodec;
import com.melsatra.jnisdk.InfoMediaData;
import com.gViewerX.util.LogUtils;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class H264Test implements SurfaceHolder.Callback, Runnable, VideoCodec.VideoCodecCallback{

	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
	 */
	private static final ThreadLocal<SimpleDateFormat> mDateFormat = new ThreadLocal<SimpleDateFormat>()
	{
		protected SimpleDateFormat initialValue()
		{
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		}
	};

    VideoCodec mVideoCodec;
	private SurfaceHolder mHolder;
	private Canvas mCanvas;
	private Matrix mMatrix;
	public LinkedList<InfoMediaData>	mInfoMediaDataList		= new LinkedList<InfoMediaData>();;
	private int							mBMWidth, mBMHeight;
	private boolean						isRunning;

	private int[]						mOldColors;
	private int				mSVWidth, mSVHeight;
	private byte[]			mRGBColors;
	/**
	 * Gate for queuing: once a packet is rejected, the gate stays closed until a packet with
	 * nSubSeq 0 arrives.
	 */
	private boolean			mIsAdd				= true;

	private boolean isSurfaceViewCanWork;
	private Paint mPaint;
	private boolean							mShowVideoParams;
	private String							mName;
	private String							mTime;
	private int								mTextSize;


    private Lock mLock;
    private Condition mCondition;

	public H264Test(SurfaceHolder holder, boolean isShowVideoParams)
	{
		mHolder = holder;
		mShowVideoParams = isShowVideoParams;
		mHolder.addCallback(this);
		mMatrix = new Matrix();

		mPaint = new Paint();
		mPaint.setColor(0xFFFFFFFF);
		mPaint.setShadowLayer(0.5f, 1.0f, 1.0f, 0xFF000000);

        mLock = new ReentrantLock();
        mCondition = mLock.newCondition();

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		LogUtils.d("H264Test", "surfaceCreated");
		isSurfaceViewCanWork = true;
		if (mOldColors != null) {
			drawImage();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		isSurfaceViewCanWork = true;
		LogUtils.d("H264Test", "surfaceChanged");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		isSurfaceViewCanWork = false;
		mHolder.removeCallback(this);
		LogUtils.d("H264Test", "surfaceDestroyed");
	}

	private void drawImage() {


        mCanvas = mHolder.lockCanvas();
		if (mCanvas != null) {

			try {
				mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				mCanvas.save();
				// Maps the bitmap into the surface while keeping its aspect ratio; for example,
				// 640x480 into 1920x1080 scales by 2.25 to 1440x1080, centred with 240 px margins
				// on each side.
				mMatrix.setRectToRect(new RectF(0, 0, mBMWidth, mBMHeight),
						new RectF(0, 0, mSVWidth, mSVHeight),
						Matrix.ScaleToFit.CENTER);
				mCanvas.setMatrix(mMatrix);
				ByteBuffer tmpBuffer = ByteBuffer.wrap(mRGBColors);
				// RGB_565 takes two bytes per pixel, so mRGBColors must hold at least
				// width*height*2 bytes, or copyPixelsFromBuffer throws and the catch below only
				// logs it.
				Bitmap tmpBit = Bitmap.createBitmap(mBMWidth, mBMHeight,
						Bitmap.Config.RGB_565);
				tmpBit.copyPixelsFromBuffer(tmpBuffer);

				mCanvas.drawBitmap(tmpBit, 0, 0, null);
				mCanvas.restore();

				if (mShowVideoParams) {
					// The text is 4/180 of the width in landscape and 4/100 in portrait; for
					// example, a width of 1920 gives round(42.67) = 43.
					if (mSVWidth > mSVHeight)
						mTextSize = (int) Math
								.round(mSVWidth * (4.0 / 180.0f));
					else
						mTextSize = (int) Math.round(mSVWidth * (4.0 / 100.0f));
					mPaint.setTextSize(mTextSize);
					mPaint.setTextAlign(Paint.Align.LEFT);
					mCanvas.drawText(mTime, mSVWidth * 0.05f, mSVHeight * 0.1f,
							mPaint);
					mPaint.setTextAlign(Paint.Align.RIGHT);
					mCanvas.drawText(mName, mSVWidth * 0.9f, mSVHeight * 0.9f,
							mPaint);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Posting in finally releases the canvas lock even when drawing fails, so later
				// lockCanvas calls are not blocked.
				try {
                    mHolder.unlockCanvasAndPost(mCanvas);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}

	public void updateImageVideo(InfoMediaData mdVideo, String sName,
			int width, int height) {

		mLock.lock();

		// A packet with nSubSeq 0 reopens the gate, so after an overflow every packet is dropped
		// until such a packet arrives.
		if (mdVideo.nSubSeq == 0) {
			mIsAdd = true;
		}
		try {

			// Adds while the list holds at most 24 items, so it can grow to 25; a rejected packet
			// also closes the gate for the packets that follow.
			if (mInfoMediaDataList.size() <= 24 && mIsAdd && isRunning) {
				mInfoMediaDataList.add(mdVideo);
			} else {
				mIsAdd = false;
			}

			String sBMPTime = "";
			// tDeviceTime is taken as seconds since the epoch and formatted in UTC; a value of
			// zero leaves the time text empty.
			if (mdVideo.tDeviceTime != 0) {
				mDateFormat.get().setTimeZone(TimeZone.getTimeZone("UTC"));
				sBMPTime = mDateFormat.get().format(
						new Date(((long) mdVideo.tDeviceTime) * 1000));
			}

			mTime = sBMPTime;
			mName = sName;
			mSVWidth = width;
			mSVHeight = height;

			// Wakes the decode thread waiting in run, even when this packet was not queued.
			mCondition.signal();

		} catch (Exception e) {
			e.printStackTrace();
		}

		finally {
			mLock.unlock();
		}

	}

	public int getAVIWidth() {
		return mBMWidth;
	}

	public int getAVIHeight() {
		return mBMHeight;
	}

	public Bitmap getPicture() {
        Bitmap tmpBit = null;
		if (mVideoCodec != null && mRGBColors != null) {
			ByteBuffer tmpBuffer = ByteBuffer.wrap(mRGBColors);
            tmpBit = Bitmap.createBitmap(mBMWidth, mBMHeight, Bitmap.Config.RGB_565);
            tmpBit.copyPixelsFromBuffer(tmpBuffer);
		}
        // The frame is cleared after reading, so a second call returns null until onRGBColors
        // delivers a new frame.
        mRGBColors = null;
        LogUtils.i("H264Test", "H264Test.class--->>>getPicture bitmap:" + tmpBit);
		return tmpBit;
	}

	public void startRun() {

		isRunning = true;
		new Thread(this).start();
	}

	public void stopRun() {
		isRunning = false;
		// Signalling under the lock wakes a thread blocked in await, which then sees isRunning
		// false and leaves its loop.
		mOldColors = null;

        mLock.lock();
        try {
            mCondition.signal();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            mLock.unlock();
        }
	}

	public void run() {

        // The codec is created on the decode thread and released on that same thread after the
        // loop ends.
        mVideoCodec = new VideoCodec(mHolder.getSurface());
        mVideoCodec.setCallback(this);
		while (isRunning) {

            mLock.lock();
            InfoMediaData mInfoMediaData = null;
            try {

                while (mInfoMediaDataList.isEmpty() && isRunning) {
                        mCondition.await();
                }

                // Re-checks after waking, because stopRun signals while the list may still be
                // empty.
                if (!mInfoMediaDataList.isEmpty() && isRunning) {
                    mInfoMediaData = mInfoMediaDataList.get(0);
                    mInfoMediaDataList.remove(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            finally {
				mLock.unlock();
			}

			// Decoding runs outside the lock, so producers can keep queuing while a slow decode is
			// in progress.
			if (mInfoMediaData != null) {
                mVideoCodec.decodeStream(mInfoMediaData.pRawData, mInfoMediaData.nRawLen);
			}

		}
        mVideoCodec.release();
	}

	@Override
	public void onRGBColorsH264(int[] colors, int width, int height) {

	}

    @Override
    public void onRGBColors(byte[] colors, int width, int height) {

        mRGBColors = colors;
        mBMWidth = width;
        mBMHeight = height;
        LogUtils.i("H264Test", "H264Test.class--->>>onRGBColors mBMWidth:" + mBMWidth + ",mBMHeight:" + mBMHeight);
    }
}
