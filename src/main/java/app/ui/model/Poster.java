/*
 * A Serializable bean for one poster, holding its own fields, its type's id and name, and a list
 * of PropValues. It has no logic beyond its accessors and a toString that lists every field; the
 * property list is printed through each PropValues' own toString.
 */
package app.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Poster record built by PosterParser from the nested "poster" JSON string. It travels to
 * DetailActivity in an intent, with its property values.
 */
public class Poster implements Serializable{
	private String createTime;
	private int id;
	private String introduce;
	private String name;
	private String creator;
	private String introduceUrl;
	private int typeId;
	private String typeName;
	/**
	 * Stays null until setmPropValuesList is called. Since the poster is serialized with
	 * everything it holds, the list and every element in it must be Serializable for a Poster to
	 * travel in an intent.
	 */
	private List<PropValues> mPropValuesList;
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getIntroduceUrl() {
		return introduceUrl;
	}
	public void setIntroduceUrl(String introduceUrl) {
		this.introduceUrl = introduceUrl;
	}
	public int getTypeId() {
		return typeId;
	}
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	/**
	 * Returns the stored list itself, so any change made through it shows in this poster.
	 */
	public List<PropValues> getmPropValuesList() {
		return mPropValuesList;
	}
	public void setmPropValuesList(List<PropValues> mPropValuesList) {
		this.mPropValuesList = mPropValuesList;
	}
	@Override
	public String toString() {
		return "Poster [createTime=" + createTime + ", id=" + id
				+ ", introduce=" + introduce + ", name=" + name + ", creator="
				+ creator + ", introduceUrl=" + introduceUrl + ", typeId="
				+ typeId + ", typeName=" + typeName + ", mPropValuesList="
				+ mPropValuesList + "]";
	}

}
