/*
 * Base for request controllers. A subclass constructor fills the context and the parameter map,
 * and optional settings are stored through the setters. A GET or POST call then wraps the url, the
 * parameters and the loading flag into a socket object. That object goes to a VolleyEncapsulation
 * together with the result listener and the end listener, and the request is started.
 */
package cn.pelmenia.xhdc.controller;

import android.content.Context;

import cn.pelmenia.xhdc.volley.wrapper.VolleyEncapsulation;
import cn.pelmenia.xhdc.volley.wrapper.VolleySocketEncapsulation;

import com.android.volley.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley请求控制器的基类
 */
public abstract class AbstractVolleyController {
	protected Context mContext = null;
	/**
	 * A subclass must set this to a non-null map before any request, because both request paths
	 * read it directly.
	 */
	protected HashMap<String, String> mVolleyParamMap = null; // 请求参数
	private boolean mIsShowLoading = false; // 是否展示loading对话框
	private IVolleyRequestStatusListener mRequestStatusListener = null;

	/**
	 * 设置是否展示loading对话框
	 */
	public void setShowLoading(boolean isShowLoading) {
		this.mIsShowLoading = isShowLoading;
	}

	/**
	 * 设置请求结束的监听
	 */
	public void setRequestStatusListener(IVolleyRequestStatusListener listener) {
		this.mRequestStatusListener = listener;
	}

	/**
	 * GET请求，参数拼接到url的查询串中
	 */
	protected void doVolleyRequestForGet(String url,
			VolleyEncapsulation.IVolleyEncapsulationListener listener) {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : mVolleyParamMap.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				query.append(query.length() == 0 ? "" : "&")
						.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append("=")
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (query.length() > 0) {
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		// For GET the same parameter map is still handed to the socket wrapper as well.
		doVolleyRequest(url, Request.Method.GET, listener);
	}

	/**
	 * POST请求，参数作为表单提交
	 */
	protected void doVolleyRequestForPost(String url,
			VolleyEncapsulation.IVolleyEncapsulationListener listener) {
		doVolleyRequest(url, Request.Method.POST, listener);
	}

	private void doVolleyRequest(String url, int method,
			VolleyEncapsulation.IVolleyEncapsulationListener listener) {
		// The loading flag and the status listener are read here at send time, so their setters
		// must be called before a request method.
		VolleySocketEncapsulation socket = new VolleySocketEncapsulation(url,
				mVolleyParamMap, mIsShowLoading);
		VolleyEncapsulation volleyEncapsulation = new VolleyEncapsulation(
				mContext, socket, method);
		volleyEncapsulation.setIVolleyEncapsulationListener(listener);
		volleyEncapsulation.setRequestStatusListener(mRequestStatusListener);
		volleyEncapsulation.postVolleyParam();
	}

	/**
	 * 通知请求结果的监听器
	 */
	public interface IVolleyControllListener<T, S> {
		void notifyVolleyResponse(T result, S serverStatus);
	}

	/**
	 * 请求结束(成功或失败)的监听器
	 */
	public interface IVolleyRequestStatusListener {
		void requestEnd();
	}
}
