package com.elretix.selfstorage;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int launch_background = 2131230937;
        public static int logo = 2131230938;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_background = 2131623937;
        public static int ic_launcher_foreground = 2131623938;
        public static int ic_launcher_round = 2131623939;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131820579;
        public static int default_web_client_id = 2131820810;
        public static int facebook_application_id = 2131820818;
        public static int facebook_client_token = 2131820819;
        public static int facebook_login_protocol_scheme = 2131820820;
        public static int gcm_defaultSenderId = 2131820832;
        public static int google_api_key = 2131820836;
        public static int google_app_id = 2131820837;
        public static int google_crash_reporting_api_key = 2131820838;
        public static int google_storage_bucket = 2131820839;
        public static int project_id = 2131820957;
    }

    public static final class style {
        private style() {
        }

        public static int LaunchTheme = 2131886535;
        public static int NormalTheme = 2131886556;
    }
}
