/*
 * Bean for one property service item, with the same fields and types as NewsList: title, summary,
 * an image with its pixel size, the time it was added and a webviewUrl string.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * 物业服务
 */
public class PropertyList {
	private String title;
	private String summary;
	private String imageUrl;
	/**
	 * Image width and height are 0 until set.
	 */
	private int imageWidth;
	private int imageHeight;
	/**
	 * addTime is stored as a raw string and never parsed here.
	 */
	private String addTime;
	private String webviewUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getWebviewUrl() {
		return webviewUrl;
	}

	public void setWebviewUrl(String webviewUrl) {
		this.webviewUrl = webviewUrl;
	}
}
