/*
 * Shows a full-width search box at the top of a screen. On search, it opens BuildingListActivity
 * with the typed keyword and isSearch set to 1, then closes the box. The constructor builds the
 * popup once, and showPopupWindow can then be called each time it is needed. Both the keyboard's
 * search action and the search button lead to the same search method.
 */
package cn.pelmenia.xhdc.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.view.activity.BuildingListActivity;

/**
 * 首页的搜索弹出框，搜索时进入楼盘列表(搜索状态)
 */
public class popWindowUtil implements View.OnClickListener {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private EditText etInput;

    public popWindowUtil(Context context) {
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_search, null);
        etInput = (EditText) contentView.findViewById(R.id.pop_search_et_input);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning true consumes every editor action, not only search, so the keyboard's
                // default handling never runs.
                return true;
            }
        });
        contentView.findViewById(R.id.pop_search_btn).setOnClickListener(this);
        contentView.findViewById(R.id.pop_search_cancel).setOnClickListener(this);

        // The last argument makes the popup focusable, which the EditText needs in order to
        // receive keyboard input.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set so that touches outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * 在页面顶部显示搜索框
     */
    public void showPopupWindow(View parent) {
        mPopupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        etInput.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_search_btn:
                search();
                break;
            case R.id.pop_search_cancel:
                mPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 以输入的关键字打开楼盘列表
     */
    private void search() {
        Intent intent = new Intent();
        intent.setClass(mContext, BuildingListActivity.class);
        // The keyword is sent exactly as typed, even when it is empty.
        intent.putExtra("keyword", etInput.getText().toString());
        intent.putExtra("isSearch", 1);
        mContext.startActivity(intent);
        mPopupWindow.dismiss();
    }
}
