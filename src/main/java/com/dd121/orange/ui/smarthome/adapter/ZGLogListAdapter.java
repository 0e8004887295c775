package com.dd121.orange.ui.smarthome.adapter;

import android.view.View;

import com.dd121.orange.R;

import java.util.List;

/**
 * 智能家居记录; page 0 is the operation log and page 1 the alarm log.
 */
public class ZGLogListAdapter extends ZGDevPanelAdapter {
    private static final int[] TITLES = {R.string.zg_operate_record, R.string.zg_alarm_record};

    public ZGLogListAdapter(List<View> views) {
        super(views, TITLES);
    }
}
