/*
 * Serializable holder for one picture record. AllPosterParser fills it field by field from each
 * element of a JSON "pics" array, and it is read back through plain getters and setters. Int
 * fields start at 0 and String fields at null until they are set. toString prints all ten fields
 * for logging.
 */
package app.ui.model;

import java.io.Serializable;

public class AllPosterInfo implements Serializable{
	private int id;
	private int isPrototype;
	private int isRepeat;
	private String picCode;
	private String picSource;
	/**
	 * pid and ptPicId are separate ints, each filled from its own JSON key.
	 */
	private int pid;
	private int ptPicId;
	/**
	 * Kept apart from url. The parser copies each from its own key, so the two may differ.
	 */
	private String storeUrl;
	private String uploadTime;
	private String url;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getIsPrototype() {
		return isPrototype;
	}
	public void setIsPrototype(int isPrototype) {
		this.isPrototype = isPrototype;
	}
	public int getIsRepeat() {
		return isRepeat;
	}
	public void setIsRepeat(int isRepeat) {
		this.isRepeat = isRepeat;
	}
	public String getPicCode() {
		return picCode;
	}
	public void setPicCode(String picCode) {
		this.picCode = picCode;
	}
	public String getPicSource() {
		return picSource;
	}
	public void setPicSource(String picSource) {
		this.picSource = picSource;
	}
	public int getPid() {
		return pid;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public int getPtPicId() {
		return ptPicId;
	}
	public void setPtPicId(int ptPicId) {
		// AllPosterParser supplies this from the key "ptpicId", whose casing differs from this
		// field's name.
		this.ptPicId = ptPicId;
	}
	public String getStoreUrl() {
		return storeUrl;
	}
	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}
	public String getUploadTime() {
		return uploadTime;
	}
	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	@Override
	public String toString() {
		// Unset strings print as "null", because concatenation converts null references to that
		// text.
		return "AllPosterInfo [id=" + id + ", isPrototype=" + isPrototype
				+ ", isRepeat=" + isRepeat + ", picCode=" + picCode
				+ ", picSource=" + picSource + ", pid=" + pid + ", ptPicId="
				+ ptPicId + ", storeUrl=" + storeUrl + ", uploadTime="
				+ uploadTime + ", url=" + url + "]";
	}

}
