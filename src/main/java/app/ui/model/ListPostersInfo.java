/*
 * Serializable record with pic, posterId and postername fields. ListPosterParser fills one from
 * each element of a JSON array.
 */
package app.ui.model;

import java.io.Serializable;

public class ListPostersInfo implements Serializable{
	private String pic;
	private int posterId;
	private String postername;
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public int getPosterId() {
		return posterId;
	}
	public void setPosterId(int posterId) {
		this.posterId = posterId;
	}
	public String getPostername() {
		return postername;
	}
	public void setPostername(String postername) {
		this.postername = postername;
	}
	@Override
	public String toString() {
		// Unset strings print as "null", which helps spot elements that were never filled.
		return "ListPostersInfo [pic=" + pic + ", posterId=" + posterId
				+ ", postername=" + postername + "]";
	}
	
	
}
