/*
 * Turns a JSON object string into a list of AllPosterInfo by walking its "pics" array and copying
 * ten keys from each element. Null or empty input, malformed JSON, a missing "pics" key, or any
 * element missing a key or holding a wrong type all end in a printed stack trace and a null
 * result. A "pics" array with no elements gives an empty list.
 */
package app.ui.parser;

import android.text.TextUtils;

import app.ui.model.AllPosterInfo;

import com.loopj.android.http.manager.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：解析json数据
 */
public class AllPosterParser {
	public static List<AllPosterInfo> parseJson(String mParams) {
		// Logs the raw input before any check, so even rejected input appears in the log.
		Log.i("app_debug", "----------------" + mParams);
		try {
			if (null != mParams && !TextUtils.isEmpty(mParams)) {
				List<AllPosterInfo> mList = new ArrayList<AllPosterInfo>();
				JSONObject obj = new JSONObject(mParams);
				if (null != obj) {
					JSONArray list = obj.getJSONArray("pics");
					// The length check only skips the loop. An empty array still returns the empty
					// list created above.
					if (null != list && list.length() > 0) {
						for (int i = 0; i < list.length(); i++) {
							AllPosterInfo mInfo = new AllPosterInfo();
							JSONObject mObject = list.getJSONObject(i);
							mInfo.setId(mObject.getInt("id"));
							mInfo.setIsPrototype(mObject.getInt("isPrototype"));
							mInfo.setIsRepeat(mObject.getInt("isRepeat"));
							mInfo.setPicCode(mObject.getString("picCode"));
							mInfo.setPicSource(mObject.getString("picSource"));
							mInfo.setPid(mObject.getInt("pid"));
							// The JSON key is lowercase "ptpicId" while the setter is setPtPicId.
							mInfo.setPtPicId(mObject.getInt("ptpicId"));
							mInfo.setStoreUrl(mObject.getString("storeUrl"));
							mInfo.setUploadTime(mObject
									.getString("uploadTime"));
							mInfo.setUrl(mObject.getString("url"));
							mList.add(mInfo);
						}
					}
				}
				return mList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
