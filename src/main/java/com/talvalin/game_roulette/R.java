package com.talvalin.game_roulette;

public final class R {

    public static final class drawable {
        public static int beer_mini = 2131165308;
        public static int beer_mini_2 = 2131165309;
        public static int beerfrothlarge = 2131165310;
        public static int bg_about = 2131165311;
        public static int bg_beer = 2131165312;
        public static int bg_introview = 2131165313;
        public static int button_music_off_normal = 2131165322;
        public static int button_music_off_pressed = 2131165323;
        public static int button_music_on_normal = 2131165324;
        public static int button_music_on_pressed = 2131165325;
        public static int circular = 2131165326;
        public static int disable_sound = 2131165351;
        public static int down = 2131165352;
        public static int drinking_weel_v2 = 2131165353;
        public static int fondoredondo = 2131165354;
        public static int ic_launcher_background = 2131165361;
        public static int ic_launcher_foreground = 2131165362;
        public static int ic_roulette_beer = 2131165370;
        public static int icon_warning = 2131165372;
        public static int imalist = 2131165373;
        public static int img_bg = 2131165374;
        public static int roulette = 2131165446;
        public static int roulette_10 = 2131165447;
        public static int roulette_2 = 2131165448;
        public static int roulette_3 = 2131165449;
        public static int roulette_4 = 2131165450;
        public static int roulette_5 = 2131165451;
        public static int roulette_6 = 2131165452;
        public static int roulette_7 = 2131165453;
        public static int roulette_8 = 2131165454;
        public static int roulette_9 = 2131165455;
        public static int selected = 2131165456;
        public static int selected2 = 2131165457;
        public static int sound = 2131165458;
        public static int sound_disable_icon = 2131165459;
        public static int sound_icon = 2131165460;
        public static int start = 2131165461;
        public static int styles = 2131165462;
        public static int up = 2131165466;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_settings = 2131230787;
        public static int adView = 2131230791;
        public static int buttonStart = 2131230828;
        public static int imageSelected = 2131230950;
        public static int imgBeer = 2131230951;
        public static int progressBar = 2131231072;
        public static int rouletteImage = 2131231083;
        public static int tbBGM = 2131231175;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131427356;
        public static int activity_intro_view = 2131427357;
        public static int activity_main = 2131427358;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int colorAccent = 2131034162;
        public static int colorPrimary = 2131034163;
        public static int colorPrimaryDark = 2131034164;
        public static int white = 2131034871;

        private color() {
        }
    }

    public static final class menu {
        public static int menu = 2131558400;

        private menu() {
        }
    }

    public static final class raw {
        public static int party_effect = 2131755009;
        public static int spin_effect = 2131755010;
        public static int spin_v4 = 2131755011;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820584;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_GameRouletteTwo = 2131886167;
        public static int Theme_GameRouletteTwo = 2131886623;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
