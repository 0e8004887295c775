/*
 * Attaches IntelligentParkingActivity's views by id: the toolbar, a car-number TextView, the lock
 * button, a SmartRefreshLayout, a no-data view and a record ListView. Only btn_lock gets a
 * listener, which forwards debounced taps to the activity's OnClick. unbind clears every field and
 * that listener, and a repeat call throws IllegalStateException because target is already null.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntelligentParkingActivity_ViewBinding implements Unbinder {

    private IntelligentParkingActivity target;

    private View viewBtnLock;

    public IntelligentParkingActivity_ViewBinding(IntelligentParkingActivity target) {
        // The single-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public IntelligentParkingActivity_ViewBinding(final IntelligentParkingActivity target, View source) {
        this.target = target;

        View view;
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        // The field is typed as TextView, so the view at et_car_number only has to be a TextView
        // or a subclass of it such as EditText.
        target.mEtCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'mEtCarNumber'", TextView.class);
        // btn_lock is looked up once and serves both as the mBtnLock field and as the click source
        // kept in viewBtnLock.
        view = Utils.findRequiredView(source, R.id.btn_lock, "field 'mBtnLock' and method 'OnClick'");
        target.mBtnLock = Utils.castView(view, R.id.btn_lock, "field 'mBtnLock'", Button.class);
        viewBtnLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mSrRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSrRefresh'", SmartRefreshLayout.class);
        // view_no_data is kept as a plain View, so no type check is applied to it.
        target.mViewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'mViewNoData'");
        target.mLvIoRecord = Utils.findRequiredViewAsType(source, R.id.lv_io_record, "field 'mLvIoRecord'", ListView.class);
    }

    @Override
    public void unbind() {
        IntelligentParkingActivity target = this.target;
        // A null target means the bindings were already cleared, so the second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mEtCarNumber = null;
        target.mBtnLock = null;
        target.mSrRefresh = null;
        target.mViewNoData = null;
        target.mLvIoRecord = null;

        // Detaching the listener removes the reference the anonymous listener holds to the
        // activity.
        viewBtnLock.setOnClickListener(null);
        viewBtnLock = null;
    }
}
