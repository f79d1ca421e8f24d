/*
 * Builds the response used for a failed request, with status "-1", and tests status codes against
 * the success code "0".
 */
package cn.pelmenia.xhdc.utils;

import cn.pelmenia.xhdc.data.javaBean.DataResponse;

/**
 * DataRequest 返回结果的处理
 */
public class ResponeUtils {
    /** 成功的状态码 */
    public static final String STATUS_OK = "0";
    /** 请求出错时的状态码 */
    public static final String STATUS_ERROR = "-1";

    /**
     * 请求出错时的返回结果
     */
    public static DataResponse getErrorData() {
        DataResponse response = new DataResponse();
        response.setStatus(STATUS_ERROR);
        response.setMessage("网络请求失败");
        return response;
    }

    /**
     * 状态是否成功
     */
    public static boolean isStatusAvailable(String status) {
        // Calling equals on the constant makes a null status return false.
        return STATUS_OK.equals(status);
    }
}
