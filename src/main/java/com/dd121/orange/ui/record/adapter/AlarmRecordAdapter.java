/*
 * Shows alarm records grouped by day through GroupedRowsAdapter: setNewData clears the rows and
 * adds each group's header with its records, and bindRecord fills one record row with device name
 * and content, its time of day, and a click that opens UIHelper.showSelectIpcActivity with the
 * record's full time.
 */
package com.dd121.orange.ui.record.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dd121.orange.R;
import com.dd121.orange.bean.AlarmRecordWrapperBean;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.widget.recyclerview.GroupedRowsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警记录Adapter：每组一个日期组头，其下是该日的记录；点击记录查看报警时刻的录像
 */
public class AlarmRecordAdapter extends GroupedRowsAdapter<AlarmRecordWrapperBean.AlarmRecord> {

    private Context mContext;

    /**
     * Loads the given groups at once; null gives an empty list.
     */
    public AlarmRecordAdapter(Context context, ArrayList<GroupAlarm> groups) {
        super(context, R.layout.alarm_record_item);
        mContext = context;
        setNewData(groups);
    }

    /**
     * Replaces all rows rather than appending, so a caller that pages must pass every group each
     * time.
     */
    public void setNewData(List<GroupAlarm> groups) {
        clearRows();
        if (groups != null) {
            for (GroupAlarm group : groups) {
                addGroup(group.getHeader(), group.getChildren());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * When the time holds no space, split yields one part and the whole time string is shown.
     */
    @Override
    protected void bindRecord(View itemView, AlarmRecordWrapperBean.AlarmRecord record) {
        ((TextView) itemView.findViewById(R.id.tv_content)).setText(
                String.format("%s  %s", record.getDeviceName(), record.getContent()));
        // "yyyy-MM-dd HH:mm:ss"，组头已是日期，这里只显示时间
        String[] time = record.getTime().split(" ");
        ((TextView) itemView.findViewById(R.id.tv_time)).setText(time[time.length - 1]);
        // The click passes the full time string, date included, not the trimmed time the row
        // shows.
        itemView.setOnClickListener(v -> UIHelper.showSelectIpcActivity(mContext, record.getTime()));
    }
}
