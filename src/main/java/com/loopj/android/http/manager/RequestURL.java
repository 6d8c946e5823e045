/*
 * Holds request paths as public static, non-final strings, so any code can reassign them at
 * runtime. All but URL_RECOGNITION are relative and need the server host that GenericDataManager
 * prepends.
 */
package com.loopj.android.http.manager;

public class RequestURL {

    /**
     *  海报一级分类
      */
    public static String URL_TYPE = "mobile/listType";

    /**
     * 二级分类海报
     */
    public static String URL_LIST_POSTER="mobile/listPosters";
    /**
     * 所有海报
     */
    public static String URL_ALL_POSTER="mobile/listPosterPics";

    /**
     *ID查找海报
     */
    public static String URL_SEARCH_BYID = "mobile/listPicById/";
    /**
     * 上传图片
     */
    public static String URL_UPOLAD_IMAGE= "poster/uploadPic";

    /**
     * Already absolute, so prefixing it with the host would break it; it fits the String post
     * overload, which sends URLs unchanged.
     */
    public static String URL_RECOGNITION = "http://203.0.113.10:9090/mobile/scanPoster";

}
