/*
 * Bean for one advertisement, filled by fastjson from each element of data.adList in
 * AdListController. It holds the image address with its pixel width and height, plus a webviewUrl
 * string.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * 广告
 */
public class ADList {
	private String imageUrl;
	/**
	 * Width and height are 0 when the JSON omits them.
	 */
	private int imageWidth;
	private int imageHeight;
	private String webviewUrl;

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

	public String getWebviewUrl() {
		return webviewUrl;
	}

	public void setWebviewUrl(String webviewUrl) {
		this.webviewUrl = webviewUrl;
	}
}
