/*
 * Builds and shows a sign-up dialog for one activity, checks the name and phone typed into it, and
 * submits them through ActiveApplyController. setAlertDialog must be called first: it stores the
 * activity id, inflates the layout, finds the inputs, wires the apply layout to onClick and keeps
 * the shown dialog. onClick validates the input and calls makeParams, whose response callback
 * shows the server status and dismisses that dialog.
 */
package cn.pelmenia.xhdc.view.custom;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.ActiveApplyController;
import cn.pelmenia.xhdc.data.javaBean.Data;
import cn.pelmenia.xhdc.utils.AlertBuilderUtil;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.utils.ToastUtil;

import java.util.HashMap;

public class AlertDialogActiveApply implements View.OnClickListener {

    private TextView viewTitle;
    private AlertDialog.Builder builder;
    private View viewBaseInfo;
    private LinearLayout viewApply;
    private LayoutInflater inflater;
    private String startName;
    /**
     * Defaults to 1; only its getter and setter touch it in this class.
     */
    private int id = 1;
    private EditText edName;
    private EditText edPhone;

    private String name;
    private String activityId;
    private AlertDialog dialog;
    private String type;
    private Context mContext;

    public AlertDialogActiveApply(Context context) {
        this.mContext = context;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setAlertDialog(String activityId) {
        this.activityId = activityId;
        inflater = LayoutInflater.from(mContext);
        viewBaseInfo = inflater.inflate(R.layout.dialog_active_apply, null);
        viewTitle = (TextView) viewBaseInfo.findViewById(R.id.tv_dialog_title);
        edName = (EditText) viewBaseInfo.findViewById(R.id.et_name);
        edPhone = (EditText) viewBaseInfo.findViewById(R.id.et_phone);

        viewApply = (LinearLayout) viewBaseInfo.findViewById(R.id.ll_active_detail_apply);
        viewApply.setOnClickListener(this);

        builder = AlertBuilderUtil.getBuilder(mContext);
        builder.setView(viewBaseInfo);
        // show() both creates and displays the dialog. The returned instance is kept so the
        // request callback can dismiss it.
        dialog = builder.show();
    }


    @OnClick(R.id.ll_active_detail_apply)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_active_detail_apply:
                // Spaces are stripped before the emptiness check, so a name made only of spaces
                // counts as empty. The checks stop at the first failure and show one toast for it.
                if (edName.getText().toString().replaceAll(" ", "").equals("")) {
                    Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (edPhone.getText().toString().replaceAll(" ", "").equals("")) {
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!SysUtils.isPhoneNum(edPhone.getText().toString())) {
                    Toast.makeText(mContext, "您输入的手机号有误", Toast.LENGTH_SHORT).show();
                } else {
                    makeParams();

                }
                break;
        }
    }

    public void makeParams() {
        // Sends three parameters; name and mobile have every space removed, so "ab c" becomes
        // "abc".
        HashMap<String, String> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("name", edName.getText().toString().replaceAll(" ", ""));
        params.put("mobile", edPhone.getText().toString().replaceAll(" ", ""));

        new ActiveApplyController(mContext, params, new AbstractVolleyController.IVolleyControllListener<Data, String>() {

            @Override
            public void notifyVolleyResponse(Data result, String serverStatus) {
                ToastUtil.showMessage(serverStatus);
                dialog.dismiss();
            }

        }).doVolleyRequest(false);

    }

}
