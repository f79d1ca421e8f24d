/*
 * A title-less dialog showing dialog_error on a transparent window; its btn_error_ok button
 * dismisses it.
 */
package cn.pelmenia.xhdc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import cn.pelmenia.xhdc.R;

/**
 * 出错提示框，点击“确定”关闭
 */
public class ErrorDialog extends Dialog {

    public ErrorDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_error);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.btn_error_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
