package com.tormelia.hexlite;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ai_hard_button=0x7f020000;
        public static final int ai_normal_button=0x7f020001;
        public static final int blank_button=0x7f020002;
        public static final int choose_blue=0x7f020003;
        public static final int choose_orange=0x7f020004;
        public static final int choose_pink=0x7f020005;
        public static final int choose_purple=0x7f020006;
        public static final int choose_red=0x7f020007;
        public static final int choose_yellow=0x7f020008;
        public static final int computer_color_select=0x7f020009;
        public static final int computer_difficulty_select=0x7f02000a;
        public static final int credits_background=0x7f02000b;
        public static final int credits_button=0x7f02000c;
        public static final int flip_all=0x7f02000d;
        public static final int flip_fromside_blue=0x7f02000e;
        public static final int flip_fromside_orange=0x7f02000f;
        public static final int flip_fromside_pink=0x7f020010;
        public static final int flip_fromside_purple=0x7f020011;
        public static final int flip_fromside_red=0x7f020012;
        public static final int flip_fromside_yellow=0x7f020013;
        public static final int flip_toside_blue=0x7f020014;
        public static final int flip_toside_orange=0x7f020015;
        public static final int flip_toside_pink=0x7f020016;
        public static final int flip_toside_purple=0x7f020017;
        public static final int flip_toside_red=0x7f020018;
        public static final int flip_toside_yellow=0x7f020019;
        public static final int game_over_defeat=0x7f02001a;
        public static final int game_over_ex=0x7f02001b;
        public static final int game_over_neutral=0x7f02001c;
        public static final int game_over_victory=0x7f02001d;
        public static final int hex_highlight=0x7f02001e;
        public static final int hex_piece_blue=0x7f02001f;
        public static final int hex_piece_orange=0x7f020020;
        public static final int hex_piece_pink=0x7f020021;
        public static final int hex_piece_purple=0x7f020022;
        public static final int hex_piece_red=0x7f020023;
        public static final int hex_piece_yellow=0x7f020024;
        public static final int hexboard_green=0x7f020025;
        public static final int hexboard_green_weird=0x7f020026;
        public static final int icon=0x7f020027;
        public static final int icon2=0x7f020028;
        public static final int instruction_button=0x7f020029;
        public static final int instructions1=0x7f02002a;
        public static final int instructions2=0x7f02002b;
        public static final int next_button=0x7f02002c;
        public static final int numbers_blue=0x7f02002d;
        public static final int numbers_orange=0x7f02002e;
        public static final int numbers_pink=0x7f02002f;
        public static final int numbers_purple=0x7f020030;
        public static final int numbers_red=0x7f020031;
        public static final int numbers_yellow=0x7f020032;
        public static final int player1_blue=0x7f020033;
        public static final int player1_orange=0x7f020034;
        public static final int player1_pickcolor=0x7f020035;
        public static final int player1_pink=0x7f020036;
        public static final int player1_purple=0x7f020037;
        public static final int player1_red=0x7f020038;
        public static final int player1_yellow=0x7f020039;
        public static final int player2_blue=0x7f02003a;
        public static final int player2_orange=0x7f02003b;
        public static final int player2_pickcolor=0x7f02003c;
        public static final int player2_pink=0x7f02003d;
        public static final int player2_purple=0x7f02003e;
        public static final int player2_red=0x7f02003f;
        public static final int player2_yellow=0x7f020040;
        public static final int player_computer=0x7f020041;
        public static final int player_player=0x7f020042;
        public static final int score_blue=0x7f020043;
        public static final int score_orange=0x7f020044;
        public static final int score_pink=0x7f020045;
        public static final int score_purple=0x7f020046;
        public static final int score_red=0x7f020047;
        public static final int score_yellow=0x7f020048;
        public static final int title_button=0x7f020049;
        public static final int title_screen=0x7f02004a;
        public static final int title_screen_ex=0x7f02004b;
        public static final int visit_site_button=0x7f02004c;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int change_1=0x7f040000;
        public static final int change_2=0x7f040001;
        public static final int happy=0x7f040002;
        public static final int jump=0x7f040003;
        public static final int silent=0x7f040004;
        public static final int slide=0x7f040005;
        public static final int you_lose=0x7f040006;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
