/*
 * Downloads the data dictionary by GET and stores every entry in the local database through
 * DictionaryDao, then notifies a listener without a payload. The success handler walks the two
 * maps under data, webView and dataMap, and tags their rows with the type strings "vebView" and
 * "dataMap". The listener always receives null as its result. Its second argument is empty on
 * success and, on failure, the default message rather than the raw error text.
 */
package cn.pelmenia.xhdc.controller;

import android.content.Context;

import cn.pelmenia.xhdc.data.javaBean.Dictionary;
import cn.pelmenia.xhdc.db.DictionaryDao;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.volley.wrapper.VolleyEncapsulation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求数据字典 控制器
 */
public class DictionaryController extends AbstractVolleyController implements
		VolleyEncapsulation.IVolleyEncapsulationListener {
	private static final String DEFAULT_INFORMATION_ERROR = "获取数据字典失败";
	/**
	 * Declared for a dictionary list, but every call below passes null as the result.
	 */
	protected IVolleyControllListener<ArrayList<Dictionary>, String> mNotifyResultListener = null; // 通知结果监听器

	public DictionaryController(
			Context context,
			HashMap<String, String> volleyParamMap,
			IVolleyControllListener<ArrayList<Dictionary>, String> notifyResultListener) {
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
		String url = "http://api.estate.example/common/init";
		doVolleyRequestForGet(url, this);
	}

	@Override
	public void onVolleyResponseError(String errorStr, int tag) {
		String errorCode = "";
		String errorMsg = DEFAULT_INFORMATION_ERROR;
		try {
			JSONObject jsonObj = JSON.parseObject(errorStr);
			if (jsonObj != null) {
				JSONObject obj = jsonObj.getJSONObject("result");
				errorCode = obj.getString("code");
			}
			SysUtils.showErrorToast(this.mContext, errorCode, errorMsg);
		} catch (Exception e) {
			e.printStackTrace();
			SysUtils.showErrorToast(this.mContext, errorCode, errorMsg);
		}
		if (this.mNotifyResultListener != null) {
			// Passes errorMsg, the fixed default text, rather than the raw error string.
			this.mNotifyResultListener.notifyVolleyResponse(null, errorMsg);
		}
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int tag) {
		JSONObject obj = jsonObject.getJSONObject("result");
		int code = obj.getIntValue("code");
		if (0 == code) {
			JSONObject dataObj = jsonObject.getJSONObject("data");
			JSONObject webViewObj = dataObj.getJSONObject("webView");
			JSONObject dataMapObj = dataObj.getJSONObject("dataMap");
			// The second argument is stored as the type of each inserted row, exactly as written
			// here.
			this.parseHouseDictionary(webViewObj, "vebView");
			this.parseHouseDictionary(dataMapObj, "dataMap");

		} else {
			SysUtils.showErrorToast(this.mContext, obj.getIntValue("code")
					+ "", DEFAULT_INFORMATION_ERROR);
		}
		if (this.mNotifyResultListener != null) {
			this.mNotifyResultListener.notifyVolleyResponse(null, "");
		}
	}

	/**
	 * 解析数据字典并存入数据库
	 * 
	 * @param jsonObject
	 *            json数据
	 * @param type
	 *            字典类型
	 * @return 线程被中断时返回true
	 */
	public boolean parseHouseDictionary(JSONObject jsonObject, String type) {
		// 遍历表键值对
		String dicName = "";
		String key = "";
		String value = "";
		// Each key of the map is a dictionary name whose value is cast to a JSONArray, so a value
		// of another type throws ClassCastException. Each element supplies key and value; for
		// example, an entry rooms: [{key:"1", value:"x"}] stores one row (rooms, 1, x, type).
		for (Map.Entry<String, Object> dataEntry : jsonObject.entrySet()) {
			JSONArray dicArray = null;
			dicName = dataEntry.getKey();
			dicArray = (JSONArray) dataEntry.getValue();
			// 遍历数组
			if (dicArray != null) {
				int size = dicArray.size();
				for (int i = 0; i < size; i++) {
					// Checked before each insert, so an interrupted thread stops early and returns
					// true; rows already inserted stay in the database.
					boolean isInterrupted = Thread.currentThread().isInterrupted();
					if (isInterrupted) {
						System.out.println("#isInterrupted:" + isInterrupted);
						return true;
					}
					JSONObject obj = dicArray.getJSONObject(i);
					key = obj.getString("key");
					value = obj.getString("value");
					// 请求插入数据字典
					Dictionary bd = new Dictionary(dicName, key, value,type);
					DictionaryDao dictionaryDao = new DictionaryDao(mContext);
					dictionaryDao.insert(bd);
				}
			}
		}
		// false means every entry was processed without interruption.
		return false;
	}
}
