/*
 * Connects five rows of RecordFragment's layout (rl_open_door_record, rl_alarm_record,
 * rl_visiting_record, rl_visited_record, rl_care_record) to the fragment's OnClick through
 * debounced click listeners. Each row is kept so unbind can detach it; the fragment has no view
 * fields for this binding to fill or clear.
 */
package com.dd121.orange.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  /**
   * One field per bound row, kept only so unbind can reach it.
   */
  private View viewRlOpenDoorRecord;

  private View viewRlAlarmRecord;

  private View viewRlVisitingRecord;

  private View viewRlVisitedRecord;

  private View viewRlCareRecord;

  @UiThread
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    View view;
    // Fails with "method 'OnClick'" in the message if the row id is missing. All five rows call
    // the same OnClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_open_door_record, "method 'OnClick'");
    viewRlOpenDoorRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm_record, "method 'OnClick'");
    viewRlAlarmRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_visiting_record, "method 'OnClick'");
    viewRlVisitingRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_visited_record, "method 'OnClick'");
    viewRlVisitedRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_care_record, "method 'OnClick'");
    viewRlCareRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared directly because there are no fragment fields to null first; a second call
    // still throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener drops the fragment reference captured by that row's anonymous
    // listener.
    viewRlOpenDoorRecord.setOnClickListener(null);
    viewRlOpenDoorRecord = null;
    viewRlAlarmRecord.setOnClickListener(null);
    viewRlAlarmRecord = null;
    viewRlVisitingRecord.setOnClickListener(null);
    viewRlVisitingRecord = null;
    viewRlVisitedRecord.setOnClickListener(null);
    viewRlVisitedRecord = null;
    viewRlCareRecord.setOnClickListener(null);
    viewRlCareRecord = null;
  }
}
