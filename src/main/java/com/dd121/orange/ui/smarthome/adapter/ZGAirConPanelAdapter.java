/*
 * Renders one air-conditioner control card per device in a RecyclerView list and turns taps on its
 * buttons into device commands. Each device's state lives in the comma-separated val string of its
 * list entry. convert parses that string to choose which controls appear and which icons and
 * labels are highlighted. onItemChildClick parses the same string again to check a tap and pick
 * the command value. Commands run through ZGManager.deviceControl on a background scheduler, and
 * loading, success and failure are announced by broadcast; on success the handler rewrites val
 * locally and refreshes the list, so convert redraws from the new string.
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

/**
 * Acts as its own child-click listener, so every button registered in convert reaches
 * onItemChildClick with the tapped row's position.
 */
public class ZGAirConPanelAdapter extends BaseQuickAdapter<ZGDevListBean.DataResponseBean.DevBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Binds each row to the panel item layout and passes no initial list, so rows appear only once
     * data is handed to the base adapter.
     */
    public ZGAirConPanelAdapter() {
        super(R.layout.zg_air_conditioner_panel_item, null);
        // One registration here covers all rows, because the base adapter forwards clicks from any
        // child view that convert registered with addOnClickListener.
        setOnItemChildClickListener(this);
    }

    /**
     * Runs for each row on bind and again for every row after notifyDataSetChanged, so everything
     * drawn must come from the item alone. View holders are reused, so a property set in only one
     * branch stays as it was last set on that recycled view.
     */
    @Override
    protected void convert(BaseViewHolder helper, ZGDevListBean.DataResponseBean.DevBean item) {
        // getModel() must not return null, since equals is called on it before any exception
        // handling. Model strings are compared exactly; the auto-mode row receives false for these
        // five models and true for any other model.
        if (item.getModel().equals("air_midea_ac") ||
                item.getModel().equals("air_hitachi_ac") ||
                item.getModel().equals("air_iracc_central_ac") || item.getModel().equals("air_toshiba_ac")
                || item.getModel().equals("ir_air_conditioner")) {
            helper.setGone(R.id.ll_air_condition_mode_auto, false);
        } else {
            helper.setGone(R.id.ll_air_condition_mode_auto, true);
        }
        // Only "ir_air_conditioner" gets false for the dehumidify and air-supply icons; every
        // other model gets true.
        if (item.getModel().equals("ir_air_conditioner")) {
            helper.setGone(R.id.iv_air_condition_mode_dehumidify, false);
            helper.setGone(R.id.iv_air_condition_mode_air_supply, false);
        } else {
            helper.setGone(R.id.iv_air_condition_mode_dehumidify, true);
            helper.setGone(R.id.iv_air_condition_mode_air_supply, true);
        }
        // Repeats the same infrared check, this time for the middle wind label alone.
        if (item.getModel().equals("ir_air_conditioner")) {
            helper.setGone(R.id.tv_wind_middle, false);
        } else {
            helper.setGone(R.id.tv_wind_middle, true);
        }
        // Adds "air_mcquay_central_ac" and "air_daikin_central_ac" to the five models of the
        // auto-mode check; these seven get false for the auto wind label and all others get true.
        if (item.getModel().equals("air_mcquay_central_ac") ||
                item.getModel().equals("air_daikin_central_ac") ||
                item.getModel().equals("air_midea_ac") ||
                item.getModel().equals("air_hitachi_ac") ||
                item.getModel().equals("air_iracc_central_ac") || item.getModel().equals("air_toshiba_ac")
                || item.getModel().equals("ir_air_conditioner")) {
            helper.setGone(R.id.tv_wind_auto, false);
        } else {
            helper.setGone(R.id.tv_wind_auto, true);
        }
        // The device name is set before parsing, so the label is filled even when val cannot be
        // read.
        helper.setText(R.id.tv_air_conditioner_type, item.getDevName());
        String val = item.getVal();
        // turnOn stays false unless the first field parses to exactly 1, so values such as -1, 0
        // or 2 all draw the power button as off.
        boolean turnOn = false;
        // val holds "switch,mode,wind,temperature"; missing parts stay 0
        int current_model = 0;
        int wind_level = 0;
        int temperature = 0;
        // A null val throws inside this block at val.contains and is caught, leaving the switch
        // off and mode, wind and temperature at 0. A field that fails to parse stops the chain, so
        // fields already read keep their values and the rest stay 0.
        try {
            Log.i("leer", "ZGAirConPanelAdapter convert  val:" + val);
            // A value without a comma is treated as the switch alone: "1" turns the switch on and
            // leaves the other three at 0, while an empty string skips parsing entirely.
            if (val.contains(",")) {
                // String.split drops trailing empty parts, so "1," gives a single element and
                // lands in the length-1 branch. "1,,7,26" keeps its empty second part, so parseInt
                // fails after turnOn has already been set to true.
                String[] devVal = item.getVal().split(",");
                Log.i("leer", "AirConditioner devVal:" + devVal.length);
                // Each branch reads a prefix of the four positions. An array longer than four
                // matches no branch, so "1,2,7,26,0" leaves everything at its default, switch
                // included.
                if (devVal.length == 1) {
                    turnOn = Integer.parseInt(devVal[0]) == 1;
                } else if (devVal.length == 2) {
                    turnOn = Integer.parseInt(devVal[0]) == 1;
                    current_model = Integer.parseInt(devVal[1]);
                } else if (devVal.length == 3) {
                    turnOn = Integer.parseInt(devVal[0]) == 1;
                    current_model = Integer.parseInt(devVal[1]);
                    wind_level = Integer.parseInt(devVal[2]);
                } else if (devVal.length == 4) {
                    turnOn = Integer.parseInt(devVal[0]) == 1;
                    current_model = Integer.parseInt(devVal[1]);
                    wind_level = Integer.parseInt(devVal[2]);
                    temperature = Integer.parseInt(devVal[3]);
                }
            } else {
                if (!TextUtils.isEmpty(val)) {
                    turnOn = Integer.parseInt(val) == 1;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any link state other than 1 draws the card as offline, whatever val says: faded icon at
        // 30% opacity, the off power image, every mode icon in its normal image and the offline
        // name color. The temperature text and the wind label colors are not touched in this
        // branch.
        if (item.getLinkState() != 1) {
            helper.setBackgroundRes(R.id.iv_air_conditioner, (R.mipmap.icon_condition));
            helper.setAlpha(R.id.iv_air_conditioner, 0.3f);
            helper.setBackgroundRes(R.id.btn_turn, R.mipmap.intelligent_visitor_no_car);
            helper.setBackgroundRes(R.id.iv_air_condition_mode_cool, R.mipmap.cool_normal);
            helper.setBackgroundRes(R.id.iv_air_condition_mode_hot, R.mipmap.hot_normal);
            helper.setBackgroundRes(R.id.iv_air_condition_mode_dehumidify, R.mipmap.dehumidify_normal);
            helper.setBackgroundRes(R.id.iv_air_condition_mode_auto, R.mipmap.auto_normal);
            helper.setBackgroundRes(R.id.iv_air_condition_mode_air_supply, R.mipmap.air_supply_normal);
            helper.setTextColor(R.id.tv_air_conditioner_type, mContext.getResources().getColor(R.color.house_hold_offline));
        } else {
            // Online cards reset opacity to 1, because a recycled holder may still carry the 0.3
            // set for an offline row.
            helper.setTextColor(R.id.tv_air_conditioner_type, mContext.getResources().getColor(R.color.house_hold_online));
            helper.setAlpha(R.id.iv_air_conditioner, 1);
            helper.setBackgroundRes(R.id.iv_air_conditioner, (R.mipmap.icon_condition));
            // The on/off image follows only the parsed switch field. A device with val "-1,2,7,26"
            // shows the off image, while its mode and wind still drive the highlights below.
            helper.setBackgroundRes(R.id.btn_turn, turnOn ? R.mipmap.intelligent_visitor_car : R.mipmap.intelligent_visitor_no_car);
            // Shows 0℃ whenever the temperature field is missing or unreadable, for example for
            // val "1".
            helper.setText(R.id.tv_current_temperature, temperature + "℃");
            // The infrared model reads mode and wind with its own code sets, and several codes map
            // to one highlighted control. Only the cool and hot icons and the low and high wind
            // labels are set in this branch.
            if (item.getModel().equals("ir_air_conditioner")) {
                // With mode 9, cool is pressed and hot is normal; modes 3 through 7 press hot
                // instead. Codes outside both sets, such as 2 or 0, leave both icons normal.
                helper.setBackgroundRes(R.id.iv_air_condition_mode_cool, (current_model == 8 || current_model == 9 || current_model == 10 || current_model == 13) ? R.mipmap.cool_press : R.mipmap.cool_normal);
                helper.setBackgroundRes(R.id.iv_air_condition_mode_hot, (current_model == 3 || current_model == 4 || current_model == 5 || current_model == 6 || current_model == 7) ? R.mipmap.hot_press : R.mipmap.hot_normal);
                // Labels use the fixed highlight color "#bf9b31" or black. Wind 6 or 10 lights
                // low, and 10 is not in the high set, so only one of the two lights for it.
                helper.setTextColor(R.id.tv_wind_low, (wind_level == 6 || wind_level == 10) ? Color.parseColor("#bf9b31") : Color.BLACK);
                // A wind field of 4, 5, 7, 8, 9 or 13 lights the high label. Wind 0 from a short
                // val lights neither low nor high.
                helper.setTextColor(R.id.tv_wind_high, (wind_level == 4 || wind_level == 5 || wind_level == 7 || wind_level == 8 || wind_level == 9 || wind_level == 13) ? Color.parseColor("#bf9b31") : Color.BLACK);
            } else {
                // Other models use one code per control, matching the values the mode buttons send
                // and store: 2 cool, 3 hot, 4 dehumidify, 5 auto, 6 air supply. Mode 0 from a
                // short val leaves every mode icon normal.
                helper.setBackgroundRes(R.id.iv_air_condition_mode_cool, (current_model == 2) ? R.mipmap.cool_press : R.mipmap.cool_normal);
                helper.setBackgroundRes(R.id.iv_air_condition_mode_hot, (current_model == 3) ? R.mipmap.hot_press : R.mipmap.hot_normal);
                helper.setBackgroundRes(R.id.iv_air_condition_mode_dehumidify, (current_model == 4) ? R.mipmap.dehumidify_press : R.mipmap.dehumidify_normal);
                helper.setBackgroundRes(R.id.iv_air_condition_mode_auto, (current_model == 5) ? R.mipmap.auto_press : R.mipmap.auto_normal);
                helper.setBackgroundRes(R.id.iv_air_condition_mode_air_supply, (current_model == 6) ? R.mipmap.air_supply_press : R.mipmap.air_supply_normal);

                // Wind codes 7 to 10 each light exactly one of the four labels, matching what the
                // wind buttons send and store; any other value leaves all four black.
                helper.setTextColor(R.id.tv_wind_low, (wind_level == 7) ? Color.parseColor("#bf9b31") : Color.BLACK);
                helper.setTextColor(R.id.tv_wind_middle, (wind_level == 8) ? Color.parseColor("#bf9b31") : Color.BLACK);
                helper.setTextColor(R.id.tv_wind_high, (wind_level == 9) ? Color.parseColor("#bf9b31") : Color.BLACK);
                helper.setTextColor(R.id.tv_wind_auto, (wind_level == 10) ? Color.parseColor("#bf9b31") : Color.BLACK);
            }
        }
        // All twelve controls are registered for child clicks on every bind, whatever the link
        // state; the offline and switch checks happen in onItemChildClick instead.
        helper.addOnClickListener(R.id.btn_turn);
        helper.addOnClickListener(R.id.iv_air_conditioner_add);
        helper.addOnClickListener(R.id.iv_air_conditioner_reduce);
        helper.addOnClickListener(R.id.ll_air_condition_mode_auto);
        helper.addOnClickListener(R.id.ll_air_condition_mode_cool);
        helper.addOnClickListener(R.id.ll_air_condition_mode_hot);
        helper.addOnClickListener(R.id.ll_air_condition_mode_dehumidify);
        helper.addOnClickListener(R.id.ll_air_condition_mode_air_supply);
        helper.addOnClickListener(R.id.tv_wind_low);
        helper.addOnClickListener(R.id.tv_wind_middle);
        helper.addOnClickListener(R.id.tv_wind_high);
        helper.addOnClickListener(R.id.tv_wind_auto);
    }

    /**
     * Re-parses the tapped row's val, rejects the tap with a toast when a check fails, and
     * otherwise starts one asynchronous command. p is the adapter position from the base adapter's
     * click dispatch and is used directly as an index into the data list.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int p) {

        // openSwitch keeps the raw first field rather than a boolean, because the power button
        // needs the exact value to pick the opposite command, and the other checks test for
        // exactly 1.
        int openSwitch = 0;
        int current_model = 0;
        int wind_level = 0;
        int temperature = 0;

        // The bean fetched here is the list's own object, so the setVal calls in the success
        // handlers change the adapter's data in place.
        ZGDevListBean.DataResponseBean.DevBean devBean = getData().get(p);

        String val = devBean.getVal();
        // Same parse and fallbacks as in convert: a null val or a bad field is caught and printed,
        // a list longer than four leaves all four at 0, and a comma-free val sets only the switch.
        try {
            if (val.contains(",")) {
                String[] devVal = devBean.getVal().split(",");
                if (devVal.length == 1) {
                    openSwitch = Integer.parseInt(devVal[0]);
                } else if (devVal.length == 2) {
                    openSwitch = Integer.parseInt(devVal[0]);
                    current_model = Integer.parseInt(devVal[1]);
                } else if (devVal.length == 3) {
                    openSwitch = Integer.parseInt(devVal[0]);
                    current_model = Integer.parseInt(devVal[1]);
                    wind_level = Integer.parseInt(devVal[2]);
                } else if (devVal.length == 4) {
                    openSwitch = Integer.parseInt(devVal[0]);
                    current_model = Integer.parseInt(devVal[1]);
                    wind_level = Integer.parseInt(devVal[2]);
                    temperature = Integer.parseInt(devVal[3]);
                }
            } else {
                if (!TextUtils.isEmpty(val)) {
                    openSwitch = Integer.parseInt(val);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // A temperature of 0 means no readable temperature field; the add button uses this to jump
        // straight to 25 instead of sending 1.
        boolean isZero = (temperature == 0);
        // Lambdas and anonymous classes may only capture effectively final locals, and the four
        // parse results are reassigned inside the try block. Final copies are therefore taken for
        // the command and success handlers.
        final int finalOpenSwitch = openSwitch;
        final int finalModel = current_model;
        final int finalWindLevel = wind_level;
        final int finalTemperature = temperature;
        // Each case below has the same shape: checks that show a toast and return early, then a
        // stream that emits 100, then the result of deviceControl, then completes.
        switch (view.getId()) {
            // Only the power button checks the link state. The other buttons check only the switch
            // field, so for an offline device they are refused only when the stored switch is not
            // 1.
            case R.id.btn_turn:
                //关闭 "-1",上电  开启 "1",
                if (devBean.getLinkState() != 1) {
                    MyApplication.showToast(R.string.device_offline);
                    return;
                }
                // Schedulers.single runs all subscriptions on one shared worker thread, so
                // commands from quick successive taps run one after another in tap order. Results
                // come back on the main thread, where the views and broadcasts are handled.
                Disposable disposable = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    // 100 is emitted before the command so the observer can broadcast the loading
                    // action first. An exception thrown by deviceControl inside create reaches
                    // onError instead of onNext.
                    emitter.onNext(100);
                    Log.i("leer", "btn_turn onClick val:" + devBean.getVal());
                    // A switch of exactly 1 sends "-1". Anything else, including 0 from an empty
                    // or unreadable val, sends "1".
                    emitter.onNext(ZGManager.deviceControl(devBean, finalOpenSwitch == 1 ? "-1" : "1"));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer integer) {
                                        // Result 0 is success, 100 is the early loading marker,
                                        // and any other number counts as failure. On failure val
                                        // is left unchanged, so the card keeps its old state.
                                        if (integer == 0) {
                                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                            mContext.sendBroadcast(intent);
                                            // Flips the first field and writes all four fields
                                            // back: "1,2,7,26" becomes "-1,2,7,26", and a bare "1"
                                            // becomes "-1,0,0,0".
                                            devBean.setVal(finalOpenSwitch == 1 ? "-1," + finalModel + "," + finalWindLevel + "," + finalTemperature : "1," + finalModel + "," + finalWindLevel + "," + finalTemperature);
                                            // Rebinds every row, so convert re-parses the new val
                                            // and redraws this card.
                                            notifyDataSetChanged();
                                        } else if (integer == 100) {
                                            Intent intent = new Intent("ACTION_LOADING");
                                            mContext.sendBroadcast(intent);
                                        } else {
                                            Intent intent = new Intent("ACTION_LOADING_FAIL");
                                            mContext.sendBroadcast(intent);
                                        }

                                    }

                                    // An error from the command produces the same failure
                                    // broadcast as a non-zero result, without touching val.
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
            // Raising the temperature needs a switch of exactly 1 and a parsed temperature below
            // 30, so the highest value this button can send is 30.
            case R.id.iv_air_conditioner_add:
                if (openSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                if (temperature >= 30) {
                    MyApplication.showToast(R.string.max_temperature);
                    return;
                }
                Disposable disposable2 = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    emitter.onNext(100);
                    Log.i("leer", "air_conditioner_add onClick val:" + devBean.getVal());
                    // With temperature 0 the command is "25"; with 26 it is "27". The number
                    // itself is sent as the command value.
                    emitter.onNext(ZGManager.deviceControl(devBean, isZero ? "25" :String.valueOf(finalTemperature + 1)));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer integer) {
                                        Log.i("leer", "air_conditioner_add onClick result:" + integer);
                                        if (integer == 0) {
                                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                            mContext.sendBroadcast(intent);
                                            // On success only the fourth field changes: "1,2,7,26"
                                            // becomes "1,2,7,27", and a bare "1" becomes
                                            // "1,0,0,25".
                                            devBean.setVal(isZero ?  finalOpenSwitch + "," + finalModel + "," + finalWindLevel + "," + 25 : finalOpenSwitch + "," + finalModel + "," + finalWindLevel + "," + String.valueOf(finalTemperature + 1));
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
            // Lowering needs a switch of 1 and a temperature above 17, so the lowest value sent is
            // 17. A missing temperature reads as 0, so this button is refused until a temperature
            // has been stored, for example by the add button.
            case R.id.iv_air_conditioner_reduce:
                if (openSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                if (temperature <= 17) {
                    MyApplication.showToast(R.string.min_temperature);
                    return;
                }
                Disposable disposable1 = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    emitter.onNext(100);
                    // There is no zero-temperature jump here, since the check above already
                    // refuses 0; a temperature of 18 sends "17".
                    emitter.onNext(ZGManager.deviceControl(devBean, String.valueOf(finalTemperature - 1)));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer integer) {

                                        if (integer == 0) {
                                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                            mContext.sendBroadcast(intent);
                                            // On success "1,2,7,18" becomes "1,2,7,17".
                                            devBean.setVal(finalOpenSwitch + "," + finalModel + "," + finalWindLevel + "," + String.valueOf(finalTemperature - 1));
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
            // Each mode button refuses a tap when the parsed mode already equals its code. The
            // toast is built from the current-mode format string and the mode's name.
            case R.id.ll_air_condition_mode_auto:
                //自动 5
                if (openSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                if (current_model == 5) {
                    MyApplication.showToast(String.format(mContext.getString(R.string.air_condition_mode), mContext.getString(R.string.auto)));
                    return;
                }
                Disposable disposable3 = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    emitter.onNext(100);
                    Log.i("leer", "air_condition_mode_auto onClick val:" + devBean.getVal());
                    // The same code "5" is sent whatever the device model.
                    emitter.onNext(ZGManager.deviceControl(devBean, "5"));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer integer) {
                                        Log.i("leer", "air_condition_mode_auto onClick result:" + integer);
                                        if (integer == 0) {
                                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                            mContext.sendBroadcast(intent);
                                            // On success the second field becomes 5 and the other
                                            // fields are kept, so "1,2,7,26" becomes "1,5,7,26".
                                            // For non-infrared models, convert then draws the auto
                                            // icon as pressed.
                                            devBean.setVal(finalOpenSwitch + "," + "5" + "," + finalWindLevel + "," + finalTemperature);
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
            // Cool follows the auto pattern with code 2; a parsed mode of 2 is refused as already
            // active.
            case R.id.ll_air_condition_mode_cool:
                //制冷 2
                if (openSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                if (current_model == 2) {
                    MyApplication.showToast(String.format(mContext.getString(R.string.air_condition_mode), mContext.getString(R.string.cool)));
                    return;
                }
                Disposable disposable4 = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    emitter.onNext(100);
                    emitter.onNext(ZGManager.deviceControl(devBean, "2"));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer integer) {
                                        Log.i("leer", "air_condition_mode_cool onClick result:" + integer);
                                        if (integer == 0) {
                                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                            mContext.sendBroadcast(intent);
                                            // On success "1,5,7,26" becomes "1,2,7,26".
                                            devBean.setVal(finalOpenSwitch + "," + "2" + "," + finalWindLevel + "," + finalTemperature);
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
            // Hot uses code 3 with the same switch check and already-active check.
            case R.id.ll_air_condition_mode_hot:
                //制热 3
                if (openSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                if (current_model == 3) {
                    MyApplication.showToast(String.format(mContext.getString(R.string.air_condition_mode), mContext.getString(R.string.hot)));
                    return;
                }
                Disposable disposable5 = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    emitter.onNext(100);
                    Log.i("leer", "air_condition_mode_hot onClick val:" + devBean.getVal());
                    emitter.onNext(ZGManager.deviceControl(devBean, "3"));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer integer) {
                                        Log.i("leer", "air_condition_mode_hot onClick result:" + integer);
                                        if (integer == 0) {
                                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                            mContext.sendBroadcast(intent);
                                            // Only the second field changes, to 3; wind and
                                            // temperature are carried over from the parse.
                                            devBean.setVal(finalOpenSwitch + "," + "3" + "," + finalWindLevel + "," + finalTemperature);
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
            // Dehumidify uses code 4 with the same checks.
            case R.id.ll_air_condition_mode_dehumidify:
                //除湿 4
                if (openSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                if (current_model == 4) {
                    MyApplication.showToast(String.format(mContext.getString(R.string.air_condition_mode), mContext.getString(R.string.dehumidify)));
                    return;
                }
                Disposable disposable6 = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    emitter.onNext(100);
                    Log.i("leer", "air_condition_mode_dehumidify onClick val:" + devBean.getVal());
                    emitter.onNext(ZGManager.deviceControl(devBean, "4"));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer integer) {
                                        if (integer == 0) {
                                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                            mContext.sendBroadcast(intent);
                                            // On success "1,2,7,26" becomes "1,4,7,26".
                                            devBean.setVal(finalOpenSwitch + "," + "4" + "," + finalWindLevel + "," + finalTemperature);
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
            // Air supply uses code 6 with the same checks.
            case R.id.ll_air_condition_mode_air_supply:
                //送风 6
                if (openSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                if (current_model == 6) {
                    MyApplication.showToast(String.format(mContext.getString(R.string.air_condition_mode), mContext.getString(R.string.air_supply)));
                    return;
                }
                Disposable disposable7 = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    emitter.onNext(100);
                    emitter.onNext(ZGManager.deviceControl(devBean, "6"));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer integer) {
                                        if (integer == 0) {
                                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                            mContext.sendBroadcast(intent);
                                            // On success the second field becomes 6. Fields
                                            // missing from a short val are written as 0, so "1"
                                            // becomes "1,6,0,0".
                                            devBean.setVal(finalOpenSwitch + "," + "6" + "," + finalWindLevel + "," + finalTemperature);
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
            // Wind buttons share the switch check with the mode buttons; their toast uses the
            // current-wind-speed format with the wind's name.
            case R.id.tv_wind_low:
                //低速风 7
                if (openSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                // Wind buttons send 7 through 10 on the same channel as modes and temperatures.
                // The duplicate check here reads the parsed wind field.
                if (wind_level == 7) {
                    MyApplication.showToast(String.format(mContext.getString(R.string.current_wind_speed), mContext.getString(R.string.low_wind)));
                    return;
                }
                Disposable disposable8 = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    emitter.onNext(100);
                    // Code "7" is sent whatever the device model.
                    emitter.onNext(ZGManager.deviceControl(devBean, "7"));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer integer) {
                                        Log.i("leer", "wind_low onClick result:" + integer);
                                        if (integer == 0) {
                                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                            mContext.sendBroadcast(intent);
                                            // The code is written into the third field of val,
                                            // with the parsed mode field kept in second place.
                                            devBean.setVal(finalOpenSwitch + "," + finalModel + "," + "7" + "," + finalTemperature);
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
            // Same switch check and flow as low wind, with its own toast text.
            case R.id.tv_wind_middle:
                //中速风  8
                if (openSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                // Middle wind is code 8. The duplicate check reads the parsed wind field, as for
                // low wind.
                if (wind_level == 8) {
                    MyApplication.showToast(String.format(mContext.getString(R.string.current_wind_speed), mContext.getString(R.string.middle_wind)));
                    return;
                }
                Disposable disposable10 = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    emitter.onNext(100);
                    // Sends "8"; on success "1,2,7,26" becomes "1,2,8,26".
                    emitter.onNext(ZGManager.deviceControl(devBean, "8"));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer integer) {
                                        if (integer == 0) {
                                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                            mContext.sendBroadcast(intent);
                                            // Writes code 8 into the third field.
                                            devBean.setVal(finalOpenSwitch + "," + finalModel + "," + "8" + "," + finalTemperature);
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
            // High wind follows the same flow with code 9: a parsed wind of 9 is refused,
            // otherwise "9" is sent and written into the third field, so "1,2,7,26" becomes
            // "1,2,9,26".
            case R.id.tv_wind_high:
                //高速风 9
                if (openSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                if (wind_level == 9) {
                    MyApplication.showToast(String.format(mContext.getString(R.string.current_wind_speed), mContext.getString(R.string.high_wind)));
                    return;
                }
                Disposable disposable11 = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    emitter.onNext(100);
                    emitter.onNext(ZGManager.deviceControl(devBean, "9"));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer integer) {
                                        if (integer == 0) {
                                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                            mContext.sendBroadcast(intent);
                                            // Writes code 9 into the third field.
                                            devBean.setVal(finalOpenSwitch + "," + finalModel + "," + "9" + "," + finalTemperature);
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
            // Auto wind follows the same flow with code 10; with a bare val "1", a success writes
            // "1,0,10,0".
            case R.id.tv_wind_auto:
                //自动风 10
                if (openSwitch != 1) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                if (wind_level == 10) {
                    MyApplication.showToast(String.format(mContext.getString(R.string.current_wind_speed), mContext.getString(R.string.auto_wind)));
                    return;
                }
                Disposable disposable12 = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    emitter.onNext(100);
                    Log.i("leer", "wind_auto onClick val:" + devBean.getVal());
                    emitter.onNext(ZGManager.deviceControl(devBean, "10"));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(Integer integer) {
                                        if (integer == 0) {
                                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                                            mContext.sendBroadcast(intent);
                                            // Writes code 10 into the third field.
                                            devBean.setVal(finalOpenSwitch + "," + finalModel + "," + "10" + "," + finalTemperature);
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
            // Any other child id is ignored.
            default:
                break;
        }

    }
}
