/*
 * The constructor parses the start and end strings into calendars once and throws on a malformed
 * value. show builds a date picker bounded by them and a 24-hour time picker, both preset to the
 * start. On OK the fields of the two pickers are joined into one time, clamped into the range and
 * formatted back for the handler. Cancel calls nothing.
 */
package com.dd121.orange.widget.timepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog to pick a time between a start and an end, both "yyyy-MM-dd HH:mm". The picked time is
 * handed to the ResultHandler in the same form. In MODE.YMD only the date is picked and the time of
 * day is that of the start.
 */
public class TimePicker {

    public enum MODE {
        YMD, YMDHM
    }

    public interface ResultHandler {
        void handle(String time);
    }

    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private final Context mContext;
    private final ResultHandler mHandler;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private MODE mMode = MODE.YMDHM;
    /**
     * False by default, so an outside touch leaves the dialog open unless setTouchMode(true) is
     * called before show.
     */
    private boolean mTouchMode;

    public TimePicker(Context context, ResultHandler handler, String startTime, String endTime) {
        mContext = context;
        mHandler = handler;
        mStart.setTime(parse(startTime));
        mEnd.setTime(parse(endTime));
    }

    private Date parse(String time) {
        try {
            return mFormat.parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("time must be yyyy-MM-dd HH:mm: " + time, e);
        }
    }

    public void setMode(MODE mode) {
        mMode = mode;
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public void setTouchMode(boolean touchMode) {
        mTouchMode = touchMode;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        final DatePicker datePicker = new DatePicker(mContext);
        datePicker.setMinDate(mStart.getTimeInMillis());
        datePicker.setMaxDate(mEnd.getTimeInMillis());
        datePicker.updateDate(mStart.get(Calendar.YEAR), mStart.get(Calendar.MONTH), mStart.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);

        final android.widget.TimePicker timePicker = new android.widget.TimePicker(mContext);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(mStart.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(mStart.get(Calendar.MINUTE));
        // In YMD the time picker is hidden but still read on OK, so the result keeps the start's
        // hour and minute.
        timePicker.setVisibility(mMode == MODE.YMDHM ? View.VISIBLE : View.GONE);
        layout.addView(timePicker);

        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // clear zeroes the seconds and milliseconds that getInstance fills from the
                    // current time, so a pick equal to the start or end compares as equal rather
                    // than after it.
                    picked.clear();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                    // Clamping covers a time of day outside the range on the first or last day,
                    // which the date bounds alone cannot stop; e.g. with a start at 09:00, a pick
                    // of 08:30 on that day yields the start.
                    if (picked.before(mStart)) {
                        picked = mStart;
                    } else if (picked.after(mEnd)) {
                        picked = mEnd;
                    }
                    mHandler.handle(mFormat.format(picked.getTime()));
                })
                .create();
        dialog.setCanceledOnTouchOutside(mTouchMode);
        dialog.show();
    }
}
