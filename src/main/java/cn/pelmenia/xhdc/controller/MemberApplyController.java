/*
 * Posts a member-join request and turns the reply into a toast and a listener callback.
 * doVolleyRequest passes this object as the callback target, so the request layer answers through
 * onVolleyResponseSuccess or onVolleyResponseError. On both paths the listener gets null data and
 * only a message string.
 */
package cn.pelmenia.xhdc.controller;

import android.content.Context;

import cn.pelmenia.xhdc.data.javaBean.Data;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.volley.wrapper.VolleyEncapsulation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public class MemberApplyController extends AbstractVolleyController implements
		VolleyEncapsulation.IVolleyEncapsulationListener {

	/**
	 * Shown in toasts and passed to the listener whenever the join fails, both when the server
	 * rejects it and when the error body cannot be read.
	 */
	private static final String DEFAULT_INFORMATION_ERROR = "入会失败";
	
	protected IVolleyControllListener<Data, String> mNotifyResultListener = null;
    
    /**
    * @Title: 会员入会
    * @Description: 会员入会
    */
    public MemberApplyController(Context context, HashMap<String, String> paramMap,
            IVolleyControllListener<Data, String> notifyResultListener) {
        super();
        mContext = context;
        mNotifyResultListener = notifyResultListener;
        mVolleyParamMap = paramMap;
        // A null map is replaced by an empty one, so mVolleyParamMap is never null after
        // construction.
        if(mVolleyParamMap == null) {
        	mVolleyParamMap = new HashMap<String, String>();
        }
    }
    
    public void doVolleyRequest(boolean ifShowLoading) {
		setShowLoading(ifShowLoading);
		doVolleyRequestForPost("https://api.estate-app.example/member/apply", this);
	}
    
	@Override
	public void onVolleyResponseError(String errorResultStr, int tag) {
		// Stays empty if the error body cannot be parsed, so the fallback toast then carries no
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
		
		// The listener gets the raw error body whether or not the parsing above succeeded.
		if(mNotifyResultListener != null){
			mNotifyResultListener.notifyVolleyResponse(null, errorResultStr);
        }
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int tag) {
		JSONObject resultObj = jsonObject.getJSONObject("result");
		// fastjson's getIntValue yields 0 when "code" is absent, so a result object without a code
		// counts as success.
		int resultCode = resultObj.getIntValue("code");
		String errorTips = "入会成功";
		
		if(resultCode == 0){
			if(mNotifyResultListener != null){
				mNotifyResultListener.notifyVolleyResponse(null, errorTips);
            }
			
		}else{
			// The int code is turned into text for the toast; for example, code 3 becomes "3".
			SysUtils.showErrorToast(mContext, "" + resultObj.getIntValue("code"), DEFAULT_INFORMATION_ERROR);
			if(mNotifyResultListener != null){
				mNotifyResultListener.notifyVolleyResponse(null, DEFAULT_INFORMATION_ERROR);
			}
		}
	}
}
