/*
 * Builds an upgrade prompt from the dialog_ios_upgrade layout with a title, a message and one
 * positive button. Use it in this order: construct, call builder(), then the setters, then show().
 * The setters and show() use views and the dialog that only builder() creates. When isForce is
 * true, back presses and outside taps cannot close the dialog.
 */
package cn.pelmenia.xhdc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;

/**
 * iOS风格的升级提示框：标题、内容、确定按钮；强制升级时不可取消
 */
public class IOSUpgradeAlertDialog {

    private Context mContext;
    /**
     * Read only by builder(), so switching forced mode requires building again.
     */
    private boolean isForce;
    private Dialog mDialog;
    private TextView mTitleView;
    private TextView mMsgView;
    private Button mPositiveButton;

    public IOSUpgradeAlertDialog(Context context, boolean isForce) {
        mContext = context;
        this.isForce = isForce;
    }

    /**
     * 创建对话框
     */
    public IOSUpgradeAlertDialog builder() {
        View view = View.inflate(mContext, R.layout.dialog_ios_upgrade, null);
        mTitleView = (TextView) view.findViewById(R.id.tv_upgrade_title);
        mMsgView = (TextView) view.findViewById(R.id.tv_upgrade_msg);
        mPositiveButton = (Button) view.findViewById(R.id.btn_upgrade_positive);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // A transparent window background, so only the layout's own shape shows.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(!isForce);
        mDialog.setCanceledOnTouchOutside(!isForce);
        return this;
    }

    public IOSUpgradeAlertDialog setTitle(String title) {
        mTitleView.setText(title);
        return this;
    }

    public IOSUpgradeAlertDialog setMsg(String msg) {
        mMsgView.setText(msg);
        return this;
    }

    /**
     * 设置确定按钮：点击后执行监听并关闭对话框
     */
    public IOSUpgradeAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        mPositiveButton.setText(text);
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the dialog is dismissed either way, even in forced
                // mode.
                if (listener != null) {
                    listener.onClick(v);
                }
                mDialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        // Null-safe, so it can be called before builder().
        return mDialog != null && mDialog.isShowing();
    }
}
