package co.alrorex.anxin;

// Holds the nested styleable, style and string resource groups, each mapping a resource name to its numeric id.
public final class R {
	public static final class string {

		public static final int Helper_dialog_message_ExtraButton = 0x7f09026c;

		public static final int Helper_dialog_message_NegativeButton = 0x7f09026b;

		public static final int Helper_dialog_message_PositiveButton = 0x7f09026a;

		public static final int Helper_dialog_message_login_first = 0x7f090269;

		public static final int Helper_progress_dialog_message = 0x7f09026d;

		public static final int Look_carefully = 0x7f090219;

		public static final int TB_Title_des0 = 0x7f09006b;

		public static final int TB_Title_des0_suffix = 0x7f09006c;

		public static final int TB_Title_des1 = 0x7f09006d;

		public static final int TB_Title_des2 = 0x7f09006e;

		public static final int TB_entry_suffix = 0x7f09005c;

		public static final int UMAppUpdate = 0x7f09041e;

		public static final int UMBreak_Network = 0x7f090416;

		public static final int UMDialog_InstallAPK = 0x7f090422;

		public static final int UMGprsCondition = 0x7f09041c;

		public static final int UMIgnore = 0x7f090420;

		public static final int UMNewVersion = 0x7f090418;

		public static final int UMNotNow = 0x7f09041f;

		public static final int UMTargetSize = 0x7f09041b;

		public static final int UMToast_IsUpdating = 0x7f090421;

		public static final int UMUpdateCheck = 0x7f090423;

		public static final int UMUpdateContent = 0x7f090419;

		public static final int UMUpdateNow = 0x7f09041d;

		public static final int UMUpdateSize = 0x7f09041a;

		public static final int UMUpdateTitle = 0x7f090417;

		public static final int WLD_Title_des0 = 0x7f09006f;

		public static final int WLD_Title_des0_suffix = 0x7f090070;

		public static final int WLD_Title_des1 = 0x7f090071;

		public static final int WLD_Title_des2 = 0x7f090072;

		public static final int WLD_entry_suffix = 0x7f09005d;

		public static final int account_balance = 0x7f090260;

		public static final int account_introduceRewards = 0x7f090261;

		public static final int action_exit = 0x7f0902dd;

		public static final int action_finish = 0x7f0902ed;

		public static final int action_next = 0x7f0902ec;

		public static final int action_restart = 0x7f0902ee;

		public static final int action_settings = 0x7f090085;

		public static final int add_bankcard_bank_card_id = 0x7f0903a1;

		public static final int add_bankcard_bank_card_id_hint = 0x7f0903a2;

		public static final int add_bankcard_warning = 0x7f0903a0;

		public static final int add_bankcard_work_tel = 0x7f0903a4;

		public static final int add_bankcard_work_time = 0x7f0903a3;

		public static final int add_contact_error_message = 0x7f090067;

		public static final int add_fifty_award = 0x7f09025e;

		public static final int add_photo = 0x7f09011b;

		public static final int addordelete = 0x7f090387;

		public static final int alertDialog_downloading_title = 0x7f09024d;

		public static final int alertDialog_force_update_cance = 0x7f09024f;

		public static final int alertDialog_force_update_im = 0x7f09024e;

		public static final int alertDialog_liaison_remove_info = 0x7f09024b;

		public static final int alertDialog_logout_confirm_info = 0x7f09024a;

		public static final int alertDialog_popup_cancel = 0x7f090247;

		public static final int alertDialog_popup_logout = 0x7f090249;

		public static final int alertDialog_popup_remove = 0x7f090248;

		public static final int apk_verify_title = 0x7f0903b7;

		public static final int app_name = 0x7f09006a;

		public static final int app_name_v4 = 0x7f090007;

		public static final int app_product = 0x7f09004c;

		public static final int application_cash_balance = 0x7f090186;

		public static final int application_coupon_balance = 0x7f090187;

		public static final int application_coupon_detail_my = 0x7f090197;

		public static final int application_coupon_detail_type = 0x7f090188;

		public static final int application_coupon_detail_type_my = 0x7f090196;

		public static final int application_fast_mode_plan = 0x7f0900bf;

		public static final int application_fast_mode_tip = 0x7f0900c0;

		public static final int application_go_loan = 0x7f0900bc;

		public static final int application_go_pay = 0x7f0900bd;

		public static final int application_loan_now = 0x7f0900be;

		public static final int application_message = 0x7f0900eb;

		public static final int application_notify = 0x7f0900c6;

		public static final int application_notifyy = 0x7f0900c7;

		public static final int application_process_Borrowing_Time_limit = 0x7f09012c;

		public static final int application_process_Borrowing_amount = 0x7f09012b;

		public static final int application_process_Monthly_payments = 0x7f09012d;

		public static final int application_process_With_address = 0x7f0900d8;

		public static final int application_process_add_card = 0x7f09018c;

		public static final int application_process_addcontact = 0x7f0900fd;

		public static final int application_process_addcontact_desc = 0x7f0900ff;

		public static final int application_process_addcontact_ensure = 0x7f09005f;

		public static final int application_process_addcontact_tips = 0x7f0900fc;

		public static final int application_process_addcontact_toast = 0x7f090100;

		public static final int application_process_address = 0x7f0900d6;

		public static final int application_process_address_detail = 0x7f0900cf;

		public static final int application_process_adress = 0x7f090104;

		public static final int application_process_album_image = 0x7f090192;

		public static final int application_process_apply_loan = 0x7f0900c1;

		public static final int application_process_apply_loan_fail = 0x7f0900c2;

		public static final int application_process_apply_loan_fast = 0x7f0900e9;

		public static final int application_process_apply_loan_ok = 0x7f0900e8;

		public static final int application_process_apply_sure = 0x7f0900c3;

		public static final int application_process_auto_scan = 0x7f09011d;

		public static final int application_process_banche_line = 0x7f090195;

		public static final int application_process_borrowing_amount = 0x7f090151;

		public static final int application_process_cancel = 0x7f090106;

		public static final int application_process_cash = 0x7f090152;

		public static final int application_process_change_card = 0x7f09018d;

		public static final int application_process_change_card_city = 0x7f09018e;

		public static final int application_process_change_image = 0x7f090194;

		public static final int application_process_check = 0x7f0900e5;

		public static final int application_process_choosecontact = 0x7f0900fe;

		public static final int application_process_city = 0x7f0900d7;

		public static final int application_process_company = 0x7f090102;

		public static final int application_process_contact_information = 0x7f0900d3;

		public static final int application_process_coupons_details = 0x7f090185;

		public static final int application_process_credit_info_quit = 0x7f090130;

		public static final int application_process_current_residential_address = 0x7f0900fb;

		public static final int application_process_defailt_image = 0x7f090193;

		public static final int application_process_department = 0x7f0900f2;

		public static final int application_process_detailed_address = 0x7f0900f6;

		public static final int application_process_details_Record = 0x7f09013e;

		public static final int application_process_details_commit = 0x7f090144;

		public static final int application_process_details_contacts = 0x7f090143;

		public static final int application_process_details_dormitory = 0x7f090141;

		public static final int application_process_details_educational_information = 0x7f09013b;

		public static final int application_process_details_identification_paper = 0x7f09013a;

		public static final int application_process_details_in_school_time = 0x7f090140;

		public static final int application_process_details_occupational_identity = 0x7f090137;

		public static final int application_process_details_place_of_abode = 0x7f090138;

		public static final int application_process_details_place_of_home = 0x7f090139;

		public static final int application_process_details_school = 0x7f09013d;

		public static final int application_process_details_specialty = 0x7f09013f;

		public static final int application_process_details_student_license = 0x7f090142;

		public static final int application_process_details_uncommit = 0x7f090145;

		public static final int application_process_details_useridcard = 0x7f090136;

		public static final int application_process_details_username = 0x7f090135;

		public static final int application_process_disclose_information = 0x7f090190;

		public static final int application_process_dormitory_address = 0x7f0900fa;

		public static final int application_process_education = 0x7f0900f3;

		public static final int application_process_education_info_quit = 0x7f090131;

		public static final int application_process_email = 0x7f0900d5;

		public static final int application_process_enchashment = 0x7f09018b;

		public static final int application_process_entrance = 0x7f0900f4;

		public static final int application_process_err_home_address = 0x7f0900df;

		public static final int application_process_erroqq = 0x7f0900e0;

		public static final int application_process_error_pocket_money = 0x7f0900e2;

		public static final int application_process_errouseridcard = 0x7f0900e1;

		public static final int application_process_errousername = 0x7f0900de;

		public static final int application_process_errouserschool = 0x7f09013c;

		public static final int application_process_example_address = 0x7f0900d9;

		public static final int application_process_failed = 0x7f090158;

		public static final int application_process_failed_desc = 0x7f09015b;

		public static final int application_process_failed_ok = 0x7f09015c;

		public static final int application_process_fg_bank_card = 0x7f09016b;

		public static final int application_process_fg_bank_mount = 0x7f09016c;

		public static final int application_process_fg_jiangli = 0x7f090176;

		public static final int application_process_fg_liabilities = 0x7f090165;

		public static final int application_process_fg_loan = 0x7f090174;

		public static final int application_process_fg_loans_sure = 0x7f09014a;

		public static final int application_process_fg_mention_now1 = 0x7f090177;

		public static final int application_process_fg_my_bank_cards = 0x7f090171;

		public static final int application_process_fg_my_conncode = 0x7f090170;

		public static final int application_process_fg_my_jianglijine = 0x7f09016f;

		public static final int application_process_fg_percentage = 0x7f09016e;

		public static final int application_process_fg_person = 0x7f090160;

		public static final int application_process_fg_person_data = 0x7f09015f;

		public static final int application_process_fg_person_title = 0x7f09015e;

		public static final int application_process_fg_pi = 0x7f090161;

		public static final int application_process_fg_pi_account_balance = 0x7f090168;

		public static final int application_process_fg_pi_balance = 0x7f09016a;

		public static final int application_process_fg_pi_cash = 0x7f090169;

		public static final int application_process_fg_pi_liabilities = 0x7f090166;

		public static final int application_process_fg_pi_notice = 0x7f090167;

		public static final int application_process_fg_pi_other_card = 0x7f090172;

		public static final int application_process_fg_pi_personal = 0x7f09016d;

		public static final int application_process_fg_pi_profit = 0x7f090164;

		public static final int application_process_fg_pi_safe = 0x7f090173;

		public static final int application_process_fg_profit = 0x7f090163;

		public static final int application_process_fg_quota = 0x7f090162;

		public static final int application_process_fg_recharge = 0x7f090175;

		public static final int application_process_home_address = 0x7f0900dc;

		public static final int application_process_home_address_in_detail = 0x7f0900db;

		public static final int application_process_home_address_in_detail_example = 0x7f0900dd;

		public static final int application_process_home_address_in_particular = 0x7f0900e4;

		public static final int application_process_hp_btn_loan = 0x7f0900ed;

		public static final int application_process_hp_btn_repay = 0x7f0900ec;

		public static final int application_process_hp_btn_search = 0x7f0900ea;

		public static final int application_process_idcard_1 = 0x7f09010a;

		public static final int application_process_idcard_2 = 0x7f09010b;

		public static final int application_process_image = 0x7f090191;

		public static final int application_process_info_error = 0x7f090134;

		public static final int application_process_iphone = 0x7f090107;

		public static final int application_process_living_proof_1 = 0x7f090117;

		public static final int application_process_living_proof_2 = 0x7f090118;

		public static final int application_process_living_proof_desc = 0x7f090119;

		public static final int application_process_living_salary_bill_decs = 0x7f09011a;

		public static final int application_process_loans_time = 0x7f090153;

		public static final int application_process_loans_time_limit = 0x7f090154;

		public static final int application_process_lv_apply_time = 0x7f090181;

		public static final int application_process_lv_approval_time = 0x7f090182;

		public static final int application_process_lv_count = 0x7f090178;

		public static final int application_process_lv_forehead = 0x7f09017f;

		public static final int application_process_lv_forehead_yc = 0x7f090180;

		public static final int application_process_lv_money = 0x7f090179;

		public static final int application_process_lv_payment_time = 0x7f09017c;

		public static final int application_process_lv_reimbursement_means = 0x7f09017e;

		public static final int application_process_lv_the_payment = 0x7f09017b;

		public static final int application_process_lv_time = 0x7f09017d;

		public static final int application_process_lv_total_number = 0x7f09017a;

		public static final int application_process_may_know = 0x7f090157;

		public static final int application_process_mention = 0x7f09018a;

		public static final int application_process_money = 0x7f09018f;

		public static final int application_process_monthly_amount = 0x7f090156;

		public static final int application_process_monthly_payments = 0x7f090155;

		public static final int application_process_myself_cancel = 0x7f09010f;

		public static final int application_process_myself_check_idname = 0x7f090110;

		public static final int application_process_myself_commit = 0x7f09010e;

		public static final int application_process_myself_desc1 = 0x7f09010c;

		public static final int application_process_myself_desc2 = 0x7f09010d;

		public static final int application_process_myself_pic = 0x7f090109;

		public static final int application_process_next = 0x7f0900c4;

		public static final int application_process_next_step = 0x7f0900f9;

		public static final int application_process_occupation = 0x7f0900d0;

		public static final int application_process_ok = 0x7f0900c5;

		public static final int application_process_payment_details = 0x7f090184;

		public static final int application_process_personal_contact = 0x7f090133;

		public static final int application_process_personal_info = 0x7f09012e;

		public static final int application_process_personal_info_quit = 0x7f09012f;

		public static final int application_process_photo_info_quit = 0x7f090132;

		public static final int application_process_photosuccuse = 0x7f0900e3;

		public static final int application_process_pocket_money = 0x7f0900d1;

		public static final int application_process_position = 0x7f090103;

		public static final int application_process_preserve = 0x7f090105;

		public static final int application_process_proof_of_residence = 0x7f0900da;

		public static final int application_process_provincecity = 0x7f0900f5;

		public static final int application_process_qq = 0x7f0900ce;

		public static final int application_process_qq_hint = 0x7f0900cd;

		public static final int application_process_quit_dialog_abandon = 0x7f0900f0;

		public static final int application_process_quit_dialog_continue = 0x7f0900ef;

		public static final int application_process_quit_dialog_title = 0x7f0900ee;

		public static final int application_process_recharge = 0x7f090189;

		public static final int application_process_relation = 0x7f090101;

		public static final int application_process_school = 0x7f0900f1;

		public static final int application_process_student_id_photos = 0x7f0900f7;

		public static final int application_process_student_id_sephotos = 0x7f0900f8;

		public static final int application_process_student_idcard_desc = 0x7f090114;

		public static final int application_process_student_idcard_desc_2 = 0x7f090115;

		public static final int application_process_student_idcard_positive = 0x7f090112;

		public static final int application_process_student_idcard_reverse = 0x7f090113;

		public static final int application_process_success = 0x7f09015d;

		public static final int application_process_success_answer = 0x7f090060;

		public static final int application_process_success_answer2 = 0x7f090061;

		public static final int application_process_success_answer3 = 0x7f090150;

		public static final int application_process_success_ask = 0x7f09014d;

		public static final int application_process_success_ask2 = 0x7f09014e;

		public static final int application_process_success_ask3 = 0x7f09014f;

		public static final int application_process_take_personal_auth = 0x7f090129;

		public static final int application_process_take_personal_auth_desc = 0x7f09012a;

		public static final int application_process_take_photo = 0x7f09011c;

		public static final int application_process_take_photo_idcard_desc = 0x7f090125;

		public static final int application_process_take_photo_idcard_positive = 0x7f090122;

		public static final int application_process_take_photo_idcard_reverse = 0x7f090123;

		public static final int application_process_take_photo_living_proof_reverse = 0x7f090124;

		public static final int application_process_take_photo_myself = 0x7f090121;

		public static final int application_process_take_photo_myself_sh = 0x7f090120;

		public static final int application_process_take_photo_myself_sh_desc = 0x7f090126;

	}

	public static final class style {

		public static final int ActionSheetStyleiOS7 = 0x7f0a001d;

		public static final int AlertDialogStyle = 0x7f0a0001;

		public static final int AppBaseTheme = 0x7f0a000a;

		public static final int AppTheme = 0x7f0a000b;

		public static final int Dialog_Fullscreen = 0x7f0a0000;

		public static final int FullHeightDialog = 0x7f0a0016;

		public static final int Theme_UMDefault = 0x7f0a0027;

		public static final int Theme_UMDialog = 0x7f0a0026;

		public static final int Translucent_NoTitle = 0x7f0a000e;

		public static final int WEToast = 0x7f0a001c;

		public static final int base_select_dialog = 0x7f0a0017;

		public static final int base_select_dialog_translate = 0x7f0a0018;

		public static final int base_text_view_style = 0x7f0a0014;

		public static final int calcultorAnimation = 0x7f0a000d;

		public static final int dialog_id_card_upload = 0x7f0a0019;

		public static final int help_dialog = 0x7f0a000f;

		public static final int kc_psr_MyDialog = 0x7f0a0008;

		public static final int kc_psr_Text1 = 0x7f0a0003;

		public static final int kc_psr_Text2 = 0x7f0a0004;

		public static final int kc_psr_Text3 = 0x7f0a0005;

		public static final int kc_psr_TextBottom1 = 0x7f0a0006;

		public static final int kc_psr_TextBottom2 = 0x7f0a0007;

		public static final int kc_psr_TextLogo = 0x7f0a0002;

		public static final int kc_psr_myDialogAnimation = 0x7f0a0009;

		public static final int popupAnimation = 0x7f0a000c;

		public static final int popwindow_delete_btn_anim_style = 0x7f0a0010;

		public static final int right_in_or_out_style = 0x7f0a001a;

		public static final int right_next_image_style = 0x7f0a0015;

		public static final int timepicker_popupAnimation = 0x7f0a001b;

		public static final int umeng_socialize_action_bar_item_im = 0x7f0a001f;

		public static final int umeng_socialize_action_bar_item_tv = 0x7f0a0020;

		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0a001e;

		public static final int umeng_socialize_dialog_anim_fade = 0x7f0a0024;

		public static final int umeng_socialize_dialog_animations = 0x7f0a0023;

		public static final int umeng_socialize_divider = 0x7f0a0028;

		public static final int umeng_socialize_edit_padding = 0x7f0a002a;

		public static final int umeng_socialize_list_item = 0x7f0a0029;

		public static final int umeng_socialize_popup_dialog = 0x7f0a0022;

		public static final int umeng_socialize_popup_dialog_anim = 0x7f0a0021;

		public static final int umeng_socialize_shareboard_animation = 0x7f0a0025;

		public static final int view_line_style = 0x7f0a0011;

		public static final int view_line_style_with_margin = 0x7f0a0012;

		public static final int view_line_style_without_margin = 0x7f0a0013;

	}

	public static final class styleable {

		/**
		 * The number of dots wanted showed
		 */
		public static final int SildeDots_dotCounts = 0;

		public static final int[] ActionSheet = new int[] {
			0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
			0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
			0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035
		};

		public static final int[] ActionSheets = new int[] {
			0x7f010029
		};

		public static final int BannerLayoutStyle_autoPlayDuration = 10;
		public static final int BannerLayoutStyle_defaultImage = 13;
		public static final int BannerLayoutStyle_indicatorMargin = 9;
		public static final int BannerLayoutStyle_indicatorPosition = 7;
		public static final int BannerLayoutStyle_indicatorShape = 2;
		public static final int BannerLayoutStyle_indicatorSpace = 8;
		public static final int BannerLayoutStyle_isAutoPlay = 12;
		public static final int BannerLayoutStyle_scrollDuration = 11;
		public static final int BannerLayoutStyle_selectedIndicatorColor = 0;
		public static final int BannerLayoutStyle_selectedIndicatorHeight = 3;
		public static final int BannerLayoutStyle_selectedIndicatorWidth = 4;
		public static final int BannerLayoutStyle_unSelectedIndicatorColor = 1;
		public static final int BannerLayoutStyle_unSelectedIndicatorHeight = 5;
		public static final int BannerLayoutStyle_unSelectedIndicatorWidth = 6;
		public static final int[] BannerLayoutStyle = new int[] {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
			0x7f01000c, 0x7f01000d
		};
		public static final int CircleTimeView_circle_color = 1;
		public static final int CircleTimeView_circle_width = 0;
		public static final int CircleTimeView_max_time = 2;
		public static final int CircleTimeView_redus_color = 5;
		public static final int CircleTimeView_text_color = 4;
		public static final int CircleTimeView_text_redus = 6;
		public static final int CircleTimeView_text_size = 3;
		public static final int[] CircleTimeView = new int[] {
			0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
			0x7f010012, 0x7f010013, 0x7f010014
		};
		public static final int[] RoundProgressBar = new int[] {
			0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
			0x7f01001f, 0x7f010020
		};

		/**
		 * Whether if need animotion when change position 
		 */
		public static final int SildeDots_needAnimotion = 1;

		public static final int SildeDots_dot_height = 5;

		public static final int SildeDots_dot_with = 4;

		public static final int SildeDots_dot_space_size = 6;

		public static final int SildeDots_emptyStatusImage = 3;

		public static final int SildeDots_chooseStatusImage = 2;

		public static final int[] SildeDots = new int[] {
			0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
			0x7f01003c, 0x7f01003d, 0x7f01003e
		};

		public static final int SlidingLayout_background_view = 0;

		public static final int SlidingLayout_sliding_mode = 1;

		public static final int SlidingLayout_sliding_pointer_mode = 2;

		public static final int SlidingLayout_top_max = 3;
		public static final int[] SlidingLayout = new int[] {
			0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048
		};
		public static final int TextEditText_fixed_text = 0;
		public static final int TextEditText_text_tag = 1;
		public static final int[] TextEditText = new int[] {
			0x7f010027, 0x7f010028
		};
		public static final int viewFinderView_unmask_width = 0;

		public static final int viewFinderView_unmask_height = 1;

		public static final int viewFinderView_focus_width = 2;

		public static final int viewFinderView_focus_height = 3;

		public static final int viewFinderView_focus_offsetX = 4;

		public static final int viewFinderView_focus_offsetY = 5;
		public static final int[] viewFinderView = new int[] {
			0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
			0x7f010025, 0x7f010026
		};

		public static final int alrorex_text = 0;
		public static final int alrorex_middleSrc = 1;
		public static final int alrorex_rightLowerSrc = 2;
		public static final int alrorex_image = 3;
		public static final int alrorex_image_tag = 4;
		public static final int[] alrorex = new int[] {
			0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
			0x7f01001a
		};

		/**
		 * The arc width of circle
		 */
		public static final int RoundProgressBar_arcWidth = 3;

		/**
		 * The max degree of progress should be shown
		 */
		public static final int RoundProgressBar_max = 4;

		/**
		 * The width of circle
		 */
		public static final int RoundProgressBar_circleWidth = 2;

		/**
		 * The style of progress showing
		 */
		public static final int RoundProgressBar_style = 5;

		/**
		 * The color of center circle
		 */
		public static final int RoundProgressBar_circleColor = 0;
		public static final int RoundProgressBar_arcColor = 1;
		public static final int alrorex_button_btn_tag = 0;
		public static final int[] alrorex_button = new int[] {
			0x7f010037
		};
		public static final int alrorex_radiobutton_tag = 0;
		public static final int[] alrorex_radiobutton = new int[] {
			0x7f010036
		};
		public static final int wheel_textSize = 0;
		public static final int wheel_lineSplitHeight = 1;
		public static final int wheel_textColorFirst = 2;
		public static final int wheel_textColorSecond = 3;
		public static final int wheel_textColorThird = 4;
		public static final int wheel_splitLineColor = 5;
		public static final int wheel_textGravity = 6;
		public static final int[] wheel = new int[] {
			0x7f010015, 0x7f01003f, 0x7f010040, 0x7f010041,
			0x7f010042, 0x7f010043, 0x7f010044
		};
		public static final int ActionSheet_actionSheetBackground = 0;
		public static final int ActionSheet_cancelButtonBackground = 1;
		public static final int ActionSheet_otherButtonTopBackground = 2;
		public static final int ActionSheet_otherButtonMiddleBackground = 3;
		public static final int ActionSheet_otherButtonBottomBackground = 4;
		public static final int ActionSheet_otherButtonSingleBackground = 5;
		public static final int ActionSheet_cancelButtonTextColor = 6;
		public static final int ActionSheet_otherButtonTextColor = 7;
		public static final int ActionSheet_actionSheetPadding = 8;
		public static final int ActionSheet_otherButtonSpacing = 9;
		public static final int ActionSheet_cancelButtonMarginTop = 10;
		public static final int ActionSheet_actionSheetTextSize = 11;
		public static final int ActionSheets_actionSheetStyle = 0;
	}
}
