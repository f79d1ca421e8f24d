/*
 * Checks how DataRequest delivers results through a real Volley queue to the stub server. A normal
 * reply reaches success with parsed data, a reply the server marks as an error becomes a DataError
 * carrying the server's code and message, and a failed request becomes a DataError with status
 * "-1". Each outcome is appended to `delivered`, and the test waits on the list's size.
 */
package cn.pelmenia.xhdc.data.net;

import static org.junit.Assert.assertEquals;

import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.data.DataListener;
import cn.pelmenia.xhdc.data.javaBean.Data;
import cn.pelmenia.xhdc.data.javaBean.DataError;
import cn.pelmenia.xhdc.data.javaBean.DataResponse;
import cn.pelmenia.xhdc.data.javaBean.VersionInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * DataRequest 把返回结果交给 DataListener：成功给数据，失败给出错信息
 */
public class DataRequestTest extends ServerTestBase {

    /** 版本接口的 data */
    public static class VersionData extends Data {
        /**
         * The shape of the version endpoint's data object.
         */
        public VersionInfo versionInfo;
    }

    /**
     * Successes and errors share this list, in arrival order.
     */
    private final List<Object> delivered = new ArrayList<Object>();

    private DataRequest<VersionData> request(String path) {
        // The host is not looked up directly: the proxy properties set by ServerTestBase send the
        // request to the stub server.
        return new DataRequest<VersionData>("http://api.estate.example" + path, new DataListener<VersionData>() {
            @Override
            public void success(VersionData data) {
                delivered.add(data);
            }

            @Override
            public void onDataErrorResponse(DataError error) {
                delivered.add(error);
            }
        }) {
            @Override
            protected DataResponse<VersionData> prepareParseNetworkResponse(String json) {
                // Maps the reply's result.code to the status, result.message to the message, and
                // data to a VersionData object.
                JSONObject reply = JSON.parseObject(json);
                DataResponse<VersionData> response = new DataResponse<VersionData>();
                response.setStatus(reply.getJSONObject("result").getString("code"));
                response.setMessage(reply.getJSONObject("result").getString("message"));
                response.setData(reply.getObject("data", VersionData.class));
                return response;
            }
        };
    }

    @Test
    public void deliversDataOrError() {
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        // The requests are sent one at a time and each delivery is awaited, so each list index
        // matches its request.
        queue.add(request("/common/check-version"));
        waitUntil("success", () -> delivered.size() == 1);
        assertEquals("2.0", ((VersionData) delivered.get(0)).versionInfo.getVersion());

        queue.add(request("/user/get-score"));
        waitUntil("server error", () -> delivered.size() == 2);
        // The score endpoint answers with code "1" and a member-not-found message, which arrive
        // unchanged as a DataError.
        assertEquals("1", ((DataError) delivered.get(1)).getStatus());
        assertEquals("会员不存在", ((DataError) delivered.get(1)).getErrmsg());

        queue.add(request("/no-such-path"));
        waitUntil("failed request", () -> delivered.size() == 3);
        // An unserved path makes the request fail. It is reported with status "-1" and a generic
        // request-failed message.
        assertEquals("-1", ((DataError) delivered.get(2)).getStatus());
        assertEquals("网络请求失败", ((DataError) delivered.get(2)).getErrmsg());
        // Stops the queue's dispatcher threads.
        queue.stop();
    }
}
