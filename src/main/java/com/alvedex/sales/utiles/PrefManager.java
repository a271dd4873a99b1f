/*
 * Keeps the app's persisted state in three private SharedPreferences files and exposes typed
 * getters and setters for each key. Login, account, role, token and version data go to pref_user.
 * Request address, server environment and order-list display flags go to pref_settings. Free-form
 * keyed strings go to pref_cache. The first getInstance call creates one instance that is shared
 * afterwards. Every write ends in commit, so it is saved synchronously on the calling thread, and
 * clearDataForLogout empties pref_user and pref_cache but leaves pref_settings.
 */
package com.alvedex.sales.utiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alvedex.sales.net.entity.BankAccountData;
import com.alvedex.sales.net.type.EhcUserRole;

import java.util.HashSet;
import java.util.Set;

public class PrefManager {

	private final static String TEST_USE = "is_use";
	private final static String IS_DEMO_SHOP = "IS_DEMO_SHOP";
	private final static String IS_LOGIN = "IS_LOGIN";
	private final static String TEST_PROT = "port";
	private final static String TEST_IP = "ip";
	private final static String IS_OPEN_CAR_PREFIX = "is_open_car_prefix";
	// 是否只显示未完成订单
	private static final String IS_ONLY_SHOW_UNFINISHED_ORDER = "is_only_show_unfinished_order";
	private static final String IS_SHOW_ORDER_LIST_EXPAND = "is_show_order_list_expand";
	private static final String CAR_NUM_PREFIX = "car_num_prefix";
	/**
	 * Stored in pref_user, so clearDataForLogout wipes it and it then reads back as 0, while
	 * CURRENT_VERSION_CODE lives in pref_settings and survives logout.
	 */
	private static final String VERSION_CODE = "VERSION_CODE";
	private static final String CURRENT_VERSION_CODE = "current_version_code";
	private static final String TOKEN_LOGIN = "TOKEN_LOGIN";
	private static final String USER_NAME = "user_name";
	private static final String USER_PASSWORD = "user_password";
	/**
	 * Holds the role names exactly as passed to setRoles, which getRoles expects to be separated
	 * by commas.
	 */
	private static final String USER_ROLES = "USER_ROLES";
	private static final String USER_PHONE = "USER_PHONE";
	private static final String USER_EMAIL = "USER_EMAIL";
	private static final String KEY_EHC_USER_ID = "KEY_EHC_USER_ID";
	private static final String KEY_SP_SERVER_ENV = "key_sp_server_env";
	private static final String SHOP_CODE = "SHOP_CODE";
	private static final String KEY_COMPANY_CODE = "KEY_COMPANY_CODE";
	// 订单自定义返回字段数据的缓存键
	public static final String ORDER_CUSTOM_RETURN_FIELD_DATA = "order_custom_return_field_data";
	// 对公账户信息保存
	private static final String KEY_EHC_BANK_ACCOUNT = "EHC_BANK_ACCOUNT";
	/**
	 * pref_user and pref_cache are both emptied by clearDataForLogout, while pref_settings keeps
	 * its values across logins.
	 */
	private SharedPreferences pref_user = null;
	private SharedPreferences pref_settings = null;
	private SharedPreferences pref_cache = null;
	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static PrefManager prefManager;

	private PrefManager(Context context) {

		pref_user = context.getSharedPreferences("pref_user",
				Context.MODE_PRIVATE);
		pref_settings = context.getSharedPreferences("pref_settings",
				Context.MODE_PRIVATE);
		pref_cache = context
				.getSharedPreferences("pref_cache", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's context opens the preference files; later calls return the same
	 * instance and ignore their argument.
	 */
	public static PrefManager getInstance(Context context) {

		if (prefManager == null) {
			prefManager = new PrefManager(context);
		}
		return prefManager;
	}

	public String getUserName() {
		// Returns null, not an empty string, until a name has been stored; getUserPassword behaves
		// the same way.
		return pref_user.getString(USER_NAME, null);
	}

	public void setUserName(String value) {
		
		Editor ed = pref_user.edit();
		ed.putString(USER_NAME, value);
		ed.commit();
		
	}

	public String getUserPassword() {
		return pref_user.getString(USER_PASSWORD, null);
	}

	public void setUserPassword(String value) {
		
		Editor ed = pref_user.edit();
		ed.putString(USER_PASSWORD, value);
		ed.commit();
		
	}
	
	public Set<EhcUserRole> getRoles() {

		// Splits the stored string on commas and maps each token, untrimmed, through
		// EhcUserRole.getEnum, dropping any that map to UNKNOWN. A missing or empty value gives an
		// empty set, and repeats collapse, so a stored "a,b,a" where a and b are known roles
		// yields a two-element set.
		String strRoles = pref_user.getString(USER_ROLES, "");
		Set<EhcUserRole> result = new HashSet<>();
		if (!TextUtils.isEmpty(strRoles)) {
			String[] roleArray = strRoles.split(",");
			for (String strRole : roleArray) {
				EhcUserRole role = EhcUserRole.getEnum(strRole);
				if (role != EhcUserRole.UNKNOWN) {
					result.add(role);
				}
			}
		}
		return result;
	}
	
	public void setRoles(String value) {
		
		Editor ed = pref_user.edit();
		ed.putString(USER_ROLES, value);
		ed.commit();
		
	}
	
	public String getUserPhone() {
		
		// Defaults to an empty string, unlike the name and password getters, which default to
		// null; getUserEmail does the same.
		return pref_user.getString(USER_PHONE, "");
	}	
	
	public void setUserPhone(String value) {
		
		Editor ed = pref_user.edit();
		ed.putString(USER_PHONE, value);
		ed.commit();
		
	}	

	public String getUserEmail() {
		
		return pref_user.getString(USER_EMAIL, "");
	}
	
	public void setUserEmail(String value) {
		
		Editor ed = pref_user.edit();
		ed.putString(USER_EMAIL, value);
		ed.commit();
		
	}

	public String getCarNumPrefix() {
		return pref_user.getString(CAR_NUM_PREFIX, "");
	}

	public void clearPassWord(){
		// Putting null removes the key, so getUserPassword returns null afterwards while the rest
		// of pref_user stays.
		pref_user.edit().putString(USER_PASSWORD, null).commit();
	}

	public void clearDataForLogout(){
		// After both clears, isLogin and isDemoShop read false, getLoginToken, getShopCode and
		// getCc read "", getEuId reads 0, getEhcBankAccount returns null and every getCacheValue
		// returns null.
		pref_user.edit().clear().commit();
		pref_cache.edit().clear().commit();
	}

	public boolean isLogin() {
		return pref_user.getBoolean(IS_LOGIN, false);
	}

	public void setLogin(boolean isLogin) {

		Editor ed = pref_user.edit();
		ed.putBoolean(IS_LOGIN, isLogin);
		ed.commit();
	}

	public boolean isDemoShop() {
		return pref_user.getBoolean(IS_DEMO_SHOP, false);
	}
	public void setDemoShop(boolean isDemoShop) {

		Editor ed = pref_user.edit();
		ed.putBoolean(IS_DEMO_SHOP, isDemoShop);
		ed.commit();
	}
	
	public void setRequestAddress(String ip, String port, boolean isUse) {
		
		// The IP, port and use flag are written in one commit, so they change together.
		pref_settings.edit().putString(TEST_IP, ip).putString(TEST_PROT, port)
				.putBoolean(TEST_USE, isUse).commit();
	}

	public void setVersionCode(int value) {

		Editor ed = pref_user.edit();
		ed.putInt(VERSION_CODE, value);
		ed.commit();
	}

	public int getVersionCode() {

		// Returns 0 when no code has been stored.
		if (pref_user.contains(VERSION_CODE)) {
			return pref_user.getInt(VERSION_CODE, 0);
		}
		return 0;
	}

	public void setIsOpenCarPrefix(boolean isOpenCarPrefix) {

		pref_settings.edit().putBoolean(IS_OPEN_CAR_PREFIX, isOpenCarPrefix)
				.commit();
	}
	
	public void setIsOnlyShowUnfinishedOrder(boolean isOnlyShow) {

		pref_settings.edit()
				.putBoolean(IS_ONLY_SHOW_UNFINISHED_ORDER, isOnlyShow)
				.commit();
	}

	public void setIsShowOrderListExpand(boolean isShowOrderListExpand) {
		pref_settings.edit()
				.putBoolean(IS_SHOW_ORDER_LIST_EXPAND, isShowOrderListExpand)
				.commit();
	}

	public void setCurrentVersionCode(int versionCode) {
		pref_settings.edit().putInt(CURRENT_VERSION_CODE, versionCode).commit();
	}
	
	public int getCurrentVersionCode() {
		// Returns -1 until setCurrentVersionCode has stored a value.
		return pref_settings.getInt(CURRENT_VERSION_CODE, -1);
	}

	public boolean isOnlyShowUnfinishedOrder() {

		return pref_settings.getBoolean(IS_ONLY_SHOW_UNFINISHED_ORDER, false);
	}

	public boolean isOpenCarPrefix() {

		// Defaults to true when never set, whereas the other two order-display flags default to
		// false.
		return pref_settings.getBoolean(IS_OPEN_CAR_PREFIX, true);
	}
	
	public String getRequestAddressIP() {
		
		return pref_settings.getString(TEST_IP, null);
	}

	public String getRequestAddressPort() {

		return pref_settings.getString(TEST_PROT, null);
	}

	public boolean isUseTestAddress() {

		// Defaults to true even when no IP or port has been stored, in which case the two address
		// getters return null.
		return pref_settings.getBoolean(TEST_USE, true);
	}

	/**
	 * 获取主页订单列表的展开模式
	 *
	 * @return true表示展开，false为收起
	 */
	public boolean isOrderListExpand() {

		return pref_settings.getBoolean(IS_SHOW_ORDER_LIST_EXPAND, false);
	}

	public void setCacheValue(String key, String value){

		// Entries go to pref_cache, which clearDataForLogout empties; getCacheValue returns null
		// for a key never set or already cleared.
		Editor ed = pref_cache.edit();
		ed.putString(key, value);
		ed.commit();
	}


	public String getCacheValue(String key) {
		return pref_cache.getString(key, null);
	}

	// user login token 
	public void setLoginToken(String value){

		Editor ed = pref_user.edit();
		ed.putString(TOKEN_LOGIN, value);
		ed.commit();
	}

	public String getLoginToken() {
		// Never returns null: a missing key gives "", and setLoginToken(null) removes the key, so
		// it also reads back as "".
		if (pref_user.contains(TOKEN_LOGIN)) {
			return pref_user.getString(TOKEN_LOGIN, "");
		}
		return "";
	}

	public void setEuId(long value) {

		Editor ed = pref_user.edit();
		ed.putLong(KEY_EHC_USER_ID, value);
		ed.commit();
	}

	public long getEuId() {
		// 0 stands for no stored user id.
		if (pref_user.contains(KEY_EHC_USER_ID)) {
			return pref_user.getLong(KEY_EHC_USER_ID, 0);
		}
		return 0;
	}

	// 设置当前服务器环境
	public void setServerEnv(boolean isOnline){
		Editor editor = pref_settings.edit();
		editor.putBoolean(KEY_SP_SERVER_ENV, isOnline);
		editor.commit();
	}

	// 获取当前服务器环境
	public boolean getServerEnv() {
		// True when never set, so a fresh install reads the same value as after
		// setServerEnv(true).
		if (pref_settings.contains(KEY_SP_SERVER_ENV)) {
			return pref_settings.getBoolean(KEY_SP_SERVER_ENV, true);
		}
		return true;
	}

	public void setShopCode(String value){
		Editor ed = pref_user.edit();
		ed.putString(SHOP_CODE, value);
		ed.commit();
	}

	public String getShopCode(){
		// A missing key gives "", the same as getCc.
		if (pref_user.contains(SHOP_CODE)) {
			return pref_user.getString(SHOP_CODE, "");
		}
		return "";
	}

	public void setCc(String value){
		Editor ed = pref_user.edit();
		ed.putString(KEY_COMPANY_CODE, value);
		ed.commit();
	}

	public String getCc(){
		if (pref_user.contains(KEY_COMPANY_CODE)) {
			return pref_user.getString(KEY_COMPANY_CODE, "");
		}
		return "";
	}

	public void setEhcBankAccount(BankAccountData ehcBankAccount) {
		// The account is turned into a JSON string by JsonUtil and kept in pref_user, so logout
		// discards it.
		String jsonStr = JsonUtil.toString(ehcBankAccount);
		Editor ed = pref_user.edit();
		ed.putString(KEY_EHC_BANK_ACCOUNT, jsonStr);
		ed.commit();
	}

	public BankAccountData getEhcBankAccount() {
		// Returns null when nothing has been stored; otherwise JsonUtil parses the stored JSON
		// back into BankAccountData.
		if (pref_user.contains(KEY_EHC_BANK_ACCOUNT)) {
			String strValue = pref_user.getString(KEY_EHC_BANK_ACCOUNT, "");
			return JsonUtil.fromJson(strValue, BankAccountData.class);
		}
		return null;
	}
}
