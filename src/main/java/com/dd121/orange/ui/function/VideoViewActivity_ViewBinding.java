/*
 * Binds the views of VideoViewActivity's layout to its fields and clears them again. A constructor
 * looks up each required id under a root view and stores the cast result in the matching
 * package-visible field of the activity. unbind later nulls those same fields and forgets the
 * activity. The constructor and unbind must list the same fields, so a view added to or removed
 * from the activity needs a line in both places. Each instance can be unbound once; a second call
 * throws.
 */
package com.dd121.orange.ui.function;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class VideoViewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, non-null from construction until unbind; unbind's null check relies on it
   * to detect a repeated call.
   */
  private VideoViewActivity target;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * window; the activity's content view must already be set, or the lookups below fail.
   */
  public VideoViewActivity_ViewBinding(VideoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws an exception naming the field when the id is missing under source or
   * the view is not of the stated class, so the layout must hold every one of these ids.
   */
  public VideoViewActivity_ViewBinding(VideoViewActivity target, View source) {
    this.target = target;

    target.mRlCommon = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'mRlCommon'", RelativeLayout.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    // Bound as a SurfaceView, so the view with id sv_video must be a SurfaceView or a subclass of
    // it.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'mSurfaceView'", SurfaceView.class);
    target.mIvDongIcon = Utils.findRequiredViewAsType(source, R.id.iv_dong_sign, "field 'mIvDongIcon'", ImageView.class);
    target.mIvLockImage = Utils.findRequiredViewAsType(source, R.id.iv_openLock, "field 'mIvLockImage'", ImageView.class);
    target.mLlDataTip = Utils.findRequiredViewAsType(source, R.id.ll_data_tip, "field 'mLlDataTip'", LinearLayout.class);
    target.mLlVideoCommonData = Utils.findRequiredViewAsType(source, R.id.ll_video_common_data, "field 'mLlVideoCommonData'", LinearLayout.class);
    target.mLlVideoPortrait = Utils.findRequiredViewAsType(source, R.id.ll_video_portrait, "field 'mLlVideoPortrait'", LinearLayout.class);
    target.mLlVideoLandscape = Utils.findRequiredViewAsType(source, R.id.ll_video_landscape, "field 'mLlVideoLandscape'", LinearLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mIvScreenAdd = Utils.findRequiredViewAsType(source, R.id.iv_screen_add, "field 'mIvScreenAdd'", ImageView.class);
    target.mIvScreenReduce = Utils.findRequiredViewAsType(source, R.id.iv_screen_reduce, "field 'mIvScreenReduce'", ImageView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvUploadDataTip = Utils.findRequiredViewAsType(source, R.id.tv_upload_data_tip, "field 'mTvUploadDataTip'", TextView.class);
    target.mTvDownloadDataTip = Utils.findRequiredViewAsType(source, R.id.tv_download_data_tip, "field 'mTvDownloadDataTip'", TextView.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    // Unlock, take-picture, hand-free, speak and video each get a TextView here and a separate
    // ImageView further down, bound from their own tv_ and iv_ ids.
    target.mTvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'mTvUnlock'", TextView.class);
    target.mTvTakePicture = Utils.findRequiredViewAsType(source, R.id.tv_take_picture, "field 'mTvTakePicture'", TextView.class);
    target.mTvHandFree = Utils.findRequiredViewAsType(source, R.id.tv_hand_free, "field 'mTvHandFree'", TextView.class);
    target.mTvSpeak = Utils.findRequiredViewAsType(source, R.id.tv_spk, "field 'mTvSpeak'", TextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
    // Hangup and accept in portrait bind both an ImageView and a RelativeLayout, while the
    // landscape pair further down binds only ImageViews.
    target.mIvHangupPortrait = Utils.findRequiredViewAsType(source, R.id.iv_hangup_portrait, "field 'mIvHangupPortrait'", ImageView.class);
    target.mIvAcceptPortrait = Utils.findRequiredViewAsType(source, R.id.iv_accept_portrait, "field 'mIvAcceptPortrait'", ImageView.class);
    target.mRlHangupPortrait = Utils.findRequiredViewAsType(source, R.id.rl_hangup_portrait, "field 'mRlHangupPortrait'", RelativeLayout.class);
    target.mRlAcceptPortrait = Utils.findRequiredViewAsType(source, R.id.rl_accept_portrait, "field 'mRlAcceptPortrait'", RelativeLayout.class);
    target.mIvUnlock = Utils.findRequiredViewAsType(source, R.id.iv_unlock, "field 'mIvUnlock'", ImageView.class);
    target.mIvTakePicture = Utils.findRequiredViewAsType(source, R.id.iv_take_picture, "field 'mIvTakePicture'", ImageView.class);
    target.mIvHandFree = Utils.findRequiredViewAsType(source, R.id.iv_hand_free, "field 'mIvHandFree'", ImageView.class);
    target.mIvSpeak = Utils.findRequiredViewAsType(source, R.id.iv_spk, "field 'mIvSpeak'", ImageView.class);
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    target.mIvHangupLandscape = Utils.findRequiredViewAsType(source, R.id.iv_hangup_landscape, "field 'mIvHangupLandscape'", ImageView.class);
    target.mIvAcceptLandscape = Utils.findRequiredViewAsType(source, R.id.iv_accept_landscape, "field 'mIvAcceptLandscape'", ImageView.class);
    // The two size TextViews bind like the rest and are the last fields cleared in unbind.
    target.mTvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'mTvVideoSize'", TextView.class);
    target.mTvViewSize = Utils.findRequiredViewAsType(source, R.id.tv_view_size, "field 'mTvViewSize'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local before clearing it, so the activity stays reachable while each
    // of its fields is nulled.
    VideoViewActivity target = this.target;
    // A second call finds target null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the activity no longer holds
    // references to these views after unbinding.
    target.mRlCommon = null;
    target.mRlTop = null;
    target.mSurfaceView = null;
    target.mIvDongIcon = null;
    target.mIvLockImage = null;
    target.mLlDataTip = null;
    target.mLlVideoCommonData = null;
    target.mLlVideoPortrait = null;
    target.mLlVideoLandscape = null;
    target.mIvMore = null;
    target.mIvScreenAdd = null;
    target.mIvScreenReduce = null;
    target.mTvDeviceName = null;
    target.mTvUploadDataTip = null;
    target.mTvDownloadDataTip = null;
    target.mTvCurrentTime = null;
    target.mTvUnlock = null;
    target.mTvTakePicture = null;
    target.mTvHandFree = null;
    target.mTvSpeak = null;
    target.mTvVideo = null;
    target.mIvHangupPortrait = null;
    target.mIvAcceptPortrait = null;
    target.mRlHangupPortrait = null;
    target.mRlAcceptPortrait = null;
    target.mIvUnlock = null;
    target.mIvTakePicture = null;
    target.mIvHandFree = null;
    target.mIvSpeak = null;
    target.mIvVideo = null;
    target.mIvHangupLandscape = null;
    target.mIvAcceptLandscape = null;
    target.mTvVideoSize = null;
    target.mTvViewSize = null;
  }
}
