/*
 * Holds a failed response's status string and error message as a Data payload, so it can travel
 * where data is expected.
 */
package cn.pelmenia.xhdc.data.javaBean;

public class DataError extends Data {

	public DataError(String status, String errmsg) {
		this.result = status;
		this.errmsg = errmsg;
	}
	/**
	 * Backs getStatus and setStatus despite its name.
	 */
	private String result;
	private String errmsg;

	public String getStatus() {
		return result;
	}

	public void setStatus(String status) {
		this.result = status;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	

}
