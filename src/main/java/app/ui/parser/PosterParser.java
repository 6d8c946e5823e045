/*
 * Parses a JSON array of entries into HaiBao objects. Each holds a Pic decoded from the entry's
 * "pic" string and a Poster decoded from its "poster" string. Inside the poster, a "propValues"
 * string is decoded once more into a PropValues list. Every entry yields exactly one HaiBao, so
 * the result matches the input array in length and order. Null or empty input returns null.
 */
package app.ui.parser;

import android.text.TextUtils;

import app.ui.model.HaiBao;
import app.ui.model.Pic;
import app.ui.model.Poster;
import app.ui.model.PropValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：解析查询出来的海报信息
 */
public class PosterParser {
	/**
	 * Each entry holds "pic" and "poster" as JSON strings that are parsed a second time. Any
	 * failure anywhere returns null for the whole batch. An empty "pic" or "poster" leaves that
	 * entry's own object at its defaults.
	 */
	public static List<HaiBao> parseJson(String mParams) {
		try {
			if (!TextUtils.isEmpty(mParams)) {
				List<HaiBao> mHaiBaoList = new ArrayList<HaiBao>();
				JSONArray objArray = new JSONArray(mParams);
				for (int i = 0; i < objArray.length(); i++) {
					Pic mPic = new Pic();
					Poster mPoster = new Poster();
					HaiBao mHaiBao = new HaiBao();
					JSONObject obj = objArray.getJSONObject(i);
					// The key is required. If "pic" holds a nested object rather than a string,
					// getString returns its JSON text, so both shapes parse the same way.
					String pic = obj.getString("pic");
					if (!TextUtils.isEmpty(pic)) {
						JSONObject objPic = new JSONObject(pic);
						mPic.setId(objPic.getInt("id"));
						mPic.setIsPrototype(objPic.getInt("isPrototype"));
						mPic.setIsRepeat(objPic.getInt("isRepeat"));
						mPic.setPicCode(objPic.getString("picCode"));
						mPic.setPicSource(objPic.getString("picSource"));
						mPic.setPid(objPic.getInt("pid"));
						mPic.setPtpicId(objPic.getInt("ptpicId"));
						mPic.setStoreUrl(objPic.getString("storeUrl"));
						mPic.setUploadTime(objPic.getString("uploadTime"));
						mPic.setUrl(objPic.getString("url"));
					}
					String poster = obj.getString("poster");
					// Stays null unless propValues decodes to a non-empty array. So a Poster's
					// list is null for an empty poster string, an empty propValues string or an
					// empty array.
					List<PropValues> mPropValuesList = null;
					if (!TextUtils.isEmpty(poster)) {
						JSONObject objPoster = new JSONObject(poster);
						mPoster.setCreateTime(objPoster.getString("createTime"));
						mPoster.setId(objPoster.getInt("id"));
						// introduce and creator are optional: absent keys become "" instead of
						// throwing. Every other poster key is required.
						if (objPoster.has("introduce")) {
							mPoster.setIntroduce(objPoster
									.getString("introduce"));
						} else {
							mPoster.setIntroduce("");
						}
						mPoster.setName(objPoster.getString("name"));
						if (objPoster.has("creator")) {
							mPoster.setCreator(objPoster.getString("creator"));
						} else {
							mPoster.setCreator("");
						}
						mPoster.setIntroduceUrl(objPoster
								.getString("introduceUrl"));
						mPoster.setTypeId(objPoster.getInt("typeId"));
						mPoster.setTypeName(objPoster.getString("typeName"));
						// The key must be present even though its content may be empty. Its text
						// is then parsed as a JSON array.
						String propValues = objPoster.getString("propValues");
						if (!TextUtils.isEmpty(propValues)) {
							JSONArray propValuesList = new JSONArray(
									propValues);
							if (propValuesList.length() > 0) {
								mPropValuesList = new ArrayList<PropValues>();
								for (int j = 0; j < propValuesList.length(); j++) {
									PropValues mPropValues = new PropValues();
									JSONObject jsonItem = propValuesList
											.getJSONObject(j);
									mPropValues.setPropName(jsonItem
											.getString("propName"));
									// propId is read as a string while typeId is an int. A numeric
									// propId in the JSON comes back as its text, such as "12".
									mPropValues.setPropId(jsonItem
											.getString("propId"));
									mPropValues.setTypeVal(jsonItem
											.getString("typeVal"));
									mPropValues.setTypeId(jsonItem
											.getInt("typeId"));
									mPropValuesList.add(mPropValues);
								}
							}
						}
					}
					// Set on every entry, even when null, so each Poster carries only the
					// properties from its own entry.
					mPoster.setmPropValuesList(mPropValuesList);
					mHaiBao.setmPic(mPic);
					mHaiBao.setmPoster(mPoster);
					mHaiBaoList.add(mHaiBao);
				}
				return mHaiBaoList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
