/*
 * Declares string key constants for user, account, contact, token and session fields, plus two
 * nested callback contracts: one reports success or failure of fetching a short-message code, the
 * other reports logout success or failure.
 */
package cn.pelmenia.xhdc.utils.login;

public interface IHaoJuLoginSystemListener {

	String USER_ID = "user_id";
	String VOIP_ACCOUNT = "voip_account";
	String VOIP_PASSWORD = "voip_password";
	String USER_NAME = "user_name";
	String USER_NICKNAME = "user_nickname";
	String TELEPHONE = "telephone";
	String USER_MOBILE = "user_mobile";
	String EMAIL = "email";
	String USER_SEX = "user_sex";
	/**
	 * The constant's value is the plain string "token", not a string built from its name.
	 */
	String WECHAT_TOKEN_KEY = "token";
	String USER_AVATAR = "user_avatar";
	String CONNECT_TOKEN = "connect_token";
	String CONNECT_TICKET = "connect_ticket";
	String EXPIRE = "expire";
	String SESSION_ID = "session_id";
	String AREA_CODE = "area_code";
	String IS_LOGIN = "is_login";
	String XG_TOKEN = "xg_token";

	/**
	 * Success hands the callee one string, while failure passes nothing, so a listener gets no
	 * error detail.
	 */
	interface GetShortMessage {

		/**
		 * 获得短信验证码成功
		 */
		void notifyGetShortMessageCodeSuccess(String jsonStr);

		/**
		 * 获得短信验证码失败
		 */
		void notifyGetShortMessageCodeFail();
	}

	interface LogoutListener {
		/**
		 * 注销成功
		 */
		void notifyHaoJuLoginOutSuccess();

		/**
		 * 注销失败
		 */
		void notifyHaoJuLoginOutFail();
	}
}
