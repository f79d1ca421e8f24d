/*
 * Wraps one Volley JSON request together with its loading dialog and the callbacks that report its
 * result. postVolleyParam builds a VolleyJsonObjectRequest from the VolleySocketEncapsulation's
 * URL and parameters and the method given to the constructor, then queues it on a new
 * RequestQueue. Volley's callbacks go through the two anonymous listeners to
 * processSuccessResponse or processErrorResponse. Those methods dismiss the dialog, pass the
 * result to the IVolleyEncapsulationListener, call requestEnd on the status listener and stop the
 * queue. The isStop flag is shared by stop(), both handlers and the no-network branch, and it
 * holds back delivery to the listener.
 */
package cn.pelmenia.xhdc.volley.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.pelmenia.xhdc.XhApplication;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.view.NoNetWorkTipActivity;
import cn.pelmenia.xhdc.widget.dialog.LoadingDialog;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

/**
 * 网络请求的简单封装
 *
 */
public class VolleyEncapsulation {
    private static final String TAG = VolleyEncapsulation.class.getSimpleName();
    private Context mContext = null;
    /**
     * Set by stop() and by the no-network redirect, cleared by postVolleyParam; while true, no
     * result reaches mVolleyEncapsulationListener.
     */
    private boolean isStop = false;
    private IVolleyEncapsulationListener mVolleyEncapsulationListener = null;
    private RequestQueue mVolleyRequestQueue = null;
    private VolleySocketEncapsulation mVolleySocketEncapsulation = null;
    private VolleyRequest<JSONObject> mVolleyJsonObjectRequest = null;
    private LoadingDialog mLoadingDialog = null;
    private AbstractVolleyController.IVolleyRequestStatusListener mRequestStatusListener;
    private int requestId = VolleyRequest.DEFAULT_ID;
    /**
     * Reset to zero after each successful delivery.
     */
    private int requestCount = 0;

    /**
     * Both overloads lead to processSuccessResponse; the one-argument form is reached when the
     * request keeps DEFAULT_ID, so DEFAULT_ID is passed on.
     */
    private ResponseListener<JSONObject> mVolleySuccessListener = new ResponseListener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            processSuccessResponse(response, VolleyRequest.DEFAULT_ID);
        }

        @Override
        public void onResponse(JSONObject response, int id) {
            processSuccessResponse(response, id);
        }

    };

    /**
     * Volley错误监听
     */
    private ResponseErrorListener mVolleyErrorListener = new ResponseErrorListener() {
        // Mirrors the success listener: a request with DEFAULT_ID comes through the one-argument
        // form, and any other id comes through the two-argument form.
        @Override
        public void onErrorResponse(VolleyError error) {
            processErrorResponse(error, VolleyRequest.DEFAULT_ID);

        }

        @Override
        public void onErrorResponse(VolleyError error, int id) {
            processErrorResponse(error, id);

        }
    };

    /**
     * method is the Volley request method that is handed unchanged to each request; nothing is
     * sent until postVolleyParam is called.
     */
    public VolleyEncapsulation(Context context, VolleySocketEncapsulation volleySocketEncapsulation, int method) {
        mContext = context;
        mVolleySocketEncapsulation = volleySocketEncapsulation;
        mMethod = method;
    }

    /**
     * 设置网络请求状态监听
     *
     * @param listener
     */
    public void setRequestStatusListener(AbstractVolleyController.IVolleyRequestStatusListener listener) {
        mRequestStatusListener = listener;
    }

    private int mMethod;

    /**
     * @brief 提交请求参数
     */
    public void postVolleyParam() {
        // Clears a stop left by an earlier stop() or redirect, so the same instance can post
        // again.
        isStop = false;

        mVolleyJsonObjectRequest = new VolleyJsonObjectRequest(mContext,
                mVolleySocketEncapsulation.getVolleyUrl(), mVolleySuccessListener, mVolleyErrorListener, mVolleySocketEncapsulation.getDataHashMap(), mMethod);

        // Each post creates its own queue and overwrites the field, and the result handlers stop
        // whichever queue the field holds at that time.
        mVolleyRequestQueue = Volley.newRequestQueue(mContext);
        mVolleyRequestQueue.add(mVolleyJsonObjectRequest);
        // The dialog is only created when the socket encapsulation allows it, so mLoadingDialog
        // stays null otherwise and the null checks below cover that case.
        if (mVolleySocketEncapsulation.isSupportShowLoadingDlg()) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.show();
        }

    }

    /**
     * 处理请求成功
     *
     * @param response
     * @param id
     */
    private void processSuccessResponse(JSONObject response, int id) {
        try {
            if (mVolleyEncapsulationListener != null) {
                if (!isStop) {
                    if (null != mLoadingDialog && mLoadingDialog.isShowing())
                        mLoadingDialog.dismiss();
                    requestCount = 0;
                    // isStop is checked again because the dialog dismissal above runs before the
                    // listener is called.
                    if (mVolleyEncapsulationListener != null && !isStop) {
                        mVolleyEncapsulationListener
                                .onVolleyResponseSuccess(response, id);
                    }
                }

            }
        } catch (Exception e) {
            // Exceptions thrown by the listener are caught here, so requestEnd and the queue stop
            // below still run.
            e.printStackTrace();
        }
        // requestEnd runs on every success, even when the instance is stopped or has no listener.
        if (mRequestStatusListener != null) {
            mRequestStatusListener.requestEnd();
        }
        if (mVolleyRequestQueue != null) {
            mVolleyRequestQueue.stop();
        }
    }

    /**
     * 处理请求失败
     *
     * @param error
     * @param id
     */
    private void processErrorResponse(VolleyError error, int id) {

        // Unlike the success path, the dialog is dismissed whether or not a listener is set.
        if (null != mLoadingDialog && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
        try {
            // Stays empty unless the server sent a body, so for a failure with no response the
            // listener receives "".
            String message = "";
            if (error != null) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    // The error body is decoded with the platform default charset, not the charset
                    // from the response headers.
                    message = new String(networkResponse.data);
                    Log.e(TAG, mVolleyJsonObjectRequest.getUrl() + "错误信息："
                            + message);
                } else {
                    // 添加网络异常提示页, 进入网络异常提示页再finish当前活动
                    if (null != mContext && mContext instanceof Activity && !XhApplication.getInstance().IS_RUNNING) {
                        Intent gotoNetWorkErrorIntent;
                        gotoNetWorkErrorIntent = new Intent(mContext, NoNetWorkTipActivity.class);
                        gotoNetWorkErrorIntent
                                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        mContext.startActivity(gotoNetWorkErrorIntent);
                        ((Activity) mContext).finish();
                        XhApplication.IS_RUNNING = true;
                        isStop = true;

                    }
                    Log.e(TAG,
                            mVolleyJsonObjectRequest.getUrl() + "错误的信息   = "
                                    + error.toString());
                }
            }
            // If error is null, error.toString() throws here; the catch swallows it, so the
            // listener is skipped but requestEnd still runs.
            Log.e(TAG, mVolleyJsonObjectRequest.getUrl() + "错误的信息   = "
                    + error.toString());

            if (mVolleyEncapsulationListener != null && !isStop) {
                mVolleyEncapsulationListener
                        .onVolleyResponseError(message, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mRequestStatusListener != null) {
            mRequestStatusListener.requestEnd();
        }
        if (mVolleyRequestQueue != null) {
            mVolleyRequestQueue.stop();
        }
    }

    /**
     * 停止网络请求
     */
    public void stop() {
        try {
            // Setting the flag and dropping the listener means a response that is already in
            // flight delivers nothing; requestEnd is not called from here.
            isStop = true;
            mVolleyEncapsulationListener = null;
            if (null != mLoadingDialog && mLoadingDialog.isShowing())
                mLoadingDialog.dismiss();
            if (mVolleyRequestQueue != null) {
                mVolleyRequestQueue.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIVolleyEncapsulationListener(
            IVolleyEncapsulationListener volleyEncapsulationListener) {
        mVolleyEncapsulationListener = volleyEncapsulationListener;
    }

    public IVolleyEncapsulationListener getIVolleyEncapsulationListener() {
        return mVolleyEncapsulationListener;
    }

    /**
     * Volley 返回的回调函数
     */
    public interface IVolleyEncapsulationListener {
        public void onVolleyResponseSuccess(JSONObject response, int id);

        public void onVolleyResponseError(String errorMessage, int id);
    }

    public RequestQueue getRequestQueue() {
        return mVolleyRequestQueue;
    }

    /**
     * Adds an overload that carries the request id, so one listener can tell requests apart.
     */
    public interface ResponseListener<T> extends Response.Listener<T> {
        void onResponse(T response, int id);
    }

    public interface ResponseErrorListener extends Response.ErrorListener {
        void onErrorResponse(VolleyError error, int id);
    }

}
