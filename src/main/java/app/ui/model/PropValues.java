/*
 * A Serializable bean of four fields with accessors and a toString. Poster keeps a list of these,
 * so this class must stay Serializable for a Poster to be put in an intent. propId is held as a
 * String while typeId is an int.
 */
package app.ui.model;

import java.io.Serializable;

/**
 * One property value of a poster, read by PosterParser from the poster's "propValues" string.
 */
public class PropValues implements Serializable{
	private String propName;
	private String propId;
	private String typeVal;
	private int typeId;
	public String getPropName() {
		return propName;
	}
	public void setPropName(String propName) {
		this.propName = propName;
	}
	public String getPropId() {
		return propId;
	}
	public void setPropId(String propId) {
		this.propId = propId;
	}
	public String getTypeVal() {
		return typeVal;
	}
	public void setTypeVal(String typeVal) {
		this.typeVal = typeVal;
	}
	public int getTypeId() {
		return typeId;
	}
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	@Override
	public String toString() {
		return "PropValues [propName=" + propName + ", propId=" + propId
				+ ", typeVal=" + typeVal + ", typeId=" + typeId + "]";
	}

}
