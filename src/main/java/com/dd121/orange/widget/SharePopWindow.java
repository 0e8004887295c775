/*
 * Popup offering two share rows, ll_wx and ll_qq, while dimming the host activity. The constructor
 * builds the view and lowers the activity window's alpha at once, before the popup is shown. The
 * dismiss listener and the cancel button both restore full opacity. Clicks on the two share rows
 * go straight to the caller's listener, which is left to dismiss the popup.
 */
package com.dd121.orange.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd121.orange.R;

public class SharePopWindow extends PopupWindow {
    public SharePopWindow(final Activity context, View.OnClickListener onClickListener) {
        super(context);
        initView(context, onClickListener);
    }

    private void initView(final Activity activity, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(R.layout.qr_code_share_pop, null);

        LinearLayout wxFriendView = layoutView.findViewById(R.id.ll_wx);
        LinearLayout qqFriendView = layoutView.findViewById(R.id.ll_qq);
        TextView cancelPopupView = layoutView.findViewById(R.id.share_cancel);

        cancelPopupView.setOnClickListener(v -> {
            // dismiss also fires the dismiss listener that restores alpha, so this call just sets
            // 1 again.
            dismiss();
            backgroundAlpha(activity, 1f);
        });

        wxFriendView.setOnClickListener(onClickListener);
        qqFriendView.setOnClickListener(onClickListener);

        setContentView(layoutView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        backgroundAlpha(activity, 0.5f);
        setOnDismissListener(() -> backgroundAlpha(activity, 1f));
    }

    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the whole activity window's alpha rather than drawing a scrim view; 0.5 makes it
        // half transparent and 1 restores it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
