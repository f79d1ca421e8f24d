/*
 * Immutable id and value pair: both fields are set only in the constructor and have no setters.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * 键值对：id 与显示的值
 */
public class KeyValueData {
	private String id;
	private String value;

	public KeyValueData(String id, String value) {
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}
