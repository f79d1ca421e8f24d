/*
 * Fetches the property telephone list with a GET and returns it to a typed listener as an
 * ArrayList of PropertyPhoneList. doVolleyRequest hands this object to the request layer, which
 * then calls onVolleyResponseSuccess or onVolleyResponseError. With code 0, the
 * "data.propertyPhoneList" array is parsed into beans. Other codes and failure replies show a
 * toast, and failures pass null with the raw error body.
 */
package cn.pelmenia.xhdc.controller;

import android.content.Context;

import cn.pelmenia.xhdc.data.javaBean.PropertyPhoneList;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.volley.wrapper.VolleyEncapsulation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class PropertyPhoneListController extends AbstractVolleyController implements
		VolleyEncapsulation.IVolleyEncapsulationListener {

	private static final String DEFAULT_INFORMATION_ERROR = "获取物业失败";
	
	protected IVolleyControllListener<ArrayList<PropertyPhoneList>, String> mNotifyResultListener = null;
    
    /**
    * @Title: 物业电话列表
    * @Description: 物业电话列表
    */
    public PropertyPhoneListController(Context context, HashMap<String, String> paramMap,
            IVolleyControllListener<ArrayList<PropertyPhoneList>, String> notifyResultListener) {
        super();
        mContext = context;
        mNotifyResultListener = notifyResultListener;
        mVolleyParamMap = paramMap;
        // An absent parameter map becomes an empty one, so mVolleyParamMap is never null once the
        // constructor returns.
        if(mVolleyParamMap == null) {
        	mVolleyParamMap = new HashMap<String, String>();
        }
    }
    
    public void doVolleyRequest(boolean ifShowLoading) {
		setShowLoading(ifShowLoading);
		doVolleyRequestForGet("http://api.estate-app.example/property/get-telephone-list", this);
	}
    
	@Override
	public void onVolleyResponseError(String errorResultStr, int tag) {
		System.out.println("#onVolleyResponseError:" + errorResultStr);
		// Left empty when parsing fails before the code is read, so the fallback toast then has no
		// code.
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
		
		// Notified regardless of whether the body parsed, with null data and the unparsed error
		// text.
		if(mNotifyResultListener != null){
			mNotifyResultListener.notifyVolleyResponse(null, errorResultStr);
        }
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int tag) {
		// Created empty, so the listener gets an empty list rather than null when the code is
		// nonzero or the array is absent.
		ArrayList<PropertyPhoneList> phoneList = new ArrayList<PropertyPhoneList>();
		System.out.println("#phoneList:" + phoneList.toString());
		JSONObject resultObj = jsonObject.getJSONObject("result");
		// getIntValue turns a missing code into 0, which counts as success.
		if(resultObj.getIntValue("code") == 0){
			JSONObject dataJSONObject = jsonObject.getJSONObject("data");
			JSONArray propertyPhoneListJSONArray = dataJSONObject.getJSONArray("propertyPhoneList");
			// Without a "propertyPhoneList" key, the empty list is kept.
			if (propertyPhoneListJSONArray != null) {
				phoneList = (ArrayList<PropertyPhoneList>) JSON.parseArray(propertyPhoneListJSONArray.toString(), PropertyPhoneList.class);
			}
		}else{
			// The int code is turned into text for the toast; for example, code 7 shows as "7".
			SysUtils.showErrorToast(mContext, "" + resultObj.getIntValue("code"), DEFAULT_INFORMATION_ERROR);
		}

		// Both branches notify with an empty message, so a rejected request reaches the caller
		// only as an empty list.
		if(mNotifyResultListener != null){
			mNotifyResultListener.notifyVolleyResponse(phoneList, "");
        }
	}
}
