/*
 * Mutable holder for three strings: a version, its content text and a download address. Each stays
 * null until its setter is called, and nothing here checks or parses them.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * 版本信息
 */
public class VersionInfo {
	private String version;
	private String content;
	private String downloadUrl;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
