/*
 * Fetches the activity list by GET from Global.ACTIVITY_LIST, with the caller's parameters as the
 * query string, and parses data.activityList into ActiveList beans. On code 0 the listener gets
 * the parsed list. On a nonzero code a toast is shown and the listener still gets an empty list
 * with status "". On a transport error it gets null plus the raw error body, so a null list marks
 * failure.
 */
package cn.pelmenia.xhdc.controller;

import android.content.Context;

import cn.pelmenia.xhdc.data.javaBean.ActiveList;
import cn.pelmenia.xhdc.global.Global;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.volley.wrapper.VolleyEncapsulation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class ActiveListController extends AbstractVolleyController implements
		VolleyEncapsulation.IVolleyEncapsulationListener {

	private static final String DEFAULT_INFORMATION_ERROR = "获取活动失败";

	protected IVolleyControllListener<ArrayList<ActiveList>, String> mNotifyResultListener = null;

	/**
	 * @Title: 新华活动列表
	 * @Description: 新华活动列表
	 */
	public ActiveListController(Context context, HashMap<String, String> paramMap,
			IVolleyControllListener<ArrayList<ActiveList>, String> notifyResultListener) {
		super();
		mContext = context;
		mNotifyResultListener = notifyResultListener;
		mVolleyParamMap = paramMap;
		if(mVolleyParamMap == null) {
			mVolleyParamMap = new HashMap<String, String>();
		}
	}

	public void doVolleyRequest(boolean ifShowLoading) {
		setShowLoading(ifShowLoading);
		doVolleyRequestForGet(Global.ACTIVITY_LIST, this);
	}

	@Override
	public void onVolleyResponseError(String errorResultStr, int tag) {
		System.out.println("#onVolleyResponseError:" + errorResultStr);
		// If the error body cannot be parsed, code stays "" and the same default message is shown
		// anyway.
		String code = "";
		String errorTips = DEFAULT_INFORMATION_ERROR;
		try {
			JSONObject errorJSONObject = JSON.parseObject(errorResultStr);
			JSONObject resultObj = errorJSONObject.getJSONObject("result");
			code = resultObj.getString("code");

			SysUtils.showErrorToast(mContext, code, errorTips);
		} catch (Exception e) {
			e.printStackTrace();
			SysUtils.showErrorToast(mContext, code, DEFAULT_INFORMATION_ERROR);
		}

		if(mNotifyResultListener != null){
			mNotifyResultListener.notifyVolleyResponse(null, errorResultStr);
		}
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int tag) {
		// The list starts empty, so this path never hands null to the listener, even when
		// activityList is absent or the code is nonzero.
		ArrayList<ActiveList> activeList = new ArrayList<ActiveList>();
		JSONObject resultObj = jsonObject.getJSONObject("result");

		// getIntValue gives 0 for a missing code, so a result without a code takes the success
		// branch.
		if(resultObj.getIntValue("code") == 0){
			// When code is 0, data must be present; only the array inside it is null-checked.
			JSONObject dataJSONObject = jsonObject.getJSONObject("data");
			JSONArray activityListJSONArray = dataJSONObject.getJSONArray("activityList");
			if (activityListJSONArray != null) {
				activeList = (ArrayList<ActiveList>) JSON.parseArray(activityListJSONArray.toString(), ActiveList.class);
			}
		}else{
			SysUtils.showErrorToast(mContext, "" + resultObj.getIntValue("code"), DEFAULT_INFORMATION_ERROR);
		}

		if(mNotifyResultListener != null){
			mNotifyResultListener.notifyVolleyResponse(activeList, "");
		}
	}
}
