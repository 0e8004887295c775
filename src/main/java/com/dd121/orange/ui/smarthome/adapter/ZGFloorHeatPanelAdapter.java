/*
 * Binds each device bean to a floor-heating row that shows on/off state and temperature, and sends
 * switch and temperature commands to the device. The bean's value is a comma list: the first field
 * is the status (1 means on) and the fourth field is the temperature. convert and onItemChildClick
 * each parse this list separately. Each tap runs ZGManager.deviceControl on RxJava's single
 * scheduler and broadcasts loading, success or failure intents on the main thread. On success it
 * rewrites the value in the same field layout, so the next convert shows the new state.
 */
package com.dd121.orange.ui.smarthome.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;
import com.dd121.orange.ui.smarthome.utils.ZGManager;
import com.dd121.orange.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ZGFloorHeatPanelAdapter extends BaseQuickAdapter<ZGDevListBean.DataResponseBean.DevBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Registers itself as the child-click listener so that the switch and the two temperature
     * buttons reach onItemChildClick.
     */
    public ZGFloorHeatPanelAdapter() {
        super(R.layout.zg_floor_heat_panel_item, null);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZGDevListBean.DataResponseBean.DevBean item) {
        helper.setText(R.id.tv_dev_name, item.getDevName());
        int status = 0;
        int temperature = 0;
        String val = item.getVal();
        // Example: "1,0,0,26" gives status 1 and 26℃. With fewer than four fields, vals[3] throws
        // after status is already set, and the catch leaves temperature at 0, shown as "0℃". A
        // null value also lands in the catch, with both values at 0.
        try {
            if (val.contains(",")) {
                String[] vals = item.getVal().split(",");
                if (vals != null && vals.length >= 1) {
                    status = Integer.parseInt(vals[0]);
                    temperature = Integer.parseInt(vals[3]);
                }
            } else {
                if (!TextUtils.isEmpty(val)) {
                    status = Integer.parseInt(val);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        int on = R.mipmap.intelligent_visitor_car;
        int off = R.mipmap.intelligent_visitor_no_car;

        // Offline rows store "-1" as their value and show "--℃". Click listeners are attached only
        // in the online branch.
        if (item.getLinkState() != 1) { // 离线状态
            item.setVal("-1");
            helper.setBackgroundRes(R.id.iv_floor_heat, R.mipmap.icon_floor_heat);
            helper.setAlpha(R.id.iv_floor_heat, 0.3f);
            helper.setTextColor(R.id.tv_current_temperature, mContext.getResources().getColor(R.color.house_hold_offline));
            helper.setBackgroundRes(R.id.btn_turn, R.mipmap.intelligent_visitor_no_car);
            helper.setText(R.id.tv_current_temperature, "--℃");

        } else {
            helper.setBackgroundRes(R.id.iv_floor_heat, R.mipmap.icon_floor_heat);
            helper.setAlpha(R.id.iv_floor_heat, 1f);
            helper.setTextColor(R.id.tv_current_temperature, mContext.getResources().getColor(R.color.house_hold_online));
            // Only status 1 shows the on background; 0, -1 or an unparsed value shows off.
            helper.setBackgroundRes(R.id.btn_turn, status == 1 ? on : off);
            helper.setText(R.id.tv_current_temperature, temperature + "℃");
            helper.addOnClickListener(R.id.btn_turn);
            helper.addOnClickListener(R.id.iv_temperature_add);
            helper.addOnClickListener(R.id.iv_temperature_reduce);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Re-parses the value at tap time, so a value written by a command that just finished is
        // used even if it has not been redrawn yet.
        ZGDevListBean.DataResponseBean.DevBean item = getData().get(position);
        int status = 0;
        int temperature = 0;
        String val = item.getVal();
        LogUtil.i("ZGF->val:" + val);
        try {
            // split drops trailing empty fields, so "1," gives one field, and "1, , ,25" gives
            // four whose blank middle fields are never parsed. Two or three fields leave both
            // values at 0.
            if (val.contains(",")) {
                String[] vals = item.getVal().split(",");
                if (vals != null) {
                    if (vals.length == 1) {
                        status = Integer.parseInt(vals[0]);
                    } else if (vals.length >= 4) {
                        status = Integer.parseInt(vals[0]);
                        temperature = Integer.parseInt(vals[3]);
                    }
                }
            } else if (!TextUtils.isEmpty(val)) {
                status = Integer.parseInt(val);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A temperature of 0 means none was read, so the add button jumps straight to 25 instead
        // of adding 1.
        boolean isZero = temperature == 0 ? true : false;
        // These effectively final copies let the lambdas and observers below capture the values as
        // they were at the tap.
        int finalStatus = status;
        int finalTemperature = temperature;
        switch (view.getId()) {
            case R.id.btn_turn:
                // The switch checks the link state directly rather than the parsed status.
                if (item.getLinkState() != 1) {
                    MyApplication.showToast(R.string.device_offline);
                    return;
                }
                Disposable switch_disposable = Observable.create((ObservableEmitter<Integer> e) -> {
                    e.onNext(100);
                    // Toggles the heating: status 1 sends "-1" to turn it off, and any other
                    // status sends "1".
                    e.onNext(ZGManager.deviceControl(item, finalStatus == 1 ? "-1" : "1"));
                    e.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                if (integer == 0) {
                                    Intent successIntent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(successIntent);
                                    // Writes status,0,0,temperature, so both parsers find the new
                                    // status in field 0 and the old temperature in field 3.
                                    item.setVal(finalStatus == 1 ? "-1,0,0," + finalTemperature : "1,0,0," + finalTemperature);
                                    notifyDataSetChanged();
                                } else if (integer == 100) {
                                    Intent successIntent = new Intent("ACTION_LOADING");
                                    mContext.sendBroadcast(successIntent);
                                } else {
                                    //其他结果都是失败
                                    Intent errorIntent = new Intent("ACTION_LOADING_FAIL");
                                    mContext.sendBroadcast(errorIntent);
                                }
                            }

                            // An exception from the control call gives the same failure broadcast
                            // and leaves the value unchanged.
                            @Override
                            public void onError(Throwable e) {
                                Intent failIntent = new Intent("ACTION_LOADING_FAIL");
                                mContext.sendBroadcast(failIntent);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.iv_temperature_add:
                LogUtil.i("ZGF->finalOpenSwitch:" + finalStatus);

                // Temperature changes need status 1, so the offline value "-1", which parses to
                // status -1, is refused here too.
                if (finalStatus != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                // At 31 or more nothing is sent, so the highest value this button sends is 31; for
                // example, 30 sends "31".
                if (finalTemperature >= 31) {
                    MyApplication.showToast(R.string.max_temperature);
                    return;
                }
                Disposable add_disposable = Observable.create((ObservableEmitter<Integer> e) -> {
                    e.onNext(100);
                    // Example: 24 sends "25", and an unread 0 also sends "25" as a starting point.
                    e.onNext(ZGManager.deviceControl(item, isZero ? "25" : String.valueOf(finalTemperature + 1)));
                    e.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                if (integer == 0) {
                                    Intent successIntent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(successIntent);
                                    // Blank middle fields keep the four-field layout; for example,
                                    // "1, , ,25" is read by both parsers as status 1 and 25℃.
                                    item.setVal(isZero ? finalStatus + ", , ,25" : finalStatus + ", , ," + (finalTemperature + 1));
                                    notifyDataSetChanged();
                                } else if (integer == 100) {
                                    Intent successIntent = new Intent("ACTION_LOADING");
                                    mContext.sendBroadcast(successIntent);
                                } else {
                                    //其他结果都是失败
                                    Intent errorIntent = new Intent("ACTION_LOADING_FAIL");
                                    mContext.sendBroadcast(errorIntent);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Intent failIntent = new Intent("ACTION_LOADING_FAIL");
                                mContext.sendBroadcast(failIntent);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.iv_temperature_reduce:

                if (finalStatus != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                // At 16 or less nothing is sent, so the lowest value this button sends is 16 (from
                // 17). An unread 0 is also stopped here with the minimum-temperature message.
                if (finalTemperature <= 16) {
                    MyApplication.showToast(R.string.min_temperature);
                    return;
                }
                Disposable reduce_disposable = Observable.create((ObservableEmitter<Integer> e) -> {
                    e.onNext(100);
                    e.onNext(ZGManager.deviceControl(item, String.valueOf(finalTemperature - 1)));
                    e.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                if (integer == 0) {
                                    Intent successIntent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(successIntent);
                                    // Uses the same four-field layout as the add path; for
                                    // example, 20 becomes "1, , ,19".
                                    item.setVal(finalStatus + ", , ," + (finalTemperature - 1));
                                    notifyDataSetChanged();
                                } else if (integer == 100) {
                                    Intent successIntent = new Intent("ACTION_LOADING");
                                    mContext.sendBroadcast(successIntent);
                                } else {
                                    //其他结果都是失败
                                    Intent errorIntent = new Intent("ACTION_LOADING_FAIL");
                                    mContext.sendBroadcast(errorIntent);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Intent failIntent = new Intent("ACTION_LOADING_FAIL");
                                mContext.sendBroadcast(failIntent);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }
    }
}
