/*
 * A Serializable bean holding one poster type: an id, a name and a creation time. It is filled
 * through setters, and SpinerAdapter reads getTypeName for each drop-down row. toString lists all
 * three fields for logging.
 */
package app.ui.model;

import java.io.Serializable;

/**
 * One poster type from ListTypeParser. The list travels to SearchActivity in an intent.
 */
public class ListTypeInfo implements Serializable{
	private int id;
	private String typeName;
	private String createTime;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	@Override
	public String toString() {
		return "ListTypeInfo [id=" + id + ", typeName=" + typeName
				+ ", createTime=" + createTime + "]";
	}

}
