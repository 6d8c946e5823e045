/*
 * A single static helper that turns a JSON array string into a typed list of beans through
 * fastjson.
 */
package app.ui.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 说明：fastjson 解析
 */
public class FastJsonTools {

	/**
	 * Reads a JSON array as a list of beans of the given class.
	 */
	public static <T> List<T> getBeans(String jsonString, Class<T> cls) {
		return JSON.parseArray(jsonString, cls);
	}
}
