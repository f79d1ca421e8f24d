/*
 * Bean for one property contact entry: building and property names, a phone number, an address,
 * and an image with its pixel size.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * 物业电话
 */
public class PropertyPhoneList {
	private String buildingName;
	private String propertyName;
	/**
	 * The phone number is kept as a String, so any formatting or leading zeros are preserved.
	 */
	private String phone;
	private String address;
	private String imageUrl;
	/**
	 * Image width and height are 0 until set.
	 */
	private int imageWidth;
	private int imageHeight;

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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
