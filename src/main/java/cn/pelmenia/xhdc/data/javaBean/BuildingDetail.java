/*
 * Bean for a building's detail: an int id, name, price, address and phone strings, an int sale
 * status, a list of tags, a description and map latitude, longitude and zoom. It implements
 * Serializable, so a whole object, tag list included, can be written out and read back as one
 * value.
 */
package cn.pelmenia.xhdc.data.javaBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 楼盘详情
 */
public class BuildingDetail implements Serializable {
	/**
	 * A fixed UID keeps earlier serialized forms readable after fields are added or removed;
	 * fields missing from the stream come back as defaults.
	 */
	private static final long serialVersionUID = 1L;
	private int buildingId;
	private String name;
	private String price;
	private String address;
	private String phone;
	private int saleStatus;
	/**
	 * ArrayList and String are both Serializable, so the tags travel with the object.
	 */
	private ArrayList<String> tagList;
	private String desc;
	/**
	 * Latitude and longitude are 0.0 and zoom is 0 until set.
	 */
	private double mapLat;
	private double mapLong;
	private float mapZoom;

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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public double getMapLat() {
		return mapLat;
	}

	public void setMapLat(double mapLat) {
		this.mapLat = mapLat;
	}

	public double getMapLong() {
		return mapLong;
	}

	public void setMapLong(double mapLong) {
		this.mapLong = mapLong;
	}

	public float getMapZoom() {
		return mapZoom;
	}

	public void setMapZoom(float mapZoom) {
		this.mapZoom = mapZoom;
	}
}
