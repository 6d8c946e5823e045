/*
 * Parses a top-level JSON array into ListTypeInfo objects, reading createTime, id and typeName
 * from each element. Returns null for null or empty input, or on any JSON error, including one bad
 * element. An empty array gives an empty list.
 */
package app.ui.parser;

import android.text.TextUtils;

import app.ui.model.ListTypeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：解析类型列表的json数据
 */
public class ListTypeParser {
	public static List<ListTypeInfo> parseJson(String mParams) {
		try {
			if (null != mParams && !TextUtils.isEmpty(mParams)) {
				List<ListTypeInfo> mList = new ArrayList<ListTypeInfo>();
				JSONArray list = new JSONArray(mParams);
				for (int i = 0; i < list.length(); i++) {
					ListTypeInfo mInfo = new ListTypeInfo();
					JSONObject mObject = list.getJSONObject(i);
					mInfo.setCreateTime(mObject.getString("createTime"));
					mInfo.setId(mObject.getInt("id"));
					mInfo.setTypeName(mObject.getString("typeName"));
					mList.add(mInfo);
				}
				return mList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
