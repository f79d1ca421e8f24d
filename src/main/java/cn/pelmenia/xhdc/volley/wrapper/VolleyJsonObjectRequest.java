/*
 * Volley request that decodes the response body as JSON into a fastjson JSONObject, adds two
 * device headers and sends mDataMap as the request parameters. Results and errors are routed by
 * requestId: with DEFAULT_ID they take Volley's usual one-argument path, and with any other id the
 * id is passed to the two-argument callbacks.
 */
package cn.pelmenia.xhdc.volley.wrapper;

import android.content.Context;
import android.util.Log;

import cn.pelmenia.xhdc.utils.SysUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 返回JSONObject的网络请求
 *
 */
public class VolleyJsonObjectRequest extends VolleyRequest<JSONObject> {

    /**
     * Header names sent with every request by getHeaders.
     */
    public static final String HAOJU_DEVICEID_TAG = "Haoju-DeviceId";
    public static final String HAOJU_DEVICE_TYPE = "Haoju-DeviceType";

    private static final String TAG = VolleyJsonObjectRequest.class.getSimpleName();
    private Context mContext;

    private VolleyEncapsulation.ResponseListener<JSONObject> mVolleyResponseListener;
    private VolleyEncapsulation.ResponseErrorListener mErrorListener;
    private Map<String, String> mDataMap;

    public VolleyJsonObjectRequest(Context context,
                                   String url,
                                   VolleyEncapsulation.ResponseListener<JSONObject> listener,
                                   VolleyEncapsulation.ResponseErrorListener errorListener,
                                   Map<String, String> dataMap,
                                   int method) {
        super(url, listener, errorListener, method);
        mContext = context;
        mVolleyResponseListener = listener;
        mErrorListener = errorListener;
        mDataMap = dataMap;


        // Logs every parameter at error level; dataMap must be non-null or the constructor throws.
        for (String key : mDataMap.keySet()) {
            Log.e("请求参数 ", key + "   " + mDataMap.get(key));
        }

    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(
            NetworkResponse response) {
        Response<JSONObject> result;
        JSONObject success = null;
        try {
            // The charset comes from the response's Content-Type header through HttpHeaderParser,
            // which falls back to Volley's default when the header names none.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            Object obj = JSON.parse(json);
            try {
                // JSON数组返回空对象
                if (obj instanceof JSONArray) {
                    success = new JSONObject();
                }  else if (obj instanceof JSONObject) {
                    success = (JSONObject) obj;
                } else {
                    // Any other parsed value is converted and cast; if the result is not a
                    // JSONObject the cast throws, and the catch turns that into a ParseError.
                    success = (JSONObject) JSON.toJSON(obj);
                }
            } catch (Exception e) {
                Log.e("dev_user", "here json error");
                return Response.error(new ParseError(response));
            }

            // Cache entries follow the response's own cache headers.
            result = Response.success(success,
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (requestId == DEFAULT_ID) {
            mVolleyResponseListener.onResponse(response);
        } else {
            mVolleyResponseListener.onResponse(response, requestId);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (requestId == DEFAULT_ID) {
            // Volley's default path calls the one-argument onErrorResponse on the error listener
            // given to the constructor.
            super.deliverError(error);
        } else {
            mErrorListener.onErrorResponse(error, requestId);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Headers are rebuilt on every call: the device tag for this Context, and a fixed device
        // type value of "10".
        VolleyHeader volleyHeader = new VolleyHeader();
        volleyHeader.addHeaderInfo(HAOJU_DEVICEID_TAG,
                SysUtils.getDeviceTag(mContext));
        volleyHeader.addHeaderInfo(HAOJU_DEVICE_TYPE,
                "10");
        Map<String, String> headers = volleyHeader.getHeads();
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The map is returned as given; Volley encodes it into the body for methods that carry
        // one.
        return mDataMap;
    }

}
