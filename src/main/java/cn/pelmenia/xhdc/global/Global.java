/*
 * Shared constants: the database file name and schema version, a page size, and REST endpoint URLs
 * made by appending paths to one base URL.
 */
package cn.pelmenia.xhdc.global;

public class Global {
	/**
	 * Database file name
	 */
	public final static String DATABASENAME = "xinhua.db";
	/**
	 * Database version
	 */
	public final static int DBVERSION = 1;

	/**
	 * Page size
	 */
	
	public final static int PAGE_SIZE = 10;
	/**
	 * The base URL
	 */
	public final static String XINHUA_API_BASE_URL = "http://api.housing.example/";
	
	/**
	 * Each endpoint built this way follows any change to XINHUA_API_BASE_URL.
	 */
	public final static String INIT_URL = XINHUA_API_BASE_URL +  "common/init";
	public final static String NEWS_LIST = XINHUA_API_BASE_URL + "news/get-list";
	public final static String CHECK_VERSION = XINHUA_API_BASE_URL + "common/check-version";
	public final static String GET_SCORE = XINHUA_API_BASE_URL + "user/get-score";
	
	public final static String BUILDING_LIST = XINHUA_API_BASE_URL + "building/get-list";
	public final static String BUILDING_DETAIL = XINHUA_API_BASE_URL + "building/get-info";
	public final static String ALBUM_LIST = XINHUA_API_BASE_URL + "building/get-album-list";
	public final static String PROPERTY_PHONE_LIST = XINHUA_API_BASE_URL + "property/get-telephone-list";
	public final static String MEMBER_APPLY = XINHUA_API_BASE_URL + "member/apply";
	/**
	 * Written out in full with https instead of being built from the base URL, so it does not
	 * follow changes to XINHUA_API_BASE_URL.
	 */
	public final static String ACTIVITY_APPLY = "https://api.housing.example/activity/apply";
	public final static String HOUSE_TYPE_LIST = XINHUA_API_BASE_URL + "building/get-house-type-list";
	public final static String PROPERTY_LIST = XINHUA_API_BASE_URL + "property/get-list";
	public final static String AD_LIST = XINHUA_API_BASE_URL + "ad/get-list";
	public final static String MEGAZINE_LIST = XINHUA_API_BASE_URL + "magazine/get-list";
	public final static String MAGAZINE_DETAIL = XINHUA_API_BASE_URL + "magazine/get-detail";
	public final static String LOAN_CALCULATOR = XINHUA_API_BASE_URL + "loan-calculator/business";
	public final static String ACTIVITY_LIST = XINHUA_API_BASE_URL + "activity/get-list";
}
