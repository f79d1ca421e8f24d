/*
 * Bean for one activity, filled by fastjson from each element of data.activityList in
 * ActiveListController. It holds an id and title, an image with its pixel size, start and end
 * times, a status and a webviewUrl string.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * 新华活动
 */
public class ActiveList {
	private String activityId;
	private String title;
	private String imageUrl;
	/**
	 * Image width and height stay 0 when the JSON omits them.
	 */
	private int imageWidth;
	private int imageHeight;
	/**
	 * Times and status are kept as the raw strings the server sends; nothing here parses or checks
	 * them.
	 */
	private String startTime;
	private String endTime;
	private String status;
	private String webviewUrl;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getWebviewUrl() {
		return webviewUrl;
	}

	public void setWebviewUrl(String webviewUrl) {
		this.webviewUrl = webviewUrl;
	}
}
