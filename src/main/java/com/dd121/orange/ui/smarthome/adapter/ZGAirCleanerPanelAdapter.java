/*
 * Shows one row per air cleaner with its name, an on/off button and five wind-speed buttons, and
 * sends control commands when those are tapped. convert parses the row's val string into a power
 * value and a wind code, then paints the row from them and from linkState. onItemChildClick parses
 * the same string again, checks that the command makes sense, then calls ZGManager.deviceControl
 * off the main thread. Each command reports progress through the ACTION_LOADING,
 * ACTION_LOADING_SUCCESS and ACTION_LOADING_FAIL broadcasts, and on success it rewrites val and
 * refreshes the list, so the next convert shows the new state.
 */
package com.dd121.orange.ui.smarthome.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;
import com.dd121.orange.ui.smarthome.utils.ZGManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ZGAirCleanerPanelAdapter extends BaseQuickAdapter<ZGDevListBean.DataResponseBean.DevBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public ZGAirCleanerPanelAdapter() {
        super(R.layout.zg_air_cleaner_panel_item, null);
        // Registering the adapter itself as the child-click listener is what routes the taps that
        // convert enables into onItemChildClick.
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZGDevListBean.DataResponseBean.DevBean item) {
        helper.setText(R.id.tv_air_cleaner_name, item.getDevName());
        // val holds either a single power value or a comma list; convert reads power from index 0
        // and wind from index 2, or from index 1 when there are only two parts.
        String val = item.getVal();
        // Both start at 0 and stay there when parsing fails; a null val throws
        // NullPointerException at contains, which is caught below, so the row shows power off and
        // no wind button selected.
        int value = 0;
        int windValue = 0;
        try {
            Log.i("leer", "val" + val);
            if (val.contains(",")) {
                String[] paramsArray = item.getVal().split(",");
                // With two parts, as stored after a click, for example "1,6", power is index 0
                // and wind is index 1.
                if (paramsArray.length >= 3) {
                    // With three or more parts the middle part is skipped, so "1,0,8" gives power
                    // 1 and wind 8.
                    value = Integer.parseInt(paramsArray[0]);
                    windValue = Integer.parseInt(paramsArray[2]);
                } else if (paramsArray.length == 2) {
                    value = Integer.parseInt(paramsArray[0]);
                    windValue = Integer.parseInt(paramsArray[1]);
                }
            } else {
                // A value with no comma carries power only, such as "1", so windValue stays 0 and
                // no wind button is highlighted.
                value = !TextUtils.isEmpty(val) ? Integer.parseInt(val) : 0;
            }
        } catch (Exception e) {
            // Catching every Exception keeps a malformed value from breaking the bind, and
            // whatever was parsed before the failure is kept: "1,a" sets power to 1, then fails on
            // "a", leaving wind 0.
            e.printStackTrace();
        }
        // Any linkState other than 1 counts as offline: the icon is dimmed to 0.3 alpha, the power
        // button shows its off image and val is overwritten with "-1", so a later tap reads power
        // -1 and the wind buttons answer with the please_open_dev toast.
        if (item.getLinkState() != 1) {
            item.setVal("-1");
            helper.setTextColor(R.id.tv_air_cleaner_name, mContext.getResources().getColor(R.color.house_hold_offline));
            helper.setBackgroundRes(R.id.iv_air_cleaner, R.mipmap.icon_aircleaner);
            helper.setAlpha(R.id.iv_air_cleaner, 0.3f);
            helper.setBackgroundRes(R.id.btn_turn, R.mipmap.intelligent_visitor_no_car);
        } else {
            helper.setTextColor(R.id.tv_air_cleaner_name, mContext.getResources().getColor(R.color.house_hold_online));
            helper.setBackgroundRes(R.id.iv_air_cleaner, R.mipmap.icon_aircleaner);
            helper.setAlpha(R.id.iv_air_cleaner, 1f);
            // Only power value 1 shows the on image; -1, 0 or any other number shows the off
            // image.
            helper.setBackgroundRes(R.id.btn_turn, value == 1 ? R.mipmap.intelligent_visitor_car : R.mipmap.intelligent_visitor_no_car);
            Log.i("leer", "windValue" + windValue);

            // Wind codes 6 to 10 belong to buttons 1 to 5; only the button matching windValue gets
            // white text on the main-color background and the others are black on white, so "1,8"
            // selects the third button.
            helper.setTextColor(R.id.tv_wind_01, windValue == 6 ? Color.WHITE : Color.BLACK);
            helper.setBackgroundRes(R.id.tv_wind_01, windValue == 6 ? R.drawable.edit_background_round_main_color : R.drawable.edit_background_round_white);

            helper.setTextColor(R.id.tv_wind_02, windValue == 7 ? Color.WHITE : Color.BLACK);
            helper.setBackgroundRes(R.id.tv_wind_02, windValue == 7 ? R.drawable.edit_background_round_main_color : R.drawable.edit_background_round_white);

            helper.setTextColor(R.id.tv_wind_03, windValue == 8 ? Color.WHITE : Color.BLACK);
            helper.setBackgroundRes(R.id.tv_wind_03, windValue == 8 ? R.drawable.edit_background_round_main_color : R.drawable.edit_background_round_white);

            helper.setTextColor(R.id.tv_wind_04, windValue == 9 ? Color.WHITE : Color.BLACK);
            helper.setBackgroundRes(R.id.tv_wind_04, windValue == 9 ? R.drawable.edit_background_round_main_color : R.drawable.edit_background_round_white);

            helper.setTextColor(R.id.tv_wind_05, windValue == 10 ? Color.WHITE : Color.BLACK);
            helper.setBackgroundRes(R.id.tv_wind_05, windValue == 10 ? R.drawable.edit_background_round_main_color : R.drawable.edit_background_round_white);
        }
        // Registered on every bind, offline rows included, so all six views forward taps to
        // onItemChildClick, which makes its own online and power checks.
        helper.addOnClickListener(R.id.btn_turn);
        helper.addOnClickListener(R.id.tv_wind_01);
        helper.addOnClickListener(R.id.tv_wind_02);
        helper.addOnClickListener(R.id.tv_wind_03);
        helper.addOnClickListener(R.id.tv_wind_04);
        helper.addOnClickListener(R.id.tv_wind_05);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads wind as convert does: index 2 of the server's three parts, index 1 of the two
        // parts stored after a click; "1,8" gives power 1 and wind 8.
        ZGDevListBean.DataResponseBean.DevBean dataResponseBean = getData().get(position);
        // The bean comes from the adapter's data list, so setVal in the observers below changes
        // the same object that convert reads when the list refreshes.
        String val = dataResponseBean.getVal();
        int turnValue = 0;
        int windValue = 0;
        try {
            if (val.contains(",")) {
                String[] paramsArray = dataResponseBean.getVal().split(",");
                // A trailing comma, as in "1,", gives one part because split drops trailing empty
                // strings, so only power is read.
                if (paramsArray.length == 1) {
                    turnValue = Integer.parseInt(paramsArray[0]);
                } else if (paramsArray.length >= 2) {
                    turnValue = Integer.parseInt(paramsArray[0]);
                    // Three or more parts take wind from index 2 and two parts from index 1,
                    // matching convert.
                    windValue = Integer.parseInt(paramsArray[paramsArray.length >= 3 ? 2 : 1]);
                }
            } else {
                // As in convert, a value without a comma gives power only and leaves wind at 0.
                turnValue = !TextUtils.isEmpty(val) ? Integer.parseInt(val) : 0;
            }
        } catch (Exception e) {
            // A parse failure keeps what was read so far and still falls through to the switch, so
            // the tap is handled with those partial values.
            e.printStackTrace();
        }
        switch (view.getId()) {
            case R.id.btn_turn:
                // The toggle is refused for offline rows with a toast before any command is sent.
                if(dataResponseBean.getLinkState() != 1){
                    MyApplication.showToast(R.string.device_offline);
                    return;
                }
                // The command is "-1" when power is currently 1 and "1" otherwise, so 0 or a
                // failed parse counts as off; for "1,7" the command is "-1" and success stores
                // "-1,7".
                boolean isOpen = turnValue == 1;
                // windValue is assigned inside the try block, so it is not effectively final and
                // must be copied before the anonymous observer can capture it.
                int finalWindValue = windValue;
                // The emitter first sends 100 as a loading signal, then the integer deviceControl
                // returns, then completes. The blocking call runs on Schedulers.single(), one
                // shared background thread, so commands from quick taps run one after another,
                // while results arrive on the main thread where broadcasts and list refreshes
                // happen.
                Disposable disposable = Observable.create((ObservableEmitter<Integer> subscribe) -> {
                    subscribe.onNext(100);
                    int result = ZGManager.deviceControl(dataResponseBean, isOpen ? "-1" : "1");
                    subscribe.onNext(result);
                    subscribe.onComplete();
                })
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer returnStatus) {
                                // 0 is success, 100 is the loading signal sent before the call,
                                // and any other result is a failure; only success changes val and
                                // refreshes the rows.
                                if (returnStatus == 0) {
                                    Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(intent);
                                    // Stores two parts, power then wind, which both parsers read
                                    // with wind at index 1; the wind code read before the tap is
                                    // kept unchanged.
                                    dataResponseBean.setVal(isOpen ? "-1," + finalWindValue : "1," + finalWindValue);
                                    notifyDataSetChanged();
                                } else if (returnStatus == 100) {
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
            case R.id.tv_wind_01:
                // Wind buttons need power exactly 1; offline rows, whose val convert set to "-1",
                // stop here too.
                if (turnValue != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                // Tapping the speed already set only shows a toast ending in the speed number 1
                // and sends nothing; the code sent for button 1 is "6".
                if (windValue == 6) {
                    MyApplication.showToast(mContext.getString(R.string.already_wind_speed) + "1");
                    return;
                }
                Disposable disposable1 = Observable.create((ObservableEmitter<Integer> subscribe) -> {
                    subscribe.onNext(100);
                    int result = ZGManager.deviceControl(dataResponseBean, "6");
                    subscribe.onNext(result);
                    subscribe.onComplete();
                })
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer returnStatus) {
                                if (returnStatus == 0) {
                                    Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(intent);
                                    // Power is written as 1 because the guard above lets this
                                    // branch run only when power was already 1.
                                    dataResponseBean.setVal("1" + "," + "6");
                                    notifyDataSetChanged();
                                } else if (returnStatus == 100) {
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
            // Buttons 2 to 5 repeat the button-1 flow with codes 7, 8, 9 and 10 and toast speeds 2
            // to 5; only the code checked, the code sent and the stored value differ.
            case R.id.tv_wind_02:
                if (turnValue != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                if (windValue == 7) {
                    MyApplication.showToast(mContext.getString(R.string.already_wind_speed) + "2");
                    return;
                }
                Disposable disposable2 = Observable.create((ObservableEmitter<Integer> subscribe) -> {
                    subscribe.onNext(100);
                    int result = ZGManager.deviceControl(dataResponseBean, "7");
                    subscribe.onNext(result);
                    subscribe.onComplete();
                })
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer returnStatus) {
                                if (returnStatus == 0) {
                                    Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(intent);
                                    // After success, "1,7" is parsed as two parts on the next
                                    // bind, so convert reads wind 7 and selects the second button.
                                    dataResponseBean.setVal("1" + "," + "7");
                                    notifyDataSetChanged();
                                } else if (returnStatus == 100) {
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
            case R.id.tv_wind_03:
                if (turnValue != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                // Code 8 is speed 3, so a row whose val holds "1,8" or "1,0,8" gets only the toast
                // here.
                if (windValue == 8) {
                    MyApplication.showToast(mContext.getString(R.string.already_wind_speed) + "3");
                    return;
                }
                Disposable disposable3 = Observable.create((ObservableEmitter<Integer> subscribe) -> {
                    subscribe.onNext(100);
                    int result = ZGManager.deviceControl(dataResponseBean, "8");
                    subscribe.onNext(result);
                    subscribe.onComplete();
                })
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer returnStatus) {
                                if (returnStatus == 0) {
                                    Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(intent);
                                    dataResponseBean.setVal("1" + "," + "8");
                                    notifyDataSetChanged();
                                } else if (returnStatus == 100) {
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
            case R.id.tv_wind_04:
                if (turnValue != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                // The same check for speed 4, code 9; a power value other than 1 has already
                // returned above.
                if (windValue == 9) {
                    MyApplication.showToast(mContext.getString(R.string.already_wind_speed) + "4");
                    return;
                }
                Disposable disposable4 = Observable.create((ObservableEmitter<Integer> subscribe) -> {
                    subscribe.onNext(100);
                    int result = ZGManager.deviceControl(dataResponseBean, "9");
                    subscribe.onNext(result);
                    subscribe.onComplete();
                })
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer returnStatus) {
                                if (returnStatus == 0) {
                                    Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(intent);
                                    dataResponseBean.setVal("1" + "," + "9");
                                    notifyDataSetChanged();
                                } else if (returnStatus == 100) {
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
            case R.id.tv_wind_05:
                if (turnValue != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                if (windValue == 10) {
                    MyApplication.showToast(mContext.getString(R.string.already_wind_speed) + "5");
                    return;
                }
                Disposable disposable5 = Observable.create((ObservableEmitter<Integer> subscribe) -> {
                    subscribe.onNext(100);
                    // The highest speed sends "10"; on success val becomes "1,10", which convert
                    // reads as wind 10 to select the fifth button.
                    int result = ZGManager.deviceControl(dataResponseBean, "10");
                    subscribe.onNext(result);
                    subscribe.onComplete();
                })
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer returnStatus) {
                                if (returnStatus == 0) {
                                    Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(intent);
                                    dataResponseBean.setVal("1" + "," + "10");
                                    notifyDataSetChanged();
                                } else if (returnStatus == 100) {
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
            // convert registers only the power and five wind views, so no other registered view
            // reaches this branch.
            default:
                break;
        }
    }
}
