/*
 * Bean for one album item, filled by fastjson from each element of data.albumList in
 * BuildingAlbumController: a title, an image with its pixel size and a videoCover string.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * 楼盘相册图片
 */
public class BuildingAlbum {
	private String title;
	private String imageUrl;
	/**
	 * Dimensions default to 0 when absent from the JSON.
	 */
	private int imageWidth;
	private int imageHeight;
	private String videoCover;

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

	public String getVideoCover() {
		return videoCover;
	}

	public void setVideoCover(String videoCover) {
		this.videoCover = videoCover;
	}
}
