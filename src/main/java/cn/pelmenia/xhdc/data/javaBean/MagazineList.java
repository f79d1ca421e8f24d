/*
 * Bean for one magazine entry in a list: a numeric id, a title, and a cover image with its pixel
 * size.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * 电子期刊列表项
 */
public class MagazineList {
	/**
	 * The id is an int and reads 0 when never set.
	 */
	private int magazineId;
	private String title;
	private String imageUrl;
	/**
	 * Width and height likewise default to 0.
	 */
	private int imageWidth;
	private int imageHeight;

	public int getMagazineId() {
		return magazineId;
	}

	public void setMagazineId(int magazineId) {
		this.magazineId = magazineId;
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
}
