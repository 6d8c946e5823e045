/*
 * Serializable picture record with the same ten fields, getters and setters as Pic, differing only
 * in class name and in the toString prefix. Its ptpicId accessors use the same spelling as Pic's,
 * not AllPosterInfo's getPtPicId. Ints start at 0 and strings at null until set.
 */
package app.ui.model;

import java.io.Serializable;

public class OriginalPic implements Serializable{
	private int id;
	private int isPrototype;
	private int isRepeat;
	private String picCode;
	private String picSource;
	private int pid;
	/**
	 * Spelled like the "ptpicId" JSON key that the parsers read for the matching field in Pic and
	 * AllPosterInfo.
	 */
	private int ptpicId;
	private String storeUrl;
	/**
	 * Held as a String, so no date parsing or format check happens here.
	 */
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
	public int getPtpicId() {
		return ptpicId;
	}
	public void setPtpicId(int ptpicId) {
		this.ptpicId = ptpicId;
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
		// Prints every field. Null strings appear as the text "null".
		return "OriginalPic [id=" + id + ", isPrototype=" + isPrototype
				+ ", isRepeat=" + isRepeat + ", picCode=" + picCode
				+ ", picSource=" + picSource + ", pid=" + pid + ", ptpicId="
				+ ptpicId + ", storeUrl=" + storeUrl + ", uploadTime="
				+ uploadTime + ", url=" + url + "]";
	}

}
