package pl.dallefen.charades;

public final class R {
    public static final class array {
        public static final int levels=0x7f050000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int blue1=0x7f060000;
        public static final int text_color=0x7f060001;
        public static final int text_hint_color=0x7f060002;
    }
    public static final class drawable {
        public static final int ap_logo_35=0x7f020000;
        public static final int background=0x7f020001;
        public static final int background_land=0x7f020002;
        public static final int custom_ap_button=0x7f020003;
        public static final int custom_button_selector=0x7f020004;
        public static final int custom_edit_text=0x7f020005;
        public static final int custom_spinner_button=0x7f020006;
        public static final int custom_start_button=0x7f020007;
        public static final int d_01_smutna_s=0x7f020008;
        public static final int d_01_wesola_s=0x7f020009;
        public static final int d_02_smutna_s=0x7f02000a;
        public static final int d_02_wesola_s=0x7f02000b;
        public static final int d_03_smutna_s=0x7f02000c;
        public static final int d_03_wesola_s=0x7f02000d;
        public static final int d_04_smutna_s=0x7f02000e;
        public static final int d_04_wesola_s=0x7f02000f;
        public static final int d_05_smutna_s=0x7f020010;
        public static final int d_05_wesola_s=0x7f020011;
        public static final int d_06_smutna_s=0x7f020012;
        public static final int d_06_wesola_s=0x7f020013;
        public static final int d_07_smutna_s=0x7f020014;
        public static final int d_07_wesola_s=0x7f020015;
        public static final int d_08_smutna_s=0x7f020016;
        public static final int d_08_wesola_s=0x7f020017;
        public static final int d_09_smutna_s=0x7f020018;
        public static final int d_09_wesola_s=0x7f020019;
        public static final int d_10_smutna_s=0x7f02001a;
        public static final int d_10_wesola_s=0x7f02001b;
        public static final int game_list_selector=0x7f02001c;
        public static final int ic_launcher=0x7f02001d;
        public static final int kalambury_35=0x7f02001e;
        public static final int kalambury_logo=0x7f02001f;
        public static final int list_item_disabled=0x7f020020;
        public static final int list_item_focused=0x7f020021;
        public static final int list_item_pressed=0x7f020022;
        public static final int list_shape=0x7f020023;
        public static final int main_background_shape=0x7f020024;
        public static final int main_title_shape=0x7f020025;
        public static final int main_title_shape_wiosna=0x7f020026;
        public static final int napoleonek=0x7f020027;
        public static final int sad_50=0x7f020028;
        public static final int sad_70=0x7f020029;
        public static final int smile_70=0x7f02002a;
        public static final int tarcza=0x7f02002b;
        public static final int tarcza_35=0x7f02002c;
        public static final int time_left_layout_shape=0x7f02002d;
    }
    public static final class id {
        public static final int ButtonAbout=0x7f090024;
        public static final int ButtonAp=0x7f090025;
        public static final int ButtonDictionary=0x7f090022;
        public static final int ButtonOptions=0x7f090021;
        public static final int ButtonRules=0x7f090023;
        public static final int EditTextItemCount=0x7f090029;
        public static final int ImageView01=0x7f09003e;
        public static final int ImageView02=0x7f09003d;
        public static final int LinearLayout02=0x7f090009;
        public static final int LinearLayoutRule2=0x7f090031;
        public static final int LinearLayoutRule3=0x7f090034;
        public static final int LinearLayoutRule4=0x7f090037;
        public static final int LinearLayoutRule5=0x7f09003a;
        public static final int ScrollView02=0x7f090008;
        public static final int TextView01=0x7f09002b;
        public static final int TextView02=0x7f090028;
        public static final int TextView03=0x7f09002a;
        public static final int TextView04=0x7f09000a;
        public static final int TextView05=0x7f09000b;
        public static final int TextViewRule1Number=0x7f090038;
        public static final int TextViewRule2Number=0x7f090032;
        public static final int TextViewRule2Text=0x7f090033;
        public static final int TextViewRule3Number=0x7f090035;
        public static final int TextViewRule3Text=0x7f090036;
        public static final int TextViewRule4Text=0x7f090039;
        public static final int TextViewRule5Text=0x7f09003b;
        public static final int TextViewTutor=0x7f090011;
        public static final int buttonGameEnd=0x7f09001a;
        public static final int buttonIcode=0x7f090004;
        public static final int buttonIndex=0x7f09000e;
        public static final int buttonKalambury=0x7f090007;
        public static final int buttonSaveOptions=0x7f09002d;
        public static final int buttonStart=0x7f090020;
        public static final int buttonStartGame=0x7f09001b;
        public static final int buttonTutor=0x7f090010;
        public static final int checkBoxListGameRowCheck=0x7f09001d;
        public static final int editTextTimeForAnswer=0x7f090027;
        public static final int imageView1=0x7f09000d;
        public static final int imageViewGameLogo=0x7f09001f;
        public static final int imageViewIconSad=0x7f090018;
        public static final int imageViewIconSmile=0x7f090019;
        public static final int linearLayout1=0x7f090001;
        public static final int linearLayout2=0x7f090014;
        public static final int linearLayout3=0x7f09001e;
        public static final int linearLayoutRule1=0x7f09002e;
        public static final int linearLayoutTimeLeft=0x7f090015;
        public static final int listViewGame=0x7f090013;
        public static final int relativeLayout1=0x7f09003c;
        public static final int scrollView1=0x7f090000;
        public static final int spinnerDifficultLevel=0x7f09002c;
        public static final int spinnerText=0x7f090012;
        public static final int tableLayout1=0x7f090026;
        public static final int textView1=0x7f090002;
        public static final int textView2=0x7f090005;
        public static final int textViewAp=0x7f09000c;
        public static final int textViewIndex=0x7f09000f;
        public static final int textViewListGameRowItemName=0x7f09001c;
        public static final int textViewPart1=0x7f090003;
        public static final int textViewPart2=0x7f090006;
        public static final int textViewRule1Number=0x7f09002f;
        public static final int textViewRule1Text=0x7f090030;
        public static final int textViewTimeCounter=0x7f090017;
        public static final int textViewTimeLeft=0x7f090016;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int academy=0x7f030001;
        public static final int custom_spinner=0x7f030002;
        public static final int game=0x7f030003;
        public static final int list_game_row=0x7f030004;
        public static final int main=0x7f030005;
        public static final int options=0x7f030006;
        public static final int rules=0x7f030007;
        public static final int window_title=0x7f030008;
    }
    public static final class raw {
        public static final int beep=0x7f040000;
        public static final int check=0x7f040001;
        public static final int fail=0x7f040002;
        public static final int items=0x7f040003;
        public static final int time=0x7f040004;
    }
    public static final class string {
        public static final int about=0x7f080021;
        public static final int about1=0x7f08000c;
        public static final int about1_title=0x7f08000d;
        public static final int about2=0x7f08000f;
        public static final int about2_title=0x7f08000e;
        public static final int about_button_more=0x7f080030;
        public static final int about_icode_url=0x7f08002e;
        public static final int about_kalambury_url=0x7f08002f;
        public static final int ap_button=0x7f080026;
        public static final int ap_button_index=0x7f080029;
        public static final int ap_button_tutor=0x7f080028;
        public static final int ap_desc=0x7f080027;
        public static final int ap_index_url=0x7f08002c;
        public static final int ap_text_index=0x7f08002b;
        public static final int ap_text_tutor=0x7f08002a;
        public static final int ap_tutor_url=0x7f08002d;
        public static final int ap_www=0x7f080025;
        public static final int app_name=0x7f080001;
        public static final int configure=0x7f080023;
        public static final int default_item_count=0x7f080019;
        public static final int default_time=0x7f080018;
        public static final int dictionary_url=0x7f080031;
        public static final int difficult_level=0x7f080016;
        public static final int game_end=0x7f080003;
        public static final int game_end_message=0x7f080011;
        public static final int game_end_title=0x7f080010;
        public static final int game_winner=0x7f080002;
        public static final int hello=0x7f080000;
        public static final int new_game=0x7f080022;
        public static final int options=0x7f08001e;
        public static final int options_bad_values=0x7f080024;
        public static final int options_title=0x7f08001b;
        public static final int question_count=0x7f080013;
        public static final int question_count_hint=0x7f080014;
        public static final int rule1=0x7f080007;
        public static final int rule2=0x7f080008;
        public static final int rule3=0x7f080009;
        public static final int rule4=0x7f08000a;
        public static final int rule5=0x7f08000b;
        public static final int rules=0x7f080020;
        public static final int save_options=0x7f080017;
        public static final int start_game=0x7f08001d;
        public static final int time_for_answer=0x7f080012;
        public static final int time_for_answer_hint=0x7f080015;
        public static final int time_left=0x7f08001c;
        public static final int update=0x7f08001f;
        public static final int update_dictionary_message=0x7f080005;
        public static final int update_dictionary_not_required_message=0x7f080006;
        public static final int update_dictionary_title=0x7f080004;
        public static final int update_please_wait=0x7f08001a;
    }
    public static final class style {
        public static final int CustomTheme=0x7f070001;
        public static final int CustomWindowTitleBackground=0x7f070000;
    }
}
