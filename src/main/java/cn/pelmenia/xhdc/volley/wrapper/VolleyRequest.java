/*
 * Base request that carries a requestId and uses it to choose which callback overload receives the
 * result. With DEFAULT_ID (-1) it uses the one-argument callbacks; with any other id it passes the
 * id to the two-argument forms, so one listener can serve several requests.
 */
package cn.pelmenia.xhdc.volley.wrapper;

import com.android.volley.Request;
import com.android.volley.VolleyError;

public abstract class VolleyRequest<T> extends Request<T> {
    public static final int DEFAULT_ID = -1;

    /**
     * Public so callers can assign it after construction and before the request is queued.
     */
    public int requestId = DEFAULT_ID;

    private VolleyEncapsulation.ResponseListener<T> mVolleyResponseListener;
    private VolleyEncapsulation.ResponseErrorListener mErrorListener;

    public VolleyRequest(String url, VolleyEncapsulation.ResponseListener<T> listener, VolleyEncapsulation.ResponseErrorListener errorListener, int method) {
        // The error listener also goes to Volley's Request, so super.deliverError reaches its
        // one-argument onErrorResponse.
        super(method, url, errorListener);
        mVolleyResponseListener = listener;
        mErrorListener = errorListener;
    }

    @Override
    protected void deliverResponse(T response) {
        if (requestId == DEFAULT_ID) {
            mVolleyResponseListener.onResponse(response);
        } else {
            mVolleyResponseListener.onResponse(response, requestId);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (requestId == DEFAULT_ID) {
            super.deliverError(error);
        } else {
            mErrorListener.onErrorResponse(error, requestId);
        }
    }
}
