/*
 * Binds a list of lights to rows and sends the user's changes to each device. Rows come in two
 * view types: plain on/off rows (type 1) and rows that also carry a brightness SeekBar (type 2).
 * Each device's state comes from its val string, read as "state" or "state,brightness", where
 * state 1 means on, and convert, the tracking callbacks and onItemChildClick each parse it the
 * same way. A toggle click or a released SeekBar builds a command, runs ZGManager.deviceControl on
 * a background scheduler, and reports on the main thread through ACTION_LOADING,
 * ACTION_LOADING_SUCCESS or ACTION_LOADING_FAIL broadcasts. On success the new val is written back
 * into the bean and the whole list is redrawn.
 */
package com.dd121.orange.ui.smarthome.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;
import com.dd121.orange.ui.smarthome.utils.ZGManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * One adapter instance is both the child-click listener and the SeekBar listener for every row, so
 * each callback finds its row by adapter position.
 */
public class ZGLightPanelAdapter extends BaseMultiItemQuickAdapter<ZGDevListBean.DataResponseBean.DevBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener,SeekBar.OnSeekBarChangeListener {


    public ZGLightPanelAdapter() {
        // Starts with no data, so rows appear only after data is set on the adapter.
        super(null);
        addItemType(1, R.layout.zg_light_panel_item);
        addItemType(2, R.layout.zg_light_just_panel_item);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZGDevListBean.DataResponseBean.DevBean item) {
        // Both default to 0, so an empty or unparsable val shows the light as off with brightness
        // 0.
        int val = 0;
        int light = 0;
        try {
            String tVal = item.getVal();
            // Example: "1,40" gives val 1 and light 40, and "-1" gives val -1 with light left at
            // 0.
            if(tVal.contains(",")){

                String[] data = item.getVal().split(",");
                // This branch is reached by input like "1,", because Java's split drops trailing
                // empty strings and returns just ["1"].
                if(data.length == 1){
                    val = Integer.parseInt(data[0]);
                }else if(data.length >= 2){
                    val = Integer.parseInt(data[0]);
                    light = Integer.parseInt(data[1]);
                }

            } else {
                if (!TextUtils.isEmpty(tVal)) {
                    val = Integer.parseInt(tVal);
                }
            }

        } catch (Exception e) {
            // A null val or a non-numeric part lands here and keeps the defaults parsed so far, so
            // the row still renders.
            e.printStackTrace();
        }
        helper.setText(R.id.tv_dev_name, item.getDevName());
        int linkState = item.getLinkState();
        // Any link state other than 1 counts as offline: the icon is dimmed to 30% and the button
        // always shows the off image whatever val says.
        if (linkState != 1) {
            helper.setTextColor(R.id.tv_dev_name, mContext.getResources().getColor(R.color.house_hold_offline));
            helper.setBackgroundRes(R.id.iv_light, R.mipmap.icon_light);
            helper.setAlpha(R.id.iv_light, 0.3f);
            helper.setBackgroundRes(R.id.btn_turn, R.mipmap.intelligent_visitor_no_car);
        } else {
            helper.setTextColor(R.id.tv_dev_name, mContext.getResources().getColor(R.color.house_hold_online));
            helper.setBackgroundRes(R.id.iv_light, R.mipmap.icon_light);
            helper.setAlpha(R.id.iv_light, 1f);
            helper.setBackgroundRes(R.id.btn_turn, val == 1 ? R.mipmap.intelligent_visitor_car : R.mipmap.intelligent_visitor_no_car);
            // The toggle's click listener is registered only in the online branch; its clicks are
            // delivered to onItemChildClick.
            helper.addOnClickListener(R.id.btn_turn);
        }

        // Only the type 2 layout contains sb_just_light.
        if(helper.getItemViewType() == 2){

            SeekBar seekBar = helper.getView(R.id.sb_just_light);
            // The bar is set from the stored brightness on every bind, which also resets any
            // unsent drag when the list is redrawn.
            seekBar.setProgress(light);
            // the bar's id carries the item position for the tracking callbacks
            seekBar.setId(helper.getLayoutPosition());
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
       // Only logs; no command is sent while dragging, only when the touch ends.
       Log.i("leer","ZGLightPanelAdapter onProgressChanged progress:" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // Relies on convert having set the bar's id to the row's layout position.
        int position = seekBar.getId();
        ZGDevListBean.DataResponseBean.DevBean devBean = getData().get(position);
        String tVal = devBean.getVal();
        int val = 0;
        try {

            if(tVal.contains(",")){

                String[] data = devBean.getVal().split(",");
                if(data.length == 1){
                    val = Integer.parseInt(data[0]);
                }else if(data.length >= 2){

                    val = Integer.parseInt(data[0]);

                }

            } else {
                if (!TextUtils.isEmpty(tVal)) {
                    val = Integer.parseInt(tVal);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only warns that the device is off; dragging still continues, and onStopTrackingTouch is
        // what rejects the change.
        if(val != 1){
            MyApplication.showToast(R.string.please_open_dev);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        int position = seekBar.getId();
        ZGDevListBean.DataResponseBean.DevBean devBean = getData().get(position);
        int process = seekBar.getProgress();
        String tVal = devBean.getVal();
        Log.e("leer","ZGLightPanelAdapter onStopTrackingTouch process:" + process +",position:" + position + ",val:" + tVal);
        int val = 0;
        int light = 0;
        try {

            if(tVal.contains(",")){

                String[] data = devBean.getVal().split(",");
                if(data.length == 1){
                    val = Integer.parseInt(data[0]);
                }else if(data.length >= 2){

                    val = Integer.parseInt(data[0]);
                    light = Integer.parseInt(data[1]);
                }

            } else {
                if (!TextUtils.isEmpty(tVal)) {
                    val = Integer.parseInt(tVal);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With the light not on, no command is sent and the bar snaps back to the stored
        // brightness.
        if(val != 1){
            MyApplication.showToast(R.string.please_open_dev);
            seekBar.setProgress(light);
            return;
        }

        // The on/off state is kept so the success handler can rebuild the val string as
        // "state,brightness".
        final int finalVal = val;
        // A one-element array lets the background code hand the snapped value to the main-thread
        // observer, since captured locals must be effectively final.
        final int[] controlValue = new int[1];
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                Log.i("leer","ZGLightPanelAdapter onClick val:" + devBean.getVal() );
                // Emitting 100 first makes the observer broadcast ACTION_LOADING before the
                // blocking device call starts.
                emitter.onNext(100);
                //-1关闭 0或10-100  。 设备关闭时指令为1 。 开启后指令为刻度
                if(process >= 0 && process <= 5){
                    mControlValue = 0;
                }else if(process > 5 && process <= 15){
                    mControlValue = 10;
                }else if(process > 15 && process <= 25){
                    mControlValue = 20;
                }else if(process > 25 && process <= 35){
                    mControlValue = 30;
                }else if(process > 35 && process <= 45){
                    mControlValue = 40;
                }else if(process > 45 && process <= 55){
                    mControlValue = 50;
                }else if(process > 55 && process <= 65){
                    mControlValue = 60;
                }else if(process > 65 && process <= 75){
                    mControlValue = 70;
                }else if(process > 75 && process <= 85){
                    mControlValue = 80;
                }else if(process > 85 && process <= 95){
                    mControlValue = 90;
                }else if(process > 95 && process <= 100){
                    mControlValue = 100;
                }

                Log.i("leer","ZGLightPanelAdapter onStopTrackingTouch mControlValue:" + mControlValue );
                controlValue[0] = mControlValue;

                // The device call's result code is emitted next; the observer treats 0 as success
                // and any other code except 100 as failure.
                emitter.onNext(ZGManager.deviceControl(devBean, String.valueOf(mControlValue)));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                if (integer == 0) {
                    Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                    mContext.sendBroadcast(intent);
                    // Example: a light that is on, released at progress 37, is stored as "1,40".
                    devBean.setVal(finalVal + "," + controlValue[0]);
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

    int mControlValue = 0;//指令值
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks only come from btn_turn, the only child view registered for clicks in
        // convert.
        ZGDevListBean.DataResponseBean.DevBean devBean = getData().get(position);
        int type = adapter.getItemViewType(position);
        String tVal = devBean.getVal();
        int val = 0;
        int light = 0;
        try {
            Log.i("leer","ZGLightPanelAdapter onItemChildClick  val:" + tVal );
            if(tVal.contains(",")){

                String[] data = devBean.getVal().split(",");
                if(data.length == 1){
                    val = Integer.parseInt(data[0]);
                }else if(data.length >= 2){

                    val = Integer.parseInt(data[0]);
                    light = Integer.parseInt(data[1]);

                }

            } else {
                if (!TextUtils.isEmpty(tVal)) {
                    val = Integer.parseInt(tVal);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The command is the same for both types; they differ only in how the new val is stored
        // afterwards.
        switch (type){
            case 1:

                final int finalVal1 = val;
                Disposable disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        Log.i("leer","ZGLightPanelAdapter onClick val:" + devBean.getVal() );
                        emitter.onNext(100);
                        String op = "";
                        // A light that is on (val 1) is sent "-1" to turn it off; any other state,
                        // including unparsed 0, is sent "1" to turn it on.
                        if (finalVal1 == 1) {
                            op = "-1";
                        } else {
                            op = "1";
                        }

                        emitter.onNext(ZGManager.deviceControl(devBean, op));
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        Log.i("leer","ZGLightPanelAdapter onClick result:" + integer );
                        if (integer == 0) {
                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                            mContext.sendBroadcast(intent);
                            // Type 1 rows store only the state, so "1" becomes "-1" and the
                            // reverse.
                            devBean.setVal(String.valueOf(finalVal1 == 1 ? "-1" : "1"));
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
            case 2:

                // The brightness is captured before the call so it survives the toggle unchanged.
                int lightValue = light;
                final int finalVal2 = val;
                disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        Log.i("leer","ZGLightPanelAdapter onClick val:" + devBean.getVal() );
                        emitter.onNext(100);

                        String op = "";
                        if (finalVal2 == 1) {
                            op = "-1";
                        } else {
                            op = "1";
                        }

                        emitter.onNext(ZGManager.deviceControl(devBean, op));
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (integer == 0) {
                            Intent intent = new Intent("ACTION_LOADING_SUCCESS");
                            mContext.sendBroadcast(intent);
                            // Example: toggling off a light stored as "1,60" stores "-1,60", so
                            // the bar keeps its position.
                            devBean.setVal(finalVal2 == 1 ? "-1," + lightValue: "1," + lightValue);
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
        }

    }
}
