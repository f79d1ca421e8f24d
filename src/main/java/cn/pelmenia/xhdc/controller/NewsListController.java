/*
 * Fetches the news list with a GET and delivers it to a typed listener as an ArrayList of
 * NewsList. doVolleyRequest passes this object as the callback target, so replies arrive in
 * onVolleyResponseSuccess or onVolleyResponseError. On success the "data.newsList" array is parsed
 * into beans. On a failure reply a toast shows the server code, and the listener gets null plus
 * the raw error body.
 */
package cn.pelmenia.xhdc.controller;

import android.content.Context;

import cn.pelmenia.xhdc.data.javaBean.NewsList;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.volley.wrapper.VolleyEncapsulation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsListController extends AbstractVolleyController implements
		VolleyEncapsulation.IVolleyEncapsulationListener {

	private static final String DEFAULT_INFORMATION_ERROR = "获取导购资讯失败";
	
	protected IVolleyControllListener<ArrayList<NewsList>, String> mNotifyResultListener = null;
    
    /**
    * @Title: 导购资讯列表
    * @Description: 导购资讯列表
    */
    public NewsListController(Context context, HashMap<String, String> paramMap,
            IVolleyControllListener<ArrayList<NewsList>, String> notifyResultListener) {
        super();
        mContext = context;
        mNotifyResultListener = notifyResultListener;
        mVolleyParamMap = paramMap;
        // Keeps mVolleyParamMap non-null for the request step when the caller passes no
        // parameters.
        if(mVolleyParamMap == null) {
        	mVolleyParamMap = new HashMap<String, String>();
        }
    }
    
    public void doVolleyRequest(boolean ifShowLoading) {
		setShowLoading(ifShowLoading);
		doVolleyRequestForGet("http://api.estate-app.example/news/get-list", this);
	}
    
	@Override
	public void onVolleyResponseError(String errorResultStr, int tag) {
		System.out.println("#onVolleyResponseError:" + errorResultStr);
		// Empty until it is read from the body; if parsing throws first, the fallback toast shows
		// an empty code.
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
		System.out.println("#jsonObject:" + jsonObject.toJSONString());
		// Starts empty, so the listener receives an empty list rather than null when the code is
		// nonzero or the array is missing.
		ArrayList<NewsList> newsList = new ArrayList<NewsList>();
		JSONObject resultObj = jsonObject.getJSONObject("result");
		
		// getIntValue returns 0 for a missing code, so that case is also treated as success.
		if(resultObj.getIntValue("code") == 0){
			JSONObject dataJSONObject = jsonObject.getJSONObject("data");
			JSONArray newsListJSONArray = dataJSONObject.getJSONArray("newsList");
			// A missing "newsList" key leaves the empty list in place instead of parsing.
			if (newsListJSONArray != null) {
				newsList = (ArrayList<NewsList>) JSONArray.parseArray(newsListJSONArray.toString(), NewsList.class);
			}
		}else{
			// The int code becomes text for the toast; for example, code 5 shows as "5".
			SysUtils.showErrorToast(mContext, "" + resultObj.getIntValue("code"), DEFAULT_INFORMATION_ERROR);
		}

		// Called on both branches with an empty message, so callers can tell failure apart only by
		// an empty list.
		if(mNotifyResultListener != null){
			mNotifyResultListener.notifyVolleyResponse(newsList, "");
        }
	}
}
