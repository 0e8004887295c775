/*
 * Binds device rows that have a power toggle and low and high speed controls, and turns taps on
 * those controls into device commands. A row's state is its DevBean's comma-separated value
 * string. The first field is power, where 1 means on, and the third is speed, where the controls
 * below write 7 for low and 9 for high. Each tap runs ZGManager.deviceControl on RxJava's single
 * scheduler and broadcasts loading, success or failure intents from the main thread. On success it
 * rewrites the value as "power,0,speed" and refreshes the list so convert redraws the row.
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
 * Registered as its own child-click listener in the constructor, so taps on the views added in
 * convert arrive at onItemChildClick.
 */
public class ZGNewWindPanelAdapter extends BaseQuickAdapter<DevBean, BaseViewHolder> implements OnItemChildClickListener {

    public ZGNewWindPanelAdapter() {
        super(R.layout.zg_new_wind_panel_item, null);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DevBean devBean) {
        viewHolder.setText(R.id.tv_new_trend_type, devBean.getDevName());

        // Both start at 0 so a null, empty or malformed value reads as off with speed 0.
        int bOpenSwitch = 0, bOpenSpeed = 0;
        String s = devBean.getVal();
        try {
            Log.i("leer", "newWind->val:" + s);
            // A value with exactly two fields such as "1,0" matches neither branch and leaves
            // power at 0, since speed needs a third field.
            if (s.contains(",")) {
                String[] split = devBean.getVal().split(",");
                if (split.length == 1) {
                    bOpenSwitch = Integer.parseInt(split[0]);
                } else if (split.length >= 3) {
                    bOpenSwitch = Integer.parseInt(split[0]);
                    bOpenSpeed = Integer.parseInt(split[2]);
                }
            } else {
                // A plain number such as "1" is the power state alone, with speed left at 0.
                if (!TextUtils.isEmpty(s)) {
                    bOpenSwitch = Integer.parseInt(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any link state other than 1 greys the row and shows the off switch regardless of the
        // stored power.
        if (devBean.getLinkState() != 1) {
            viewHolder.setBackgroundRes(R.id.iv_new_trend, R.mipmap.icon_new_trend);

            viewHolder.setAlpha(R.id.iv_new_trend, 0.3f);

            viewHolder.setTextColor(R.id.tv_new_trend_type, mContext.getResources()
                    .getColor(R.color.house_hold_offline));
            viewHolder.setBackgroundRes(R.id.btn_turn, R.mipmap.intelligent_visitor_no_car);
        } else {
            viewHolder.setBackgroundRes(R.id.iv_new_trend, R.mipmap.icon_new_trend);

            viewHolder.setAlpha(R.id.iv_new_trend, 1f);

            viewHolder.setTextColor(R.id.tv_new_trend_type, mContext.getResources()
                    .getColor(R.color.house_hold_online));
            // Only a power of exactly 1 shows on; the -1 written on switch-off shows off.
            viewHolder.setBackgroundRes(R.id.btn_turn,
                    bOpenSwitch == 1 ? R.mipmap.intelligent_visitor_car : R.mipmap.intelligent_visitor_no_car);
        }

        // Registered on every bind so taps on recycled rows keep reaching onItemChildClick.
        viewHolder.addOnClickListener(R.id.btn_turn);
        viewHolder.addOnClickListener(R.id.ll_low_wind);
        viewHolder.addOnClickListener(R.id.ll_high_wind);
    }

    /**
     * The Disposable from each subscribeWith is not stored, which the lint suppression covers.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        final DevBean devBean = this.getData().get(position);

        // Same parse as convert, with the two-field case set to off explicitly; if the speed field
        // fails to parse, the parsed power is kept and speed stays 0.
        int bOpenSwitch = 0, bOpenSpeed = 0;
        String s = devBean.getVal();
        try {
            if (s.contains(",")) {
                String[] split = devBean.getVal().split(",");
                if (split.length == 1) {
                    bOpenSwitch = Integer.parseInt(split[0]);
                } else if (split.length >= 3) {
                    bOpenSwitch = Integer.parseInt(split[0]);
                    bOpenSpeed = Integer.parseInt(split[2]);
                } else {
                    bOpenSwitch = 0;
                }
            } else {
                if (!TextUtils.isEmpty(s)) {
                    bOpenSwitch = Integer.parseInt(s);
                } else {
                    bOpenSwitch = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bOpenSpeed = 0;
        }

        switch (view.getId()) {
            case R.id.btn_turn:

                final int finalBOpenSwitch = bOpenSwitch;
                final int finalBOpenSpeed = bOpenSpeed;
                // The toggle does not check link state; it sends "-1" when power is 1 and "1" for
                // any other value.
                final boolean isOpened = bOpenSwitch == 1;
                // Emits 100 first so the main-thread observer broadcasts ACTION_LOADING, then the
                // control result, where 0 means success.
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        emitter.onNext(100);
                        emitter.onNext(ZGManager.deviceControl(devBean, isOpened ? "-1" : "1"));
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                Log.i("leer", "onClick result:" + integer);
                                if (integer == 0) {
                                    Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(intent);


                                    Log.i("leer", "newWind->bOpenSwitch:" + finalBOpenSwitch + ",finalMode:" + finalBOpenSpeed);
                                    // Keeps the previous speed: with "1,0,9" the toggle sends "-1"
                                    // and writes "-1,0,9"; convert then shows off, and the low and
                                    // high controls are refused until power is 1 again.
                                    devBean.setVal(finalBOpenSwitch == 1 ? "-1,0," + finalBOpenSpeed :
                                            "1,0," + finalBOpenSpeed);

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

                break;
            case R.id.ll_low_wind:


                // Speed changes require power to be exactly 1; otherwise a toast asks the user to
                // switch the device on and nothing is sent.
                if (bOpenSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                } else {

                    // If the speed is already 7, the toast reports the current low speed and the
                    // method returns without sending, so repeated taps make no request.
                    if (bOpenSpeed == 7) {
                        MyApplication.showToast(String.format(mContext.getString(R.string.current_wind_speed), mContext.getString(R.string.low_wind)));
                        return;
                    }

                    // Final copy so the observer can rebuild the value with the current power.
                    final int finalBOpenSwitch1 = bOpenSwitch;
                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                            emitter.onNext(100);
                            Log.i("leer", "low_wind onClick val:" + devBean.getVal());

                            emitter.onNext(ZGManager.deviceControl(devBean, "7"));
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    if (integer == 0) {
                                        Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                        mContext.sendBroadcast(intent);

                                        // keep the "switch,x,speed" layout that the parsing expects
                                        devBean.setVal(finalBOpenSwitch1 + ",0,7");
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
            // Mirrors the low-speed branch with speed 9: "1,0,7" sends "9" and becomes "1,0,9" on
            // success, while "1,0,9" only shows the high-speed toast.
            case R.id.ll_high_wind:
                if (bOpenSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                } else {

                    if (bOpenSpeed == 9) {
                        MyApplication.showToast(String.format(mContext.getString(R.string.current_wind_speed), mContext.getString(R.string.high_wind)));
                        return;
                    }

                    final int finalBOpenSwitch2 = bOpenSwitch;
                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                            emitter.onNext(100);
                            Log.i("leer", "onClick val:" + devBean.getVal());

                            emitter.onNext(ZGManager.deviceControl(devBean, "9"));
                        }
                    }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    Log.i("leer", "onClick result:" + integer);
                                    // Any result other than 0 or 100 falls to the failure
                                    // broadcast below, and the stored value stays unchanged.
                                    if (integer == 0) {
                                        Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                        mContext.sendBroadcast(intent);

                                        // keep the "switch,x,speed" layout that the parsing expects
                                        devBean.setVal(finalBOpenSwitch2 + ",0,9");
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
