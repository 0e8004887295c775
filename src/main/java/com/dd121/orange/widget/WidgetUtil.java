/*
 * Static helpers for text widgets: blocking space and newline input, and placing a drawable on one
 * side of a TextView.
 */
package com.dd121.orange.widget;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.dd121.orange.MyApplication;

public class WidgetUtil {
    public static void setEditTextInputSpace(EditText editText){
        // setFilters replaces any filters already on the view, such as a length limit.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Only a change whose whole source is a single space or newline is dropped; returning
            // an empty string discards it and null accepts it. Pasted text like "a b" still gets
            // through.
            if (source.toString().contentEquals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }});
    }

    /**
     * @param textView  目标控件
     * @param drawRight 图标位置：0 左，1 上，2 右，3 下
     * @param drawId    图标资源 id
     */
    public static void setTextViewDrawable(TextView textView, int drawRight, int drawId) {
        Drawable drawable = MyApplication.getContext().getResources().getDrawable(
                drawId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());

        // Values outside 0 to 3 leave the TextView unchanged.
        switch (drawRight) {
            case 0:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case 1:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case 3:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }
}
