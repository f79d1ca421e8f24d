/*
 * Posts a request for the member's score and hands the result to an untyped listener.
 * doVolleyRequest makes this object the callback target for the request layer. With code 0, "data"
 * is parsed into a UserScore. Any other code sends the unfilled bean with a fixed message and no
 * toast. A failure reply shows a toast and sends null with the raw error body.
 */
package cn.pelmenia.xhdc.controller;

import android.content.Context;

import cn.pelmenia.xhdc.data.javaBean.UserScore;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.volley.wrapper.VolleyEncapsulation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public class UserScoreController extends AbstractVolleyController implements
		VolleyEncapsulation.IVolleyEncapsulationListener {

	private static final String DEFAULT_INFORMATION_ERROR = "获取积分失败";
	
	/**
	 * Declared with a raw type, so the first argument of notifyVolleyResponse is not type-checked
	 * against UserScore.
	 */
	protected IVolleyControllListener mNotifyResultListener = null;
    
    /**
    * @Title: 会员积分
    * @Description: 会员积分
    */
    public UserScoreController(Context context, HashMap<String, String> paramMap,
            IVolleyControllListener notifyResultListener) {
        super();
        mContext = context;
        mNotifyResultListener = notifyResultListener;
        mVolleyParamMap = paramMap;
        // Swaps a null map for an empty one, so the request step always has a parameter map.
        if(mVolleyParamMap == null) {
        	mVolleyParamMap = new HashMap<String, String>();
        }
    }
    
    public void doVolleyRequest(boolean ifShowLoading) {
		setShowLoading(ifShowLoading);
		doVolleyRequestForPost("https://api.estate-app.example/user/get-score", this);
	}
    
	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int tag) {
		// A fresh bean is the default, so both the nonzero-code branch and a missing "data" object
		// still pass a non-null UserScore.
		UserScore userScore = new UserScore();
		JSONObject resultObj = jsonObject.getJSONObject("result");
		
		// A missing "code" reads as 0 through getIntValue and is treated as success.
		if(resultObj.getIntValue("code") == 0){
			JSONObject dataObj = jsonObject.getJSONObject("data");
			if (dataObj != null) {
				userScore = JSON.parseObject(dataObj.toString(), UserScore.class);
			}
			
			if(mNotifyResultListener != null){
				mNotifyResultListener.notifyVolleyResponse(userScore, "");
            }
		} else {
			// Unlike the list controllers, a nonzero code shows no toast; the caller learns of it
			// only through the message argument.
			if(mNotifyResultListener != null){
				mNotifyResultListener.notifyVolleyResponse(userScore, "会员不存在");
            }
		}
	}

	@Override
	public void onVolleyResponseError(String errorResultStr, int tag) {
		System.out.println("#onVolleyResponseError:" + errorResultStr);
		// Remains empty if the error body cannot be parsed, so the fallback toast has no code.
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
		
		// Error replies pass null, unlike the success path, which always passes a bean.
		if(mNotifyResultListener != null){
			mNotifyResultListener.notifyVolleyResponse(null, errorResultStr);
        }
	}
}
