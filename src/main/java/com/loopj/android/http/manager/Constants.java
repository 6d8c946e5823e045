/*
 * Groups string key constants in the inner class POSTER_DATA_NAME; they are compile-time literals,
 * so they can be read without any instance.
 */
package com.loopj.android.http.manager;

public class Constants {
    public class POSTER_DATA_NAME {
        public static final String DATA_POSTER_DATA = "posterData";
        public static final String DATA_POSTER_DETAIL ="posterDetail";
        public static final String DATA_LISTTYPE ="listType";
        public static final String DATA_LISTPOSTER ="listPoster";

    }
}
