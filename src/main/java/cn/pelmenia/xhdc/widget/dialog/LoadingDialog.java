/*
 * A title-less dialog on a transparent window showing dialog_loading.
 */
package cn.pelmenia.xhdc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import cn.pelmenia.xhdc.R;

/**
 * 网络请求、网页加载时的等待框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps do not close it, but it stays cancelable, so the back key still dismisses
        // it.
        setCanceledOnTouchOutside(false);
    }
}
