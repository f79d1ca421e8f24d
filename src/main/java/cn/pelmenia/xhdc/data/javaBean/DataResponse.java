/*
 * Generic holder pairing a status and a message string with one data object whose type must extend
 * Data.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * DataRequest 的返回结果：状态、消息与数据
 */
public class DataResponse<T extends Data> {
	private String status;
	private String message;
	private T data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
