/*
 * Requests one building's details by GET through the inherited Volley helper and reports the
 * outcome to a listener. After construction, a caller runs doVolleyRequest, and the helper then
 * calls onVolleyResponseSuccess or onVolleyResponseError on this object. Each handler shows a
 * toast on failure before notifying the listener.
 */
package cn.pelmenia.xhdc.controller;

import android.content.Context;

import cn.pelmenia.xhdc.data.javaBean.BuildingDetail;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.volley.wrapper.VolleyEncapsulation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * 楼盘信息 提交控制器
 */
public class BuildingDetailController extends AbstractVolleyController
		implements VolleyEncapsulation.IVolleyEncapsulationListener {
	private static final String DEFAULT_INFORMATION_ERROR = "获取楼盘信息失败";
	/**
	 * Raw-typed and may be null; when it is null, outcomes appear only as toasts.
	 */
	protected IVolleyControllListener mNotifyResultListener = null; // 通知结果监听器

	public BuildingDetailController(Context context,
			HashMap<String, String> volleyParamMap,
			IVolleyControllListener notifyResultListener) {
		super();
		this.mContext = context;
		this.mNotifyResultListener = notifyResultListener;
		// 处理参数
		this.mVolleyParamMap = volleyParamMap;
		// Makes sure the inherited parameter map is non-null once construction finishes.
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
		String url = "http://api.estate.example/building/get-info";
		// Passes this object as the callback target, so the two handlers below receive the
		// response.
		doVolleyRequestForGet(url, this);
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int tag) {
		BuildingDetail buildingDetail = null;
		// An empty bean is the fallback, so a nonzero code or missing data still yields a non-null
		// result.
		buildingDetail = new BuildingDetail();
		JSONObject obj = jsonObject.getJSONObject("result");
		int code = obj.getIntValue("code");
		// getIntValue reads a missing code as 0, so such a response counts as success; a code of 5
		// instead toasts "5".
		if (0 == code) {
			JSONObject dataObj = jsonObject.getJSONObject("data");
			if (dataObj != null) {
				buildingDetail = JSON.parseObject(dataObj.toString(),
						BuildingDetail.class);
			}
		} else {
			SysUtils.showErrorToast(this.mContext, obj.getIntValue("code")
					+ "", DEFAULT_INFORMATION_ERROR);
		}
		if (this.mNotifyResultListener != null) {
			this.mNotifyResultListener.notifyVolleyResponse(buildingDetail, "");
		}
	}

	@Override
	public void onVolleyResponseError(String errorStr, int tag) {
		System.out.println("#onVolleyResponseError:" + errorStr);
		String errorCode = "";
		String errorMsg = DEFAULT_INFORMATION_ERROR;
		try {
			// Only recovers the server code for the toast; non-JSON text or a missing result
			// throws, and the catch toasts with an empty code.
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
}
