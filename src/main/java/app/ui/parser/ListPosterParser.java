/*
 * Parses a top-level JSON array into ListPostersInfo records, copying pic, posterId and postername
 * from each element. Null or empty input returns null. An empty array returns an empty list. A
 * single bad element or missing key discards the whole list and returns null.
 */
package app.ui.parser;

import android.text.TextUtils;

import app.ui.model.ListPostersInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListPosterParser {
	public static List<ListPostersInfo> parseJson(String mParams) {
		try {
			if (null != mParams && !TextUtils.isEmpty(mParams)) {
				List<ListPostersInfo> mListPostersInfos = new ArrayList<ListPostersInfo>();
				JSONArray list = new JSONArray(mParams);
				for (int i = 0; i < list.length(); i++) {
					ListPostersInfo mInfo = new ListPostersInfo();
					JSONObject mObject = list.getJSONObject(i);
					mInfo.setPic(mObject.getString("pic"));
					// posterId must be numeric or a numeric string, or the whole parse fails.
					mInfo.setPosterId(mObject.getInt("posterId"));
					mInfo.setPostername(mObject.getString("postername"));
					mListPostersInfos.add(mInfo);
				}
				return mListPostersInfos;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
