/*
 * Volley request that decodes the response body as UTF-8, hands the string to an overridable parse
 * hook, and routes the resulting DataResponse to a DataListener. Network errors are replaced by a
 * generic error DataResponse from ResponeUtils and go through the same delivery path. Delivery
 * checks the status with ResponeUtils: an accepted status sends the payload to success, otherwise
 * a DataError built from status and message goes to onDataErrorResponse.
 */
package cn.pelmenia.xhdc.data.net;

import cn.pelmenia.xhdc.data.DataListener;
import cn.pelmenia.xhdc.data.javaBean.Data;
import cn.pelmenia.xhdc.data.javaBean.DataError;
import cn.pelmenia.xhdc.data.javaBean.DataResponse;
import cn.pelmenia.xhdc.utils.ResponeUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

@SuppressWarnings("rawtypes")
public class DataRequest<T extends Data> extends Request<DataResponse<T>> {
	private DataListener<T> listener;
	public DataRequest(String url, DataListener<T> listener) {
		this(Method.GET,url, listener);
	}
	public DataRequest(int method, String url, DataListener<T> listener) {
		// Volley's own error listener is null because errors are handled by overriding
		// deliverError.
		super(method, url, null);
		this.listener = listener;
		System.out.println(url);
	}
	/**
	 * Subclasses override this to parse the decoded body; the base version returns null.
	 */
	protected DataResponse<T> prepareParseNetworkResponse(String json) {
		return null;
	}

	@Override
	protected Response<DataResponse<T>> parseNetworkResponse(NetworkResponse response) {
		// If UTF-8 decoding fails, this empty string is what reaches the parse hook.
		String respone = "";
		try {
			respone = new String(response.data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		DataResponse<T> dataResponse = prepareParseNetworkResponse(respone);
		// Cache headers from the HTTP response are kept so Volley can cache the parsed result.
		return Response.success(dataResponse, HttpHeaderParser.parseCacheHeaders(response));
	}
	
	@Override
	public void deliverError(VolleyError error) {
		
		// The error reaches the listener through the same status check as a normal response.
		deliverResponse((DataResponse<T>) ResponeUtils.getErrorData());
	}

	@Override
	protected void deliverResponse(DataResponse<T> response) {
		// With no listener the response is dropped.
		if(listener != null){
			if(ResponeUtils.isStatusAvailable(response.getStatus())){
				listener.success(response.getData());
			}else{
				listener.onDataErrorResponse(new DataError(response.getStatus(), response.getMessage()));
			}
		}
	}

}
