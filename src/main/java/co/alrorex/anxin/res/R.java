package co.alrorex.anxin.res;

public final class R {
	public static final class string {
		public static final int TB_Title_des0 = 0x7f09006b;
		public static final int TB_Title_des0_suffix = 0x7f09006c;
		public static final int TB_Title_des1 = 0x7f09006d;
		public static final int TB_Title_des2 = 0x7f09006e;
		public static final int TB_entry_suffix = 0x7f09005c;
		public static final int WLD_Title_des0 = 0x7f09006f;
		public static final int WLD_Title_des0_suffix = 0x7f090070;
		public static final int WLD_Title_des1 = 0x7f090071;
		public static final int WLD_Title_des2 = 0x7f090072;
		public static final int WLD_entry_suffix = 0x7f09005d;
		public static final int add_contact_error_message = 0x7f090067;
		public static final int app_name = 0x7f09006a;
		public static final int app_product = 0x7f09004c;
		public static final int application_process_addcontact_ensure = 0x7f09005f;
		public static final int application_process_success_answer = 0x7f090060;
		public static final int application_process_success_answer2 = 0x7f090061;
		public static final int credit_info_ccard_ccardNO_attention2 = 0x7f090063;
		public static final int faq_student = 0x7f090053;
		public static final int faq_work_class = 0x7f090054;
		public static final int give_red_envelope = 0x7f090062;
		public static final int loan_confirm_fee_message = 0x7f090065;
		public static final int pop_payed_detail_personal_message = 0x7f090066;
		public static final int push_company_name = 0x7f09005e;
		public static final int qq_key = 0x7f090050;
		public static final int qq_secret = 0x7f090051;
		public static final int sina_webo_key = 0x7f090052;
		public static final int url_about_us = 0x7f09005b;
		public static final int url_agrement_reg = 0x7f090057;
		public static final int url_card_instructions = 0x7f090059;
		public static final int url_loan_success_faq = 0x7f090056;
		public static final int url_safety = 0x7f090055;
		public static final int url_share = 0x7f090058;
		public static final int url_withdrawals_help = 0x7f09005a;
		public static final int user_info_profile_sub_title = 0x7f090064;
		public static final int wechart_key = 0x7f09004e;
		public static final int wechart_secret = 0x7f09004f;
		public static final int wedefend_key = 0x7f09004d;
		public static final int alrorex_camera_apply = 0x7f090068;
		public static final int alrorex_identity_error = 0x7f090069;
	}

	public static final class drawable {
		public static final int appicon = 0x7f020015;
		public static final int bigdot = 0x7f020050;
		public static final int btn_apply_loan = 0x7f020053;
		public static final int btn_reg_title_logo = 0x7f02005b;
		public static final int cards_icon = 0x7f02007e;
		public static final int flipperone = 0x7f0200c4;
		public static final int flipperthree = 0x7f0200c5;
		public static final int flippertwo = 0x7f0200c6;
		public static final int grid_bg_amo = 0x7f0200d1;
		public static final int grid_item_new = 0x7f0200d5;
		public static final int group2x = 0x7f0200d7;
		public static final int icon_addcontact = 0x7f0200e2;
		public static final int icon_home_selected = 0x7f0200fc;
		public static final int icon_more_select = 0x7f020103;
		public static final int icon_tab_help_selected = 0x7f02011a;
		public static final int icon_user_select = 0x7f020123;
		public static final int indicator_code_lock_point_area_green_holo = 0x7f020130;
		public static final int line3x = 0x7f02014c;
		public static final int locus_line = 0x7f02018b;
		public static final int mailer_icon_white = 0x7f020192;
		public static final int mascot = 0x7f020195;
		public static final int orange = 0x7f0201ae;
		public static final int pager_bg = 0x7f0201b3;
		public static final int pager_circle = 0x7f0201b4;
		public static final int pager_talk = 0x7f0201b5;
		public static final int process_ok = 0x7f0201c2;
		public static final int process_tip = 0x7f0201c3;
		public static final int question = 0x7f0201ce;
		public static final int repay_icon = 0x7f0201de;
		public static final int share_icon = 0x7f020212;
		public static final int share_none_bg = 0x7f020213;
		public static final int submit_result_s = 0x7f020224;
		public static final int tag_012x = 0x7f020228;
		public static final int tb_icon_list01 = 0x7f02022c;
		public static final int tb_icon_list02 = 0x7f02022d;
		public static final int welcome = 0x7f0202af;
		public static final int wld_tag_02x = 0x7f0202b5;
	}

	public static final class color {
		public static final int btn_disable = 0x7f07000b;
		public static final int btn_enable_color = 0x7f07000a;
		public static final int btn_orange = 0x7f070026;
		public static final int head_color = 0x7f070028;
		public static final int homepage_title_front_color = 0x7f070029;
		public static final int light_orange = 0x7f070009;
		public static final int msg_dot_color = 0x7f07002a;
		public static final int progress_background = 0x7f070012;
		public static final int text_red2 = 0x7f070027;
		public static final int top_lable_front_color = 0x7f07002c;
		public static final int top_pay_front_color = 0x7f07002b;
	}
}
