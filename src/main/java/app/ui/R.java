package app.ui;

public final class R {
    public static final class anim {
        public static final int bottomitem_in=0x7f040000;
        public static final int imofan_round_progress_bar=0x7f040001;
        public static final int loading_animation=0x7f040002;
        public static final int topitem_in=0x7f040003;
    }
    public static final class array {
        public static final int avatar_sources=0x7f050001;
        public static final int hero_name=0x7f050000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int background=0x7f060006;
        public static final int black=0x7f060004;
        public static final int dimgrey=0x7f060015;
        public static final int floralwhite=0x7f060016;
        public static final int goods_bg=0x7f060005;
        public static final int gray=0x7f060008;
        public static final int light_white=0x7f060009;
        public static final int light_yellow=0x7f060003;
        public static final int main_color=0x7f060000;
        public static final int main_text_color=0x7f060013;
        public static final int possible_result_points=0x7f06001a;
        public static final int problem_bg=0x7f060017;
        public static final int pure_white=0x7f060002;
        public static final int result_view=0x7f06001b;
        public static final int service_download=0x7f06000d;
        public static final int service_download_pressed=0x7f06000e;
        public static final int service_enroll=0x7f060011;
        public static final int service_enroll_pressed=0x7f060012;
        public static final int service_prefecture=0x7f06000f;
        public static final int service_prefecture_pressed=0x7f060010;
        public static final int service_select=0x7f06000b;
        public static final int service_select_pressed=0x7f06000c;
        public static final int tab_main_color=0x7f06000a;
        public static final int table_background=0x7f060007;
        public static final int transparent=0x7f060014;
        public static final int viewfinder_frame=0x7f060018;
        public static final int viewfinder_mask=0x7f060019;
        public static final int white=0x7f060001;
    }
    public static final class dimen {
        public static final int avatar_size=0x7f070008;
        public static final int content_padding=0x7f070002;
        public static final int dialog_width=0x7f07000e;
        public static final int footer_height=0x7f070001;
        public static final int header_height=0x7f070000;
        public static final int item_height=0x7f07000d;
        public static final int large_row_height=0x7f070007;
        public static final int list_row_height=0x7f070009;
        public static final int logo_height=0x7f070011;
        public static final int progress_dialog_height=0x7f070010;
        public static final int progress_dialog_width=0x7f07000f;
        public static final int row_height=0x7f070006;
        public static final int row_margin=0x7f070005;
        public static final int row_padding=0x7f07000a;
        public static final int row_padding_left=0x7f07000b;
        public static final int row_padding_right=0x7f07000c;
        public static final int table_margin=0x7f070003;
        public static final int table_padding=0x7f070004;
    }
    public static final class drawable {
        public static final int back_arrow=0x7f020000;
        public static final int btn_camera_all=0x7f020001;
        public static final int btn_camera_all_click=0x7f020002;
        public static final int btn_shutter_background=0x7f020003;
        public static final int button_backward_normal=0x7f020017;
        public static final int button_backward_pressed=0x7f020016;
        public static final int button_backward_selector=0x7f020004;
        public static final int button_caution_normal=0x7f02001d;
        public static final int button_caution_pressed=0x7f02001c;
        public static final int button_common_normal=0x7f020019;
        public static final int button_common_pressed=0x7f020018;
        public static final int button_selector=0x7f020005;
        public static final int default_goods_img=0x7f020006;
        public static final int done=0x7f020007;
        public static final int down_arrow=0x7f020008;
        public static final int haibaoold_03=0x7f020009;
        public static final int ic_check_pressed=0x7f02000a;
        public static final int ic_check_selector=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int list_line=0x7f02000d;
        public static final int list_pressed=0x7f02001e;
        public static final int loading=0x7f02000e;
        public static final int loading2=0x7f02000f;
        public static final int localphoto=0x7f020010;
        public static final int logo=0x7f020011;
        public static final int nopressed_bg=0x7f02001b;
        public static final int olda_03=0x7f020012;
        public static final int pressed_bg=0x7f02001a;
        public static final int progressbar_mini=0x7f020013;
        public static final int row_selector=0x7f020014;
        public static final int takephoto=0x7f020015;
    }
    public static final class id {
        public static final int FrameLayout1=0x7f0a0013;
        public static final int bgIm=0x7f0a0005;
        public static final int bgIm2=0x7f0a0033;
        public static final int bt_dropdown=0x7f0a001d;
        public static final int btn_select=0x7f0a0020;
        public static final int btn_shutter=0x7f0a0002;
        public static final int btn_upload=0x7f0a0026;
        public static final int buttonLayout=0x7f0a0015;
        public static final int button_backward=0x7f0a003c;
        public static final int button_forward=0x7f0a003d;
        public static final int button_negative=0x7f0a002f;
        public static final int button_nuetral=0x7f0a002d;
        public static final int button_positive=0x7f0a002b;
        public static final int camera_surfaceview=0x7f0a0003;
        public static final int camera_textureview=0x7f0a0001;
        public static final int dialog_view=0x7f0a003a;
        public static final int edit_name=0x7f0a001e;
        public static final int edit_number=0x7f0a001f;
        public static final int flag1=0x7f0a000d;
        public static final int head=0x7f0a0031;
        public static final int ivPic=0x7f0a0041;
        public static final int iv_img=0x7f0a0022;
        public static final int iv_pic=0x7f0a0036;
        public static final int l1=0x7f0a0030;
        public static final int layout=0x7f0a001b;
        public static final int layout_CONTENT=0x7f0a000b;
        public static final int layout_content=0x7f0a0021;
        public static final int layout_email=0x7f0a001a;
        public static final int layout_footer=0x7f0a002a;
        public static final int layout_titlebar=0x7f0a003b;
        public static final int list=0x7f0a0029;
        public static final int listview=0x7f0a0043;
        public static final int lv_detail=0x7f0a000c;
        public static final int lv_other_poster=0x7f0a0035;
        public static final int lv_reviews=0x7f0a0018;
        public static final int rl_userContent=0x7f0a0034;
        public static final int rl_userRoot=0x7f0a0004;
        public static final int rl_userRoot2=0x7f0a0032;
        public static final int scalePic=0x7f0a0016;
        public static final int shutter=0x7f0a0000;
        public static final int surfaceView=0x7f0a0014;
        public static final int t1=0x7f0a0006;
        public static final int t4=0x7f0a0009;
        public static final int t5=0x7f0a000a;
        public static final int takepicture=0x7f0a0017;
        public static final int text=0x7f0a0040;
        public static final int textView=0x7f0a0042;
        public static final int text_message=0x7f0a0028;
        public static final int text_title=0x7f0a0027;
        public static final int tv_a=0x7f0a0038;
        public static final int tv_error=0x7f0a003f;
        public static final int tv_id=0x7f0a0023;
        public static final int tv_introduce=0x7f0a0011;
        public static final int tv_introduceUrl=0x7f0a000f;
        public static final int tv_name=0x7f0a0007;
        public static final int tv_null=0x7f0a0019;
        public static final int tv_picname=0x7f0a0024;
        public static final int tv_postername=0x7f0a0039;
        public static final int tv_select_content=0x7f0a0012;
        public static final int tv_select_item=0x7f0a000e;
        public static final int tv_select_item2=0x7f0a0010;
        public static final int tv_time=0x7f0a0037;
        public static final int tv_type=0x7f0a0008;
        public static final int tv_uploadtime=0x7f0a0025;
        public static final int tv_value=0x7f0a001c;
        public static final int view_line_left=0x7f0a002c;
        public static final int view_line_right=0x7f0a002e;
        public static final int webview=0x7f0a003e;
    }
    public static final class layout {
        public static final int activity_camera=0x7f030000;
        public static final int activity_camera2=0x7f030001;
        public static final int activity_detail=0x7f030002;
        public static final int activity_detail_item=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_poster_list=0x7f030005;
        public static final int activity_search=0x7f030006;
        public static final int activity_title=0x7f030007;
        public static final int activity_upload_poster=0x7f030008;
        public static final int dialog=0x7f030009;
        public static final int haibaolist=0x7f03000a;
        public static final int item_other_poster=0x7f03000b;
        public static final int item_poster_list=0x7f03000c;
        public static final int layout_loading_dialog=0x7f03000d;
        public static final int layout_titlebar=0x7f03000e;
        public static final int layout_webview=0x7f03000f;
        public static final int list_item_dialog=0x7f030010;
        public static final int showpic=0x7f030011;
        public static final int spiner_item_layout=0x7f030012;
        public static final int spiner_window_layout=0x7f030013;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int button_add=0x7f080006;
        public static final int button_backward=0x7f080004;
        public static final int button_forward=0x7f080005;
        public static final int button_upload=0x7f080007;
        public static final int hello_world=0x7f080002;
        public static final int network_unavailable=0x7f08000d;
        public static final int text_check_sdcard=0x7f080009;
        public static final int text_introduceUrl=0x7f080003;
        public static final int text_network_unavailable=0x7f08000c;
        public static final int text_select_fromimg=0x7f080008;
        public static final int text_upload_failed=0x7f08000b;
        public static final int text_upload_success=0x7f08000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int Text=0x7f09000d;
        public static final int Text_Title=0x7f09000e;
        public static final int Text_Title_Button=0x7f09000f;
        public static final int Theme_Dialog_Alert=0x7f090012;
        public static final int loading_dialog=0x7f090011;
        public static final int styleDateDialog=0x7f090010;
        public static final int text_14=0x7f09000a;
        public static final int text_16=0x7f09000b;
        public static final int text_18=0x7f09000c;
        public static final int text_black_14=0x7f090003;
        public static final int text_black_16=0x7f090004;
        public static final int text_black_18=0x7f090005;
        public static final int text_black_20=0x7f090006;
        public static final int text_gray_14=0x7f090002;
        public static final int text_white_16=0x7f090009;
        public static final int text_white_18=0x7f090007;
        public static final int text_white_20=0x7f090008;
    }
    public static final class styleable {
        /** Attributes that can be used with a ListView.
           @see #ListView_android_divider
           @see #ListView_android_dividerHeight
           @see #ListView_android_entries
           @see #ListView_android_footerDividersEnabled
           @see #ListView_android_headerDividersEnabled
           @see #ListView_android_overScrollFooter
           @see #ListView_android_overScrollHeader
         */
        public static final int[] ListView = {
            0x010100B2, 0x01010129, 0x0101012A, 0x0101022E, 0x0101022F,
            0x010102C2, 0x010102C3
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#entries}
          attribute's value can be found in the {@link #ListView} array.
          @attr name android:entries
        */
        public static final int ListView_android_entries = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#divider}
          attribute's value can be found in the {@link #ListView} array.
          @attr name android:divider
        */
        public static final int ListView_android_divider = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#dividerHeight}
          attribute's value can be found in the {@link #ListView} array.
          @attr name android:dividerHeight
        */
        public static final int ListView_android_dividerHeight = 2;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#headerDividersEnabled}
          attribute's value can be found in the {@link #ListView} array.
          @attr name android:headerDividersEnabled
        */
        public static final int ListView_android_headerDividersEnabled = 3;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#footerDividersEnabled}
          attribute's value can be found in the {@link #ListView} array.
          @attr name android:footerDividersEnabled
        */
        public static final int ListView_android_footerDividersEnabled = 4;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#overScrollHeader}
          attribute's value can be found in the {@link #ListView} array.
          @attr name android:overScrollHeader
        */
        public static final int ListView_android_overScrollHeader = 5;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#overScrollFooter}
          attribute's value can be found in the {@link #ListView} array.
          @attr name android:overScrollFooter
        */
        public static final int ListView_android_overScrollFooter = 6;
        /** Attributes that can be used with a ZrcAbsListView.
           @see #ZrcAbsListView_android_cacheColorHint
           @see #ZrcAbsListView_android_choiceMode
           @see #ZrcAbsListView_android_drawSelectorOnTop
           @see #ZrcAbsListView_android_listSelector
           @see #ZrcAbsListView_android_scrollingCache
           @see #ZrcAbsListView_android_smoothScrollbar
           @see #ZrcAbsListView_android_stackFromBottom
           @see #ZrcAbsListView_android_transcriptMode
         */
        public static final int[] ZrcAbsListView = {
            0x010100FB, 0x010100FC, 0x010100FD, 0x010100FE, 0x01010100,
            0x01010101, 0x0101012B, 0x01010231
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#listSelector}
          attribute's value can be found in the {@link #ZrcAbsListView} array.
          @attr name android:listSelector
        */
        public static final int ZrcAbsListView_android_listSelector = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#drawSelectorOnTop}
          attribute's value can be found in the {@link #ZrcAbsListView} array.
          @attr name android:drawSelectorOnTop
        */
        public static final int ZrcAbsListView_android_drawSelectorOnTop = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#stackFromBottom}
          attribute's value can be found in the {@link #ZrcAbsListView} array.
          @attr name android:stackFromBottom
        */
        public static final int ZrcAbsListView_android_stackFromBottom = 2;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#scrollingCache}
          attribute's value can be found in the {@link #ZrcAbsListView} array.
          @attr name android:scrollingCache
        */
        public static final int ZrcAbsListView_android_scrollingCache = 3;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#transcriptMode}
          attribute's value can be found in the {@link #ZrcAbsListView} array.
          @attr name android:transcriptMode
        */
        public static final int ZrcAbsListView_android_transcriptMode = 4;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#cacheColorHint}
          attribute's value can be found in the {@link #ZrcAbsListView} array.
          @attr name android:cacheColorHint
        */
        public static final int ZrcAbsListView_android_cacheColorHint = 5;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#choiceMode}
          attribute's value can be found in the {@link #ZrcAbsListView} array.
          @attr name android:choiceMode
        */
        public static final int ZrcAbsListView_android_choiceMode = 6;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#smoothScrollbar}
          attribute's value can be found in the {@link #ZrcAbsListView} array.
          @attr name android:smoothScrollbar
        */
        public static final int ZrcAbsListView_android_smoothScrollbar = 7;
    }
}
