package cn.pelmenia.xhdc.data.javaBean;

import java.util.ArrayList;

/**
 * 楼盘列表项（isTagItem、itemCount 为“在售/售罄”分组标签项所用）
 */
public class Building {
	/**
	 * The int fields default to 0 and the object fields to null when the JSON omits them.
	 */
	private int buildingId;
	private String name;
	private String price;
	private String address;
	private String addressProvince;
	private String addressCity;
	private String addressCounty;
	private int saleStatus;
	/**
	 * The getter hands out this list itself, so changes a caller makes to it show up in this
	 * object.
	 */
	private ArrayList<String> tagList;
	private String imageUrl;
	private int imageWidth;
	private int imageHeight;
	/**
	 * Held as an int rather than a boolean, and 0 until set.
	 */
	private int isTagItem;
	/**
	 * Stays 0 unless set explicitly.
	 */
	private int itemCount;

	public int getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddressProvince() {
		return addressProvince;
	}

	public void setAddressProvince(String addressProvince) {
		this.addressProvince = addressProvince;
	}

	public String getAddressCity() {
		return addressCity;
	}

	public void setAddressCity(String addressCity) {
		this.addressCity = addressCity;
	}

	public String getAddressCounty() {
		return addressCounty;
	}

	public void setAddressCounty(String addressCounty) {
		this.addressCounty = addressCounty;
	}

	public int getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(int saleStatus) {
		this.saleStatus = saleStatus;
	}

	public ArrayList<String> getTagList() {
		return tagList;
	}

	public void setTagList(ArrayList<String> tagList) {
		this.tagList = tagList;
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

	public int getIsTagItem() {
		return isTagItem;
	}

	public void setIsTagItem(int isTagItem) {
		this.isTagItem = isTagItem;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}
}
