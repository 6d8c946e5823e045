/*
 * Holds the two string fields of an upload reply, with accessors and a logging toString. Unlike
 * the other model beans it is not Serializable, so it can't be put in an intent as it is.
 */
package app.ui.model;

/**
 * Upload reply read by ResultParser: a message and the result word ("success" on success).
 */
public class Result {
	private String msg;
	private String result;
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	@Override
	public String toString() {
		return "Result [msg=" + msg + ", result=" + result + "]";
	}

}
