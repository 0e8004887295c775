/*
 * Modal password prompt that reports the user's choice through OnCloseListener. onCreate inflates
 * the layout and wires the confirm and cancel views to onClick. onClick validates the entered
 * text, calls the listener and dismisses. The overridden dismiss hides the soft keyboard first.
 * Only the constructor taking a listener sets one, so dialogs built any other way never report a
 * result.
 */
package com.dd121.orange.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;

public class MyDialog extends Dialog implements View.OnClickListener {



    private Context mContext;
    private String mTitle;
    private String mNegativeName;
    private String mPositiveName;
    EditText mEtPassword;

    private OnCloseListener mListener;
    public MyDialog(Context context) {
        super(context);
        mContext = context;
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public MyDialog(Context context, int themeResId,OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        mListener=listener;
    }

    protected MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    public void dismiss() {
        // Any focused TextView, including an EditText, may own the open keyboard, so the keyboard
        // is hidden with that view's window token before the window goes away.
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        super.dismiss();
    }

    public MyDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public MyDialog setPositiveButton(String positive) {
        mPositiveName = positive;
        return this;
    }

    public MyDialog setNegativeButton(String negative) {
        mNegativeName = negative;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog);
        // Touching outside does not close the dialog; the buttons remain the way to answer.
        setCanceledOnTouchOutside(false);
        mEtPassword = findViewById(R.id.et_password);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirm:
                // With no listener the confirm button does nothing, and the dialog is not
                // dismissed.
                if (mListener!=null){
                    // The text is trimmed, so input of only spaces counts as empty: a toast is
                    // shown and the dialog stays open for another try.
                    String password = mEtPassword.getText().toString().trim();
                    if(TextUtils.isEmpty(password)){
                        MyApplication.showToast(R.string.empty_pwd);
                    }else{
                        mListener.onClick(true,password);
                        dismiss();
                    }
                }
                break;
            case R.id.tv_cancel:
                if (mListener!=null){
                    // Cancel always dismisses, and reports false with an empty password when a
                    // listener is present.
                    mListener.onClick(false, "");
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnCloseListener{
        void onClick(boolean isConfirm,String password);
    }
}
