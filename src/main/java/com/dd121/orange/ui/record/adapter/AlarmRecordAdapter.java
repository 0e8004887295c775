package com.dd121.orange.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.R;
import com.dd121.orange.bean.AlarmRecordWrapperBean;
import com.dd121.orange.ui.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警记录Adapter：每组一个日期组头，其下是该日的记录；点击记录查看报警时刻的录像
 */
public class AlarmRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Flattened rows: a String for a group header, an AlarmRecord for a record.
     */
    private List<Object> mRows = new ArrayList<>();

    public AlarmRecordAdapter(Context context, ArrayList<GroupAlarm> groups) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        setNewData(groups);
    }

    public void setNewData(List<GroupAlarm> groups) {
        mRows.clear();
        if (groups != null) {
            for (GroupAlarm group : groups) {
                mRows.add(group.getHeader());
                if (group.getChildren() != null) {
                    mRows.addAll(group.getChildren());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position) instanceof String ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.record_group_header_item : R.layout.alarm_record_item;
        return new RecyclerView.ViewHolder(mInflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = mRows.get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView.findViewById(R.id.tv_head)).setText((String) row);
            holder.itemView.setOnClickListener(null);
        } else {
            AlarmRecordWrapperBean.AlarmRecord record = (AlarmRecordWrapperBean.AlarmRecord) row;
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(
                    String.format("%s  %s", record.getDeviceName(), record.getContent()));
            // "yyyy-MM-dd HH:mm:ss"，组头已是日期，这里只显示时间
            String[] time = record.getTime().split(" ");
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(time[time.length - 1]);
            holder.itemView.setOnClickListener(v -> UIHelper.showSelectIpcActivity(mContext, record.getTime()));
        }
    }
}
