/*
 * Lists property contact phones, optionally filtered by a keyword, and dials a number when its
 * row's call control is tapped. The keyword starts from the launching intent's "keyword" extra and
 * is replaced when the user presses the keyboard's search action. Each time, makeParams rebuilds
 * the params map and the single controller made in initView sends a new request.
 * notifyVolleyResponse replaces the whole list with the result and switches between the list
 * layout and the no-data layout. A text watcher shows the clear icon only while the input holds
 * text.
 */
package cn.pelmenia.xhdc.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.PropertyPhoneListController;
import cn.pelmenia.xhdc.data.javaBean.PropertyPhoneList;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.view.Adapter.PropertyPhoneListAdapter;
import cn.pelmenia.xhdc.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PropertyPhoneListActivity extends BaseActivity implements View.OnClickListener, AbstractVolleyController.IVolleyControllListener<ArrayList<PropertyPhoneList>, String> {

    private EditText etInput;//搜索输入框
    private ImageView ivDelete;//搜索输入框删除图标
    /**
     * One map shared with the controller, rebuilt in place by makeParams before every request.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    private PropertyPhoneListController controller;
    /**
     * The current search filter. It is set from the intent extra in onCreate and from the typed
     * text in notifyStartSearching.
     */
    private String keyword = "";
    private ListView listView;
    private List<PropertyPhoneList> propertyPhoneList;
    private PropertyPhoneListAdapter propertyPhoneListAdapter;
    /**
     * Exactly one of these two layouts is visible after each response.
     */
    LinearLayout noPropertyPhone;
    LinearLayout hasPropertyPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keyword is read before the layout is set, and initView then copies it into the input
        // box.
        keyword = getIntent().getStringExtra("keyword");
        setContentView(R.layout.activity_property_phone_list);
        setLeftImg(R.drawable.back);
        initView();
    }

    private void initView() {
        controller = new PropertyPhoneListController(this, params, this);

        listView = (ListView) findViewById(R.id.property_phone_list);
        noPropertyPhone = (LinearLayout) findViewById(R.id.no_property_phone);
        hasPropertyPhone = (LinearLayout) findViewById(R.id.ll_property_phone_list);

        ivDelete = (ImageView) findViewById(R.id.search_iv_delete);
        etInput = (EditText) findViewById(R.id.search_et_input);
        // The text watcher is attached after this setText, so it does not react to the initial
        // keyword.
        etInput.setText(keyword);
        ivDelete.setOnClickListener(this);
        etInput.addTextChangedListener(new EditChangedListener());
        etInput.setOnClickListener(this);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action starts a query. Returning true consumes every editor
                // action, so other actions do nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    notifyStartSearching(etInput.getText().toString());
                }
                return true;
            }
        });

        propertyPhoneList = new ArrayList<PropertyPhoneList>();
        propertyPhoneListAdapter = new PropertyPhoneListAdapter(
                this, propertyPhoneList
        );
        listView.setAdapter(propertyPhoneListAdapter);
        // The first request uses the keyword taken from the intent.
        makeParams();
        controller.doVolleyRequest(true);
    }

    private void makeParams(){
        params.clear();
        // An empty keyword sends no keyword entry at all, rather than an empty one.
        if(!"".equals(keyword)){
            params.put("keyword", keyword);
        }
    }

    @Override
    public void notifyVolleyResponse(ArrayList<PropertyPhoneList> result, String serverStatus) {
        // There is no paging here, so every response replaces the list instead of appending to it.
        propertyPhoneList.clear();;
        if (result != null) {
            propertyPhoneList.addAll(result);
        }
        if (propertyPhoneListAdapter != null) {
            propertyPhoneListAdapter.notifyDataSetChanged();
        }

        // For example, a null result or zero rows shows no_property_phone and hides the list
        // layout.
        if (result != null && result.size() > 0) {
            noPropertyPhone.setVisibility(View.GONE);
            hasPropertyPhone.setVisibility(View.VISIBLE);
        } else {
            noPropertyPhone.setVisibility(View.VISIBLE);
            hasPropertyPhone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the clear icon is handled. Emptying the text also triggers the watcher, which
            // hides the icon as well.
            case R.id.search_iv_delete:
                etInput.setText("");
                ivDelete.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 监听输入框内容变化事件，动态修改删除图标的隐藏、显示
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the clear icon, and empty text hides it.
            if (!"".equals(s.toString())) {

                ivDelete.setVisibility(View.VISIBLE);
            } else {

                ivDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    /**
     * 通知开始搜索
     */
    private void notifyStartSearching(String text) {
        //隐藏键盘
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
                toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The typed text becomes the keyword, so searching with an empty box drops the keyword
        // entry in makeParams.
        keyword = text;
        makeParams();
        controller.doVolleyRequest(true);
    }

    /**
     * Has the signature of a layout click handler. It expects v's parent to be a LinearLayout that
     * contains a view with id phone, and it dials the text shown there through SysUtils.call.
     */
    public void OnPhoneCallClick(View v) {
        TextView phone = (TextView) ((LinearLayout) (v.getParent())).findViewById(R.id.phone);
        String phoneNum = phone.getText().toString();
        SysUtils.call(this, phoneNum);
    }
}
