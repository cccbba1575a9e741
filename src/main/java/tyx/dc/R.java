package tyx.dc;

public final class R {
    private R() {}

    public static final class drawable {
        public static int icon=2131165397;
        public static int jpush_btn_blue_bg=2131165405;
        public static int jpush_btn_grey_bg=2131165406;
        public static int jpush_cancel_btn_bg=2131165407;
        public static int jpush_close=2131165408;
        public static int jpush_ic_richpush_actionbar_back=2131165409;
        public static int jpush_ic_richpush_actionbar_divider=2131165410;
        public static int jpush_interstitial_bg=2131165411;
        public static int jpush_richpush_btn_selector=2131165412;
        public static int jpush_richpush_progressbar=2131165413;
        private drawable() {}
    }

    public static final class id {
        public static int actionbarLayoutId=2131230777;
        public static int banner=2131230796;
        public static int banner_content=2131230797;
        public static int btn_countdown=2131230809;
        public static int btn_one=2131230814;
        public static int btn_parent_view=2131230815;
        public static int btn_two=2131230819;
        public static int bg_view=2131230802;
        public static int content_view=2131230849;
        public static int countdown_container=2131230850;
        public static int frame=2131230932;
        public static int image=2131230971;
        public static int image_close=2131230974;
        public static int image_only=2131230976;
        public static int image_small=2131230978;
        public static int imgRichpushBtnBack=2131230979;
        public static int imgView=2131230980;
        public static int img_bottom_close=2131230981;
        public static int img_top_close=2131230982;
        public static int margeview=2131231025;
        public static int popLayoutId=2131231054;
        public static int pushPrograssBar=2131231060;
        public static int rlRichpushTitleBar=2131231075;
        public static int text_content=2131231162;
        public static int text_title=2131231163;
        public static int tvRichpushTitle=2131231176;
        public static int wvPopwin=2131231232;
        private id() {}
    }

    public static final class layout {
        public static int jpush_banner=2131427418;
        public static int jpush_full=2131427419;
        public static int jpush_interstitial=2131427420;
        public static int jpush_popwin_layout=2131427421;
        public static int jpush_webview_layout=2131427422;
        private layout() {}
    }

    public static final class string {
        public static int 	app_name=2131623964;
        public static int dcloud_permission_read_phone_state_message=2131624211;
        public static int dcloud_permission_write_external_storage_message=2131624212;
        public static int jg_channel_name_p_default=2131624304;
        public static int jg_channel_name_p_high=2131624305;
        public static int jg_channel_name_p_low=2131624306;
        public static int jg_channel_name_p_min=2131624307;
        private string() {}
    }

    public static final class style {
        public static int DCloudActivityTheme=2131689639;
        public static int DCloudTranslucentTheme=2131689642;
        public static int JPushDialogStyle=2131689649;
        public static int JPushTheme=2131689650;
        private style() {}
    }
}
