/*
 * Shows family care records grouped by day. Each RecordGroupEntity becomes a header row followed
 * by its records, laid out by GroupedRowsAdapter, and bindRecord fills each record row.
 */
package com.dd121.orange.ui.function.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dd121.orange.R;
import com.dd121.orange.bean.CareRecordWrapperBean;
import com.dd121.orange.util.TimeFormat;
import com.dd121.orange.widget.recyclerview.GroupedRowsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲人关怀记录Adapter：每组一个日期组头，其下是该日的记录
 */
public class CareRecordAdapterRecord extends GroupedRowsAdapter<CareRecordWrapperBean.CareRecordBean> {

    public CareRecordAdapterRecord(Context context, ArrayList<RecordGroupEntity> groups) {
        super(context, R.layout.care_record_item);
        setNewData(groups);
    }

    /**
     * Replaces all rows: it clears them, adds each group in list order and notifies once. A null
     * list leaves the adapter empty, and the constructor goes through the same path.
     */
    public void setNewData(List<RecordGroupEntity> groups) {
        clearRows();
        if (groups != null) {
            for (RecordGroupEntity group : groups) {
                addGroup(group.getHeader(), group.getChildren());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bindRecord(View itemView, CareRecordWrapperBean.CareRecordBean record) {
        ((TextView) itemView.findViewById(R.id.tv_content)).setText(
                String.format("%s  %s", record.getUserName(), record.getDeviceName()));
        // 秒级时间戳，只显示时分
        ((TextView) itemView.findViewById(R.id.tv_time)).setText(
                TimeFormat.timeStamp2Date(record.getTimestamp(), "HH:mm"));
    }
}
