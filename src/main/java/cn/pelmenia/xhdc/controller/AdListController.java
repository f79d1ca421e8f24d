/*
 * Fetches advertisements by GET from Global.AD_LIST, with the caller's parameters as the query
 * string, and parses data.adList into ADList beans. On code 0 the listener gets the parsed list.
 * On a nonzero code a toast is shown and the listener still gets an empty list with status "". On
 * a transport error it gets null and the raw error text, so a null list is the failure signal.
 */
package cn.pelmenia.xhdc.controller;

import android.content.Context;

import cn.pelmenia.xhdc.data.javaBean.ADList;
import cn.pelmenia.xhdc.global.Global;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.volley.wrapper.VolleyEncapsulation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 广告列表请求
 */
public class AdListController extends AbstractVolleyController implements
		VolleyEncapsulation.IVolleyEncapsulationListener {
	private static final String DEFAULT_INFORMATION_ERROR = "获取广告失败";
	protected IVolleyControllListener<ArrayList<ADList>, String> mNotifyResultListener = null; // 通知结果监听器

	public AdListController(
			Context context,
			HashMap<String, String> volleyParamMap,
			IVolleyControllListener<ArrayList<ADList>, String> notifyResultListener) {
		super();
		this.mContext = context;
		this.mNotifyResultListener = notifyResultListener;
		// 处理参数
		this.mVolleyParamMap = volleyParamMap;
		if (mVolleyParamMap == null) {
			mVolleyParamMap = new HashMap<String, String>();
		}
	}

	/**
	 * 进行Volley提交数据
	 * 
	 * @param isLoading
	 *            是否展示loading对话框
	 */
	public void doVolleyRequest(boolean isLoading) {
		this.setShowLoading(isLoading);
		// 设置url
		String url = Global.AD_LIST;
		doVolleyRequestForGet(url, this);
	}

	@Override
	public void onVolleyResponseError(String errorStr, int tag) {
		System.out.println("#onVolleyResponseError:" + errorStr);
		// errorCode stays "" when the body is not JSON or lacks result.code; the toast uses the
		// same default message either way.
		String errorCode = "";
		String errorMsg = DEFAULT_INFORMATION_ERROR;
		try {
			JSONObject jsonObj = JSON.parseObject(errorStr);
			JSONObject obj = jsonObj.getJSONObject("result");
			errorCode = obj.getString("code");
			SysUtils.showErrorToast(this.mContext, errorCode, errorMsg);
		} catch (Exception e) {
			e.printStackTrace();
			SysUtils.showErrorToast(this.mContext, errorCode, errorMsg);
		}
		if (this.mNotifyResultListener != null) {
			this.mNotifyResultListener.notifyVolleyResponse(null, errorStr);
		}
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int tag) {
		// The list starts empty, so success and nonzero-code paths never pass null, even when
		// adList is missing from data.
		ArrayList<ADList> adList = new ArrayList<ADList>();
		JSONObject obj = jsonObject.getJSONObject("result");
		int code = obj.getIntValue("code");
		// A missing code is read as 0 by getIntValue and is treated as success.
		if (0 == code) {
			// On code 0 a data object is required; only the adList array inside it is checked for
			// null.
			JSONObject dataObj = jsonObject.getJSONObject("data");
			JSONArray array = dataObj.getJSONArray("adList");
			if (array != null) {
				adList = (ArrayList<ADList>) JSON.parseArray(array.toString(),
						ADList.class);
			}
		} else {
			SysUtils.showErrorToast(this.mContext, obj.getIntValue("code")
					+ "", DEFAULT_INFORMATION_ERROR);
		}
		if (this.mNotifyResultListener != null) {
			this.mNotifyResultListener.notifyVolleyResponse(adList, "");
		}
	}
}
