/*
 * Requests a building's house-type list by GET and hands a list of HouseType to a listener. After
 * doVolleyRequest, the inherited helper calls back one of the two handlers on this object, and
 * both notify the listener. The success path passes a list, empty when nothing was parsed, with an
 * empty string; the error path passes null with the raw error text.
 */
package cn.pelmenia.xhdc.controller;

import android.content.Context;

import cn.pelmenia.xhdc.data.javaBean.HouseType;
import cn.pelmenia.xhdc.utils.LogUtil;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.volley.wrapper.VolleyEncapsulation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 户型列表请求
 */
public class HouseTypeController extends AbstractVolleyController implements
		VolleyEncapsulation.IVolleyEncapsulationListener {
	private static final String DEFAULT_INFORMATION_ERROR = "获取楼盘户型失败";
	/**
	 * Raw-typed, so callers receive the list as an untyped object; may be null.
	 */
	protected IVolleyControllListener mNotifyResultListener = null; // 通知结果监听器

	public HouseTypeController(Context context,
			HashMap<String, String> volleyParamMap,
			IVolleyControllListener notifyResultListener) {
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
		String url = "http://api.estate.example/building/get-house-type-list";
		doVolleyRequestForGet(url, this);
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int tag) {
		// Empty default, so a nonzero code or a missing houseTypeList still gives the listener a
		// non-null list.
		ArrayList<HouseType> houseType = new ArrayList<HouseType>();
		JSONObject obj = jsonObject.getJSONObject("result");
		int code = obj.getIntValue("code");
		if (0 == code) {
			JSONObject dataObj = jsonObject.getJSONObject("data");
			// data must exist when the code is 0; the array may be missing, which keeps the empty
			// default.
			JSONArray array = dataObj.getJSONArray("houseTypeList");
			LogUtil.d("楼盘相册：" + array + "================");
			if (array != null) {
				houseType = (ArrayList<HouseType>) JSON.parseArray(
						array.toString(), HouseType.class);
			}
		} else {
			SysUtils.showErrorToast(this.mContext, obj.getIntValue("code")
					+ "", DEFAULT_INFORMATION_ERROR);
		}
		if (this.mNotifyResultListener != null) {
			this.mNotifyResultListener.notifyVolleyResponse(houseType, "");
		}
	}

	@Override
	public void onVolleyResponseError(String errorStr, int tag) {
		System.out.println("#onVolleyResponseError:" + errorStr);
		String errorCode = "";
		String errorMsg = DEFAULT_INFORMATION_ERROR;
		try {
			// Used only to pull the server code into the toast; if errorStr is not JSON or has no
			// result, the catch toasts with an empty code.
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
