/*
 * Persists user profile, goods and sharing settings as key-value pairs in a private
 * SharedPreferences file named "settings". A singleton is set up by initialize(Context) and
 * fetched with getInstance, which logs and returns null if initialize has not run. Each setter
 * opens a new editor, writes one key and commits synchronously. Each getter reads one key with a
 * fixed default: 0 for ints, "" for strings and false for booleans. clearAll wipes the whole file,
 * while logout removes only the id, email and password.
 */
package com.loopj.android.http.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Manages configuration preferences for the current user. It acts as a central place for other
 * components to retrieve preference values and to update preference values.
 */
public class UserConfigManager {

	private static final String TAG = UserConfigManager.class.getSimpleName();

	/**
	 * The singleton instance.
	 */
	private static UserConfigManager sInstance;

	/**
	 * The Android preferences.
	 */
	private SharedPreferences mPreferences;

	/**
	 * The preferences file name.
	 */
	private static final String PREF_FILE_NAME = "settings";

	// The names of the different preference attributes, that internally identify the attributes of the user information.
	private static final String PREF_NAME_LAST_VERSION_CODE = "last_version_code";
	/**
	 * These literals are the stored key names; renaming one leaves values already saved under the
	 * old key unreadable.
	 */
	private static final String PREF_NAME_ID = "id";
	private static final String PREF_NAME_PWD = "password";
	private static final String PREF_NAME_PHONE = "phone";
	private static final String PREF_NAME_EMAIL = "email";
	private static final String PREF_NAME_BIRTHDAY = "birthday";
	private static final String PREF_NAME_NAME = "name";
	private static final String PREF_NAME_GOODSURL = "goods_url";
	private static final String PREF_NAME_GOODSNAME = "goods_name";
	private static final String PREF_NAME_GOODSID = "goods_id";
	/**
	 * Unlike the other goods keys, the batch id is stored under "batchId", with no goods_ prefix.
	 */
	private static final String PREF_NAME_GOODSBATCHID = "batchId";
	private static final String PREF_NAME_GOODSADDRESS = "goods_address";
	private static final String PREF_NAME_GOODSGOODSDESC = "goods_desc";
	/**
	 * The verify count is stored under the bare key "count".
	 */
	private static final String PREF_NAME_GOODSVERIFY_COUNT = "count";
	private static final String PREF_NAME_GOODSCOMPANYID = "company_id";
	private static final String PREF_NAME_GOODSVERIFYTIME = "verify_time";
	private static final String PREF_NAME_GOODSGOODSSN = "goods_sn";

	private static final String PREF_NAME_ADDRESS = "address";
	private static final String PREF_NAME_ZIP = "zip";
	private static final String PREF_NAME_CODE = "code";
	private static final String PREF_NAME_NICKNAME = "nickname";
	private static final String PREF_NAME_SEX = "sex";
	private static final String PREF_NAME_AVATAR_URL = "avatar";

	private static final String PREF_NAME_TENCENT = "share_tencent";
	/**
	 * The stored key is "share_xilang"; it must stay as written for values already saved to be
	 * found.
	 */
	private static final String PREF_NAME_XINLANG = "share_xilang";



	/**
	 * Returns the singleton instance.
	 * If you get to this method, it means you forget to call {@link #initialize(Context)}.
	 */
	public static UserConfigManager getInstance() {
		// Only logs; a caller that skipped initialize gets null and throws NullPointerException at
		// its first method call.
		if (sInstance == null) Log.e(TAG, "ConfigManager.initiate method not called in the application.");
		return sInstance;
	}

	/**
	 * Initiates this ConfigManager, using information from the passed-in context.
	 *
	 * @param aApplicationContext The Android application context.
	 */
	public static void initialize(Context aApplicationContext) {
		// A second call replaces the instance, but both read the same file, so stored values
		// survive.
		sInstance = new UserConfigManager(aApplicationContext);
	}

	/**
	 * Constructor.
	 *
	 * @param aApplicationContext The Android application context.
	 */
	private UserConfigManager(Context aApplicationContext) {
		// MODE_PRIVATE limits the file to this app; the context is used only here and is not
		// stored.
		mPreferences = aApplicationContext.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);

	}

	/**
	 * Saves the current version code to the preferences.
	 *
	 * @param aLastVersionCode The current version code.
	 */
	public void setLastVersionCode(int aLastVersionCode) { mPreferences.edit().putInt(PREF_NAME_LAST_VERSION_CODE, aLastVersionCode).commit(); }

	/**
	 * Returns the last version code from the preferences.
	 *
	 * @return The last version code.
	 */
	public int getLastVersionCode() { return mPreferences.getInt(PREF_NAME_LAST_VERSION_CODE, 0); }

	public void setId(int id){
		// commit blocks until the write finishes; its boolean result is discarded here and in
		// every other setter.
		mPreferences.edit().putInt(PREF_NAME_ID,id).commit();
	}

	public int getId(){
		// After logout removes this key, the result is 0, the same as for an id that was never
		// set.
		return mPreferences.getInt(PREF_NAME_ID, 0);
	}

	public void setEmail(String email){
		mPreferences.edit().putString(PREF_NAME_EMAIL, email).commit();
	}

	public String getEmail(){
		// Returns "" both when no email was ever set and after logout.
		return mPreferences.getString(PREF_NAME_EMAIL, "");
	}

	public void setPwd(String pwd){
		mPreferences.edit().putString(PREF_NAME_PWD, pwd).commit();
	}

	public String getPwd(){
		return mPreferences.getString(PREF_NAME_PWD, "");
	}

	public void setGoodsUrl(String str){
		mPreferences.edit().putString(PREF_NAME_GOODSURL, str).commit();
	}

	public String getGoodsUrl(){
		return mPreferences.getString(PREF_NAME_GOODSURL, "");
	}

	public void setGoodsName(String str){
		mPreferences.edit().putString(PREF_NAME_GOODSNAME, str).commit();
	}

	public String getGoodsName(){
		return mPreferences.getString(PREF_NAME_GOODSNAME, "");
	}

	public void setGoodsId(String str){
		// The goods id is kept as a String, unlike the int user id.
		mPreferences.edit().putString(PREF_NAME_GOODSID, str).commit();
	}

	public String getGoodsId(){
		return mPreferences.getString(PREF_NAME_GOODSID, "");
	}

	public void setGoodsVerifyCount(int goodscount){
		mPreferences.edit().putInt(PREF_NAME_GOODSVERIFY_COUNT, goodscount).commit();
	}

	public int getGoodsVerifyCount(){
		// An unset count reads back as 0, the same as a stored count of zero.
		return mPreferences.getInt(PREF_NAME_GOODSVERIFY_COUNT, 0);
	}

	public void setGoodsBatchId(String str){
		mPreferences.edit().putString(PREF_NAME_GOODSBATCHID, str).commit();
	}

	public String getGoodsBatchId(){
		return mPreferences.getString(PREF_NAME_GOODSBATCHID, "");
	}

	public void setGoodsAddress(String str){
		mPreferences.edit().putString(PREF_NAME_GOODSADDRESS, str).commit();
	}

	public String getGoodsAddress(){
		return mPreferences.getString(PREF_NAME_GOODSADDRESS, "");
	}

	public void setGoodsVerifyTime(String str){
		// The verify time is stored as the given string, without parsing or validation.
		mPreferences.edit().putString(PREF_NAME_GOODSVERIFYTIME, str).commit();
	}

	public String getGoodsVerifyTime(){
		return mPreferences.getString(PREF_NAME_GOODSVERIFYTIME, "");
	}

	public void setGoodsDesc(String str){
		mPreferences.edit().putString(PREF_NAME_GOODSGOODSDESC, str).commit();
	}

	public String getGoodsDesc(){
		return mPreferences.getString(PREF_NAME_GOODSGOODSDESC, "");
	}

	public void setGoodsCompanyId(String str){
		mPreferences.edit().putString(PREF_NAME_GOODSCOMPANYID, str).commit();
	}

	public String getGoodsCompanyId(){
		return mPreferences.getString(PREF_NAME_GOODSCOMPANYID, "");
	}


	public void setGoodsSn(String str){
		mPreferences.edit().putString(PREF_NAME_GOODSGOODSSN, str).commit();
	}

	public String getGoodsSn(){
		return mPreferences.getString(PREF_NAME_GOODSGOODSSN, "");
	}



	public void setNickname(String nickname){
		mPreferences.edit().putString(PREF_NAME_NICKNAME, nickname).commit();
	}

	public String getNickname(){
		return mPreferences.getString(PREF_NAME_NICKNAME, "");
	}
	public void setAddress(String address){
		mPreferences.edit().putString(PREF_NAME_ADDRESS, address).commit();
	}

	public String getAddress(){
		return mPreferences.getString(PREF_NAME_ADDRESS, "");
	}

	public void setAvaterUrl(String avater){
		mPreferences.edit().putString(PREF_NAME_AVATAR_URL, avater).commit();
	}

	public String getAvaterUrl(){
		return mPreferences.getString(PREF_NAME_AVATAR_URL, "");
	}

	public void setBirthday(String birthday){
		mPreferences.edit().putString(PREF_NAME_BIRTHDAY, birthday).commit();
	}

	public String getBirthday(){
		return mPreferences.getString(PREF_NAME_BIRTHDAY, "");
	}

	public void setName(String name){
		mPreferences.edit().putString(PREF_NAME_NAME, name).commit();
	}

	public String getName(){
		return mPreferences.getString(PREF_NAME_NAME, "");
	}

	public void setPhone(String phone){
		mPreferences.edit().putString(PREF_NAME_PHONE, phone).commit();
	}

	public String getPhone(){
		return mPreferences.getString(PREF_NAME_PHONE, "");
	}

	public void setZip(String zip){
		mPreferences.edit().putString(PREF_NAME_ZIP, zip).commit();
	}

	public String getZip(){
		return mPreferences.getString(PREF_NAME_ZIP, "");
	}

	public void setCode(String code){
		mPreferences.edit().putString(PREF_NAME_CODE, code).commit();
	}

	public String getCode(){
		return mPreferences.getString(PREF_NAME_CODE, "");
	}

	public void setSex(int sex){
		// An int code; getSex returns 0 both when unset and for a stored 0, so callers cannot tell
		// the two apart.
		mPreferences.edit().putInt(PREF_NAME_SEX, sex).commit();
	}

	public int getSex(){
		return mPreferences.getInt(PREF_NAME_SEX,0);
	}

	public void setShareTencent(Boolean tencent) {
		// putBoolean takes a primitive, so passing a null Boolean throws NullPointerException
		// during unboxing.
		mPreferences.edit().putBoolean(PREF_NAME_TENCENT,tencent).commit();
	}

	public Boolean getShareTencent(){
		// The primitive result is boxed, so this never returns null.
		return mPreferences.getBoolean(PREF_NAME_TENCENT, false);
	}

	public void setShareXinLang(Boolean xinlang) {
		mPreferences.edit().putBoolean(PREF_NAME_XINLANG,xinlang).commit();
	}

	public Boolean getShareXinLang(){
		return mPreferences.getBoolean(PREF_NAME_XINLANG, false);
	}

	/**
	 * Clears everything.
	 */
	public void clearAll() {
		Log.d(TAG, "Clearing all the configurations...");
		// clear drops every key in the file, including the last version code, not only the user
		// fields.
		mPreferences.edit().clear().commit();
	}

	public void logout(){

		// Each removal is its own commit and disk write. Profile, goods and share settings stay
		// stored after logout.
		mPreferences.edit().remove(PREF_NAME_ID).commit();
		mPreferences.edit().remove(PREF_NAME_EMAIL).commit();
		mPreferences.edit().remove(PREF_NAME_PWD).commit();
	}
}
