/*
 * Binds each device bean to a curtain row with open, pause and close buttons, and sends the tapped
 * command to the device. convert reads the first comma field of the bean's value as the current
 * state and marks the matching button as pressed. Offline rows get a dimmed icon and have their
 * value overwritten with "-1". onItemChildClick checks for that marker, then runs
 * ZGManager.deviceControl on RxJava's single scheduler and broadcasts loading, success and failure
 * intents. On success it writes the new state back into the bean and redraws, so the next convert
 * shows the pressed button.
 */
package com.dd121.orange.ui.smarthome.adapter;

import android.content.Intent;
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

public class ZGCurtainPanelAdapter extends BaseQuickAdapter<ZGDevListBean.DataResponseBean.DevBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Starts with no data, since rows are supplied later through the base adapter. Registering
     * itself as the child-click listener sends taps on the three buttons to onItemChildClick.
     */
    public ZGCurtainPanelAdapter() {
        super(R.layout.zg_curtain_panel_item, null);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZGDevListBean.DataResponseBean.DevBean item) {
        helper.setText(R.id.tv_curtain_type, item.getDevName());
        // State defaults to 0, which matches none of the pressed icons, so a value that cannot be
        // parsed shows all three buttons unpressed.
        int state = 0;
        String val = item.getVal();
        // A null value throws on contains and lands in the catch, leaving state at 0. Example:
        // "2," splits to ["2"] and gives state 2, while "-1" has no comma and is parsed whole to
        // -1.
        try {
            if (val.contains(",")) {
                String[] vals = item.getVal().split(",");
                if (vals != null && vals.length >= 1) {
                    state = Integer.parseInt(vals[0]);
                }
            } else {
                if (!TextUtils.isEmpty(val)) {
                    state = Integer.parseInt(val);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        int open = R.mipmap.curtain_open_normal;
        int stop = R.mipmap.curtain_pause_normal;
        int close = R.mipmap.curtain_close_normal;

        // Offline rows store "-1" in the bean, which is the exact string every button handler
        // tests before refusing a command. All three buttons are reset to their normal icons.
        if (item.getLinkState() != 1) {           //离线
            item.setVal("-1");
            helper.setTextColor(R.id.tv_curtain_type, mContext.getResources().getColor(R.color.house_hold_offline));
            helper.setBackgroundRes(R.id.iv_curtain, R.mipmap.icon_curtain);
            helper.setAlpha(R.id.iv_curtain, 0.3f);
            helper.setBackgroundRes(R.id.iv_curtain_open, R.mipmap.curtain_open_normal);
            helper.setBackgroundRes(R.id.iv_curtain_stop, R.mipmap.curtain_pause_normal);
            helper.setBackgroundRes(R.id.iv_curtain_close, R.mipmap.curtain_close_normal);

        } else {                                 //在线
            helper.setTextColor(R.id.tv_curtain_type, mContext.getResources().getColor(R.color.house_hold_online));
            helper.setBackgroundRes(R.id.iv_curtain, R.mipmap.icon_curtain);
            helper.setAlpha(R.id.iv_curtain, 1f);
            // State codes are 1 open, 2 paused and -1 closed, and each one highlights only its own
            // button.
            helper.setBackgroundRes(R.id.iv_curtain_open, state == 1 ? R.mipmap.curtain_open_press : open);
            helper.setBackgroundRes(R.id.iv_curtain_stop, state == 2 ? R.mipmap.curtain_pause_press : stop);
            helper.setBackgroundRes(R.id.iv_curtain_close, state == -1 ? R.mipmap.curtain_close_press : close);
        }

        // Listeners are attached for online and offline rows alike, so offline taps are refused in
        // the click handler instead.
        helper.addOnClickListener(R.id.ll_curtain_open);
        helper.addOnClickListener(R.id.ll_curtain_stop);
        helper.addOnClickListener(R.id.ll_curtain_close);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean here is the one convert last drew for this row, so the value it set, including
        // the offline marker, is what gets checked.
        ZGDevListBean.DataResponseBean.DevBean item = getData().get(position);
        switch (view.getId()) {
            case R.id.ll_curtain_open:
                // Only the exact offline marker written by convert blocks the command, so this
                // check relies on convert having run for the row first.
                if ("-1".equals(item.getVal())) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                // The emitter sends 100 first so the UI can show loading before the blocking
                // control call, then sends whatever deviceControl returns; a control result of 100
                // would also be read as loading. subscribeOn(Schedulers.single()) runs the call on
                // RxJava's one shared worker thread, so commands from every row run one after
                // another in tap order. observeOn brings each value back to the main thread for
                // the broadcasts and notifyDataSetChanged.
                Disposable open_disposable = Observable.create((ObservableEmitter<Integer> e) -> {
                    e.onNext(100);
                    Log.i("leer", "curtain_open onClick val:" + item.getVal());
                    e.onNext(ZGManager.deviceControl(item, "1"));
                    e.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                // 0 is the only success code. Writing "1," makes convert parse
                                // state 1 and press the open icon, and the whole list is redrawn,
                                // not just this row.
                                if (integer == 0) {
                                    Intent successIntent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(successIntent);
                                    item.setVal("1,");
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

                            // An exception from the control call ends the stream here with the
                            // same failure broadcast, and the bean's value is left unchanged.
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
            case R.id.ll_curtain_stop:
                if ("-1".equals(item.getVal())) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                // Same flow as open, but with command "2"; the bean keeps its old value unless the
                // result is 0.
                Disposable stop_disposable = Observable.create((ObservableEmitter<Integer> e) -> {
                    e.onNext(100);
                    Log.i("leer", "curtain_stop onClick val:" + item.getVal());
                    e.onNext(ZGManager.deviceControl(item, "2"));
                    e.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                Log.i("leer", "curtain_stop onClick result:" + integer);
                                if (integer == 0) {
                                    Intent successIntent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(successIntent);
                                    // Updates the item that was tapped, captured when the click
                                    // was handled, so later list changes do not matter.
                                    item.setVal("2,");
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
            case R.id.ll_curtain_close:
                if ("-1".equals(item.getVal())) {
                    MyApplication.showToast(R.string.please_open_dev);
                    return;
                }
                // Command "-1" closes the curtain, with the same loading and result handling as
                // the other two buttons.
                Disposable close_disposable = Observable.create((ObservableEmitter<Integer> e) -> {
                    e.onNext(100);
                    Log.i("leer", "curtain_close onClick val:" + item.getVal());
                    e.onNext(ZGManager.deviceControl(item, "-1"));
                    e.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                Log.i("leer", "curtain_close onClick result:" + integer);
                                if (integer == 0) {
                                    Intent successIntent = new Intent("ACTION_LOADING_SUCCESS");
                                    mContext.sendBroadcast(successIntent);
                                    // The trailing comma keeps this apart from the offline marker
                                    // "-1", so the next tap is not refused, and convert still
                                    // parses it as state -1.
                                    item.setVal("-1,");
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
