/*
 * Reads the "msg" and "result" strings from a JSON object into a new Result. Returns null for
 * empty input, malformed JSON or a missing key.
 */
package app.ui.parser;

import android.text.TextUtils;

import app.ui.model.Result;

import org.json.JSONObject;

/**
 * 说明：解析返回结果的json数据
 */
public class ResultParser {
	public static Result parseJson(String mParams) {
		try {
			if (null != mParams && !TextUtils.isEmpty(mParams)) {
				JSONObject obj = new JSONObject(mParams);
				Result mInfo = new Result();
				mInfo.setMsg(obj.getString("msg"));
				mInfo.setResult(obj.getString("result"));
				return mInfo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
