/*
 * Binds media-player device rows and turns taps on their power, previous, play-or-pause and next
 * controls into device commands. A row's state lives in its DevBean's comma-separated value
 * string, which convert and onItemChildClick parse the same way. The first field is the power
 * state, where 1 means on, and the second is the playback state, where 8 shows the pause control.
 * A tap runs ZGManager.deviceControl off the main thread and broadcasts loading, success or
 * failure intents. On success it rewrites the value string and refreshes the list, so convert
 * redraws the row from it.
 */
package com.dd121.orange.ui.smarthome.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean.DataResponseBean.DevBean;
import com.dd121.orange.ui.smarthome.utils.ZGManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no fields of its own: a row's whole state is its DevBean's value string and link state, so
 * changing either and calling notifyDataSetChanged is how the display is updated.
 */
public class ZGMediaPanelAdapter extends BaseQuickAdapter<DevBean, BaseViewHolder> implements OnItemChildClickListener {

    /**
     * Uses one item layout for every row and passes no initial data; registering itself as the
     * child-click listener connects the views registered in convert to onItemChildClick.
     */
    public ZGMediaPanelAdapter() {
        super(R.layout.zg_medial_panel_item, null);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DevBean devBean) {
        viewHolder.setText(R.id.tv_av_type, devBean.getDevName());
        // bOpenSwitch starts at 0 so a null or unparsable value shows the power as off;
        // bPlayOrPause is given a value on every path, including the catch.
        int bOpenSwitch = 0, bPlayOrPause;
        int value;

        // A null value makes contains throw, and the catch turns that into off and not playing.
        String s = devBean.getVal();
        try {
            if (s.contains(",")) {
                // Java's split drops trailing empty fields, so "1," gives one field and falls to
                // the else branch below, showing 0,0, while "1,9," gives two fields, 1 and 9.
                String[] split = devBean.getVal().split(",");
                Log.i("leer", "Media devVal:" + split.length);
                if (split.length >= 2) {
                    bOpenSwitch = Integer.parseInt(split[0]);
                    bPlayOrPause = Integer.parseInt(split[1]);
                } else {
                    bOpenSwitch = 0;
                    bPlayOrPause = 0;
                }
            } else {
                // A value with no comma is read as the power state alone, so "1" shows the device
                // on with the play control.
                if (!TextUtils.isEmpty(s)) {
                    value = Integer.parseInt(s);
                    bOpenSwitch = value;
                } else {
                    bOpenSwitch = 0;
                }

                bPlayOrPause = 0;
            }
        } catch (Exception e) {
            // If the first field parses but the second does not, bOpenSwitch keeps the parsed
            // first field and only the playback state falls back to 0.
            e.printStackTrace();
            bPlayOrPause = 0;
        }


        // Any link state other than 1 draws the offline look whatever the value string says: a
        // greyed name, the icon at 30% opacity, and the off switch and play control.
        if (devBean.getLinkState() != 1) {
            viewHolder.setTextColor(R.id.tv_av_type, mContext.getResources()
                    .getColor(R.color.house_hold_offline));
            viewHolder.setBackgroundRes(R.id.iv_av, R.mipmap.icon_music);
            viewHolder.setAlpha(R.id.iv_av, 0.3f);
            viewHolder.setBackgroundRes(R.id.btn_turn, R.mipmap.intelligent_visitor_no_car);
            viewHolder.setBackgroundRes(R.id.iv_play_or_pause, R.mipmap.av_play_normal);
            viewHolder.setText(R.id.tv_play_or_pause, R.string.play);
            viewHolder.setBackgroundRes(R.id.iv_av_previous, R.mipmap.av_previous_normal);
            viewHolder.setBackgroundRes(R.id.iv_next, R.mipmap.av_next_normal);
        } else {
            viewHolder.setTextColor(R.id.tv_av_type, mContext.getResources()
                    .getColor(R.color.house_hold_online));
            viewHolder.setBackgroundRes(R.id.iv_av, R.mipmap.icon_music);
            viewHolder.setAlpha(R.id.iv_av, 1f);
            // Only a power value of exactly 1 shows the on switch; the -1 the toggle writes when
            // switching off, and 0, both show off.
            viewHolder.setBackgroundRes(R.id.btn_turn,
                    bOpenSwitch == 1 ? R.mipmap.intelligent_visitor_car : R.mipmap.intelligent_visitor_no_car);
            // Playback value 8 shows the pause icon; 9 and every other value show play.
            viewHolder.setBackgroundRes(R.id.iv_play_or_pause,
                    bPlayOrPause == 8 ? R.mipmap.curtain_pause_normal : R.mipmap.av_play_normal);
            // The play or pause label is set in both branches, so a recycled row does not keep
            // the label it was bound with before.
            viewHolder.setText(R.id.tv_play_or_pause, bPlayOrPause == 8 ? R.string.pause : R.string.play);
            viewHolder.setBackgroundRes(R.id.iv_av_previous, R.mipmap.av_previous_normal);
            viewHolder.setBackgroundRes(R.id.iv_next, R.mipmap.av_next_normal);
        }

        // These registrations run on every bind, online or not, so every tap reaches
        // onItemChildClick, which does its own checks before sending anything.
        viewHolder.addOnClickListener(R.id.btn_turn);
        viewHolder.addOnClickListener(R.id.ll_av_previous);
        viewHolder.addOnClickListener(R.id.ll_play_or_pause);
        viewHolder.addOnClickListener(R.id.ll_av_next);
    }

    /**
     * The Disposable that each subscribeWith returns is not stored, which is what the lint
     * suppression covers.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        // Looks the row up by the tapped position; the observers below later change this same
        // DevBean object.
        final DevBean devBean = this.getData().get(position);

        // Parses the value string as convert does, so the decision made here follows the state the
        // row is drawn from, apart from the single-field case below.
        int bOpenSwitch = 0;
        int bPlayOrPause;
        int value = 0;

        String s = devBean.getVal();
        try {
            if (s.contains(",")) {
                String[] split = devBean.getVal().split(",");
                // Unlike convert, a single field left after split, as from "1,", is read as the
                // power state here, so "1," is drawn as off but treated as on when tapped.
                if (split.length == 1) {
                    bOpenSwitch = Integer.parseInt(split[0]);
                    bPlayOrPause = 0;
                } else if (split.length >= 2) {
                    bOpenSwitch = Integer.parseInt(split[0]);
                    bPlayOrPause = Integer.parseInt(split[1]);
                } else {
                    bOpenSwitch = 0;
                    bPlayOrPause = 0;
                }
            } else {
                if (!TextUtils.isEmpty(s)) {
                    value = Integer.parseInt(s);
                    bOpenSwitch = value;
                } else {
                    bOpenSwitch = 0;
                }

                bPlayOrPause = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            bPlayOrPause = 0;
        }

        // Each branch below follows one pattern: emit 100 first so the observer broadcasts
        // ACTION_LOADING, then emit deviceControl's result, where 0 broadcasts
        // ACTION_LOADING_SUCCESS and updates the row, and any other result or a thrown error
        // broadcasts ACTION_LOADING_FAIL.
        switch (view.getId()) {
            case R.id.btn_turn:
                // Only the power toggle checks the link state; the other three controls are gated
                // on the parsed power state instead.
                if (devBean.getLinkState() != 1) {
                    MyApplication.showToast(R.string.device_offline);
                } else {
                    // Copies into final locals because the anonymous classes below can only
                    // capture effectively final values.
                    final int finalBPlayOrPause = bPlayOrPause;
                    final boolean is_open = (bOpenSwitch == 1);
                    // The device call runs on RxJava's shared single-thread scheduler, so requests
                    // made through it run one at a time, while the observer runs on the main
                    // thread where it can touch the adapter and send broadcasts.
                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                            emitter.onNext(100);
                            // Sends "-1" to turn a device whose power is 1 off, and "1" otherwise,
                            // so a power state of 0 or -1 both lead to turning on.
                            emitter.onNext(ZGManager.deviceControl(devBean, is_open ? "-1" : "1"));
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    Log.i("leer", "ZGMediaPanelAdapter onClick result:" + integer);
                                    if (integer == 0) {
                                        Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                        mContext.sendBroadcast(intent);


                                        // The new playback field flips between 8 and 9: with value
                                        // "1,8" the toggle sends "-1" and writes "-1,9", which
                                        // convert draws as power off with the play icon.
                                        int i = 8;
                                        if (finalBPlayOrPause == 8) {
                                            i = 9;
                                        }
                                        devBean.setVal(is_open ? "-1," + i : "1," + i);
                                        // Refreshes every row, not just this one, so convert
                                        // redraws this row from the updated value.
                                        notifyDataSetChanged();
                                    } else if (integer == 100) {
                                        Intent intent = new Intent("ACTION_LOADING");
                                        mContext.sendBroadcast(intent);
                                    } else {
                                        Intent intent = new Intent("ACTION_LOADING_FAIL");
                                        mContext.sendBroadcast(intent);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Intent intent = new Intent("ACTION_LOADING_FAIL");
                                    mContext.sendBroadcast(intent);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
                break;
            case R.id.ll_av_previous:
                // Previous, play-or-pause and next only need the last-known power to be exactly 1;
                // otherwise a toast asks the user to switch the device on and no command is sent.
                if (bOpenSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                } else {
                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                            emitter.onNext(100);
                            emitter.onNext(ZGManager.deviceControl(devBean, "6"));
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    if (integer == 0) {
                                        Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                        mContext.sendBroadcast(intent);
                                        // Success writes "1,8", so the row shows power on with the
                                        // pause icon whatever playback state it had before.
                                        devBean.setVal("1,8");
                                        notifyDataSetChanged();
                                    } else if (integer == 100) {
                                        Intent intent = new Intent("ACTION_LOADING");
                                        mContext.sendBroadcast(intent);
                                    } else {
                                        Intent intent = new Intent("ACTION_LOADING_FAIL");
                                        mContext.sendBroadcast(intent);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Intent intent = new Intent("ACTION_LOADING_FAIL");
                                    mContext.sendBroadcast(intent);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
                break;
            case R.id.ll_play_or_pause:
                if (bOpenSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                } else {
                    // is_play is true when the stored playback state is 8, and the command sent is
                    // the other code: "9" when it is 8, "8" for anything else.
                    final boolean is_play = (bPlayOrPause == 8);
                    // The power value is carried into the new string so the row keeps its power
                    // state.
                    final int finalBOpenSwitch = bOpenSwitch;
                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                            emitter.onNext(100);
                            emitter.onNext(ZGManager.deviceControl(devBean, is_play ? "9" : "8"));
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    if (integer == 0) {
                                        Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                        mContext.sendBroadcast(intent);

                                        // Writes with a trailing comma, e.g. "1,9,"; split drops
                                        // the empty last field, so both parsers still see two
                                        // fields, power 1 and playback 9.
                                        devBean.setVal(is_play ? finalBOpenSwitch + ",9," : finalBOpenSwitch + ",8,");
                                        notifyDataSetChanged();
                                    } else if (integer == 100) {
                                        Intent intent = new Intent("ACTION_LOADING");
                                        mContext.sendBroadcast(intent);
                                    } else {
                                        Intent intent = new Intent("ACTION_LOADING_FAIL");
                                        mContext.sendBroadcast(intent);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Intent intent = new Intent("ACTION_LOADING_FAIL");
                                    mContext.sendBroadcast(intent);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
                break;
            case R.id.ll_av_next:
                if (bOpenSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                } else {
                    // Mirrors the previous control but sends "7"; on success the row is reset to
                    // "1,8" the same way.
                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                            emitter.onNext(100);
                            Log.i("leer", "av_next onClick val:" + devBean.getVal());
                            emitter.onNext(ZGManager.deviceControl(devBean, "7"));
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    if (integer == 0) {
                                        Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                        mContext.sendBroadcast(intent);
                                        devBean.setVal("1,8");
                                        notifyDataSetChanged();
                                    } else if (integer == 100) {
                                        Intent intent = new Intent("ACTION_LOADING");
                                        mContext.sendBroadcast(intent);
                                    } else {
                                        Intent intent = new Intent("ACTION_LOADING_FAIL");
                                        mContext.sendBroadcast(intent);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Intent intent = new Intent("ACTION_LOADING_FAIL");
                                    mContext.sendBroadcast(intent);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
                break;
        }
    }
}
