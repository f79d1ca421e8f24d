/*
 * Plain holder for a membership application form: 21 private fields, each with a get and set pair
 * named exactly after the field, underscores included. Contact details and free text are Strings,
 * while type, gender, age, area_code, industry, family_structure and family_salary are ints. No
 * method validates or converts anything, so a getter returns whatever was last set.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * 电子入会信息（MemberApplyActivity 通过反射读取每个字段的 get 方法组成 member[字段名] 参数）
 */
public class MemberApply {
	/**
	 * Getter names follow the underscore field names as they are. Since the class comment says
	 * parameter keys come from getter names, renaming a field's getter changes the key that is
	 * submitted.
	 */
	private String username;
	private String mobile;
	/**
	 * Int fields default to 0, so one that was never set still yields 0 from its getter rather
	 * than null, unlike the String fields.
	 */
	private int type;
	private int gender;
	private String block_number;
	private String unit_number;
	private String room_number;
	private int age;
	private String community_name;
	private String phone;
	private String email;
	private String id_number;
	private String address;
	/**
	 * area, industry and interest each have a companion *_other String stored separately; nothing
	 * here keeps a pair consistent.
	 */
	private int area_code;
	private String area_other;
	private int industry;
	private String industry_other;
	private String interest;
	private String interest_other;
	private int family_structure;
	private int family_salary;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getBlock_number() {
		return block_number;
	}

	public void setBlock_number(String block_number) {
		this.block_number = block_number;
	}

	public String getUnit_number() {
		return unit_number;
	}

	public void setUnit_number(String unit_number) {
		this.unit_number = unit_number;
	}

	public String getRoom_number() {
		return room_number;
	}

	public void setRoom_number(String room_number) {
		this.room_number = room_number;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getCommunity_name() {
		return community_name;
	}

	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getId_number() {
		return id_number;
	}

	public void setId_number(String id_number) {
		this.id_number = id_number;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getArea_code() {
		return area_code;
	}

	public void setArea_code(int area_code) {
		this.area_code = area_code;
	}

	public String getArea_other() {
		return area_other;
	}

	public void setArea_other(String area_other) {
		this.area_other = area_other;
	}

	public int getIndustry() {
		return industry;
	}

	public void setIndustry(int industry) {
		this.industry = industry;
	}

	public String getIndustry_other() {
		return industry_other;
	}

	public void setIndustry_other(String industry_other) {
		this.industry_other = industry_other;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getInterest_other() {
		return interest_other;
	}

	public void setInterest_other(String interest_other) {
		this.interest_other = interest_other;
	}

	public int getFamily_structure() {
		return family_structure;
	}

	public void setFamily_structure(int family_structure) {
		this.family_structure = family_structure;
	}

	public int getFamily_salary() {
		return family_salary;
	}

	public void setFamily_salary(int family_salary) {
		this.family_salary = family_salary;
	}
}
