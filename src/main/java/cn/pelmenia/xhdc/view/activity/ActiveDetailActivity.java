/*
 * Shows one activity's web page with an apply row that opens an apply dialog. onCreate sets the
 * layout, then ButterKnife.inject binds llActiveApply and its click handler, then initView reads
 * the url, activityId and status extras, loads the page, attaches the web clients and builds the
 * dialog. A tap on the row later hands activityId to that dialog through onClick.
 */
package cn.pelmenia.xhdc.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.view.BaseWebViewActivity;
import cn.pelmenia.xhdc.view.custom.AlertDialogActiveApply;
import cn.pelmenia.xhdc.widget.dialog.LoadingDialog;
import cn.pelmenia.xhdc.widget.webview.BaseWebChromeClient;
import cn.pelmenia.xhdc.widget.webview.BaseWebViewClient;

public class ActiveDetailActivity extends BaseWebViewActivity implements View.OnClickListener{

	private String url;
	private String activityId;
	private String activityStatus;
	@InjectView(R.id.ll_active_apply)
	LinearLayout llActiveApply;

	private AlertDialogActiveApply dialogActiveApply;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_simple);
		// Must follow setContentView so the bound view exists, and precede initView, which reads
		// llActiveApply.
		ButterKnife.inject(this);
		setLeftImg(R.drawable.back);
		initView();
	}

	private void initView() {
		url = intent.getStringExtra("url");
		activityId = intent.getStringExtra("activityId");
		activityStatus = intent.getStringExtra("status");
		// Only this exact status value makes the apply row visible; for any other status the row
		// keeps the visibility its layout gives it.
		if (activityStatus.equals("进行中")){
			llActiveApply.setVisibility(View.VISIBLE);
		}
		setTitle("活动");
		loadUrl(url);
		setWebViewClient(new BaseWebViewClient(new LoadingDialog(this), webView));
		setWebChromeClient(new BaseWebChromeClient(this));

		// Created once here so that every later tap reuses the same dialog with this screen's
		// activityId.
		dialogActiveApply = new AlertDialogActiveApply(ActiveDetailActivity.this);
	}


	@Override
	protected int getWebViewId() {
		return R.id.webView;
	}
	@Override
	@OnClick(R.id.ll_active_apply)
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.ll_active_apply:
			dialogActiveApply.setAlertDialog(activityId);
			break;
		default:
			break;
	}
	}
}
