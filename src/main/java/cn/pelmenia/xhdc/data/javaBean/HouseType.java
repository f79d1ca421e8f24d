/*
 * Bean for one house layout: a name, price, room info, area and description, a list of feature
 * strings, and an image with its pixel width and height.
 */
package cn.pelmenia.xhdc.data.javaBean;

import java.util.ArrayList;

/**
 * 楼盘户型
 */
public class HouseType {
	private String name;
	/**
	 * Price and area are strings, so any units or ranges pass through unparsed.
	 */
	private String price;
	private String roomInfo;
	private String area;
	private String desc;
	/**
	 * The feature list is null until set.
	 */
	private ArrayList<String> feature;
	private String imageUrl;
	/**
	 * Width and height are 0 until set.
	 */
	private int imageWidth;
	private int imageHeight;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRoomInfo() {
		return roomInfo;
	}

	public void setRoomInfo(String roomInfo) {
		this.roomInfo = roomInfo;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public ArrayList<String> getFeature() {
		return feature;
	}

	public void setFeature(ArrayList<String> feature) {
		this.feature = feature;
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
