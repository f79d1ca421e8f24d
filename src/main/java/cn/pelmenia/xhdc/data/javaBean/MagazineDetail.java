/*
 * One magazine page image with its pixel width and height; the dimensions are 0 unless set, which
 * a caller computing an aspect ratio must allow for.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * 电子期刊的一页
 */
public class MagazineDetail {
	private String imageUrl;
	private int imageWidth;
	private int imageHeight;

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
}
