package co.alrorex.anxin;

// Holds the nested styleable, style and string resource groups, each mapping a resource name to its numeric id.
public final class R {
	public static final class string {

		public static final int ca_sending_yzm=0x7f091600;
		public static final int ca_start_hint=0x7f091601;
		public static final int ca_success_hint=0x7f091602;
		public static final int Helper_dialog_message_ExtraButton = 0x7f09026c;

		public static final int Helper_dialog_message_NegativeButton = 0x7f09026b;

		public static final int Helper_dialog_message_PositiveButton = 0x7f09026a;

		public static final int Helper_dialog_message_login_first = 0x7f090269;

		public static final int Helper_progress_dialog_message = 0x7f09026d;

		public static final int id_a_hintText=0x7f091200;
		public static final int id_b_hintText=0x7f091201;
		public static final int Look_carefully = 0x7f090219;

		public static final int marriage_cell_0=0x7f091202;
		public static final int marriage_cell_1=0x7f091203;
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
		public static final int add_contact_title=0x7f091431;
		public static final int add_contact_name_hint=0x7f091432;
		public static final int add_contact_mobile_hint=0x7f091433;
		public static final int add_contact_relation_hint=0x7f091434;
		public static final int add_contact_name_error=0x7f091435;
		public static final int add_contact_mobile_error=0x7f091436;
		public static final int add_contact_relation_error=0x7f091437;
		public static final int choose_enrolled_title=0x7f091438;
		public static final int node_host=0x7f091308;
		public static final int personal_add_photo_title=0x7f091439;
		public static final int ns_person_info_title=0x7f09143a;
		public static final int ns_unit_info_title=0x7f09143b;
		public static final int xyd_submit_success_title=0x7f09143c;
		public static final int apply_failed_title=0x7f09143d;
		public static final int apply_failed_info=0x7f09143e;
		public static final int loan_agreement_title=0x7f09143f;
		public static final int url_loan_agreement=0x7f091440;
		public static final int process_state_applied=0x7f09142c;
		public static final int process_state_aip=0x7f09142d;
		public static final int process_state_rejected=0x7f09142e;
		public static final int process_state_push_backed=0x7f09142f;
		public static final int process_state_disbursed=0x7f091430;
		public static final int efficacy_school_not_found=0x7f09142b;
		public static final int home_page_message=0x7f091416;
		public static final int process_personal_info=0x7f091417;
		public static final int process_unit_info=0x7f091418;
		public static final int process_credit_info=0x7f091419;
		public static final int process_loan_agreement=0x7f09141a;
		public static final int process_uncommit=0x7f09141b;
		public static final int process_apply_success=0x7f09141c;
		public static final int process_contact_time=0x7f09141d;
		public static final int process_contact_time_hint=0x7f09141e;
		public static final int process_help=0x7f09141f;
		public static final int process_loans_confirm_succeed=0x7f091420;
		public static final int process_school_hint=0x7f091421;
		public static final int process_degree_hint=0x7f091422;
		public static final int process_entrance_hint=0x7f091423;
		public static final int process_area_hint=0x7f091424;
		public static final int process_street_hint=0x7f091425;
		public static final int process_locating=0x7f091426;
		public static final int process_abandon=0x7f091427;
		public static final int process_continue=0x7f091428;
		public static final int process_prev_step=0x7f091429;
		public static final int process_next_step=0x7f09142a;
		public static final int calculator_adjust_tenor_for_low_amount=0x7f091401;
		public static final int calculator_not_support_tenor_for_low_amount=0x7f091402;
		public static final int contact_dress=0x7f091403;
		public static final int credit_contact=0x7f091404;
		public static final int credit_contact_quit=0x7f091405;
		public static final int efficacy_educationerror=0x7f091406;
		public static final int efficacy_entranceerror=0x7f091407;
		public static final int efficacy_errouser_apinfo_address=0x7f091408;
		public static final int efficacy_errouser_apply_address=0x7f091409;
		public static final int efficacy_errouserschool=0x7f09140a;
		public static final int exceptant_packe=0x7f09140b;
		public static final int gps_location_cur_location=0x7f09140c;
		public static final int gps_location_failed=0x7f09140d;
		public static final int homeTitle=0x7f09140e;
		public static final int home_page_pop_pay_detial=0x7f09140f;
		public static final int home_page_pop_pay_detial_equal=0x7f091410;
		public static final int home_page_withdraw_cash_alert_cancel=0x7f091411;
		public static final int home_page_withdraw_cash_alert_confirm=0x7f091412;
		public static final int home_page_withdraw_cash_alert_content=0x7f091413;
		public static final int home_page_withdraw_cash_head=0x7f091414;
		public static final int home_page_withdraw_cash_tail=0x7f091415;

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
		public static final int take_photo_scan = 0x7f091400;

		public static final int application_process_take_photo_idcard_desc = 0x7f090125;

		public static final int application_process_take_photo_idcard_positive = 0x7f090122;

		public static final int application_process_take_photo_idcard_reverse = 0x7f090123;

		public static final int application_process_take_photo_living_proof_reverse = 0x7f090124;

		public static final int application_process_take_photo_myself = 0x7f090121;

		public static final int application_process_take_photo_myself_sh = 0x7f090120;

		public static final int application_process_take_photo_myself_sh_desc = 0x7f090126;

		public static final int bind_bankcard_info=0x7f091307;
		public static final int changed_bankcard_fail=0x7f091303;
		public static final int changed_bankcard_go_on=0x7f091302;
		public static final int changed_bankcard_info=0x7f091300;
		public static final int changed_bankcard_known=0x7f091306;
		public static final int changed_bankcard_rebind=0x7f091304;
		public static final int changed_bankcard_sign_mian_mi=0x7f091301;
		public static final int changed_bankcard_wait=0x7f091305;
		public static final int ns_unit_time_error=0x7f090369;
		public static final int ns_unit_time_wrong=0x7f09036a;
		public static final int ns_work_time=0x7f09035e;
		public static final int one=0x7f0902fe;
		public static final int operation_action_closeeye=0x7f0902f5;
		public static final int operation_action_downhead=0x7f0902f7;
		public static final int operation_action_lefthead=0x7f0902f2;
		public static final int operation_action_openmouth=0x7f0902f4;
		public static final int operation_action_righthead=0x7f0902f3;
		public static final int operation_action_uphead=0x7f0902f6;
		public static final int operation_count1=0x7f0902ef;
		public static final int operation_count2=0x7f0902f0;
		public static final int operation_count3=0x7f0902f1;
		public static final int operation_default=0x7f09031a;
		public static final int operation_done_count0=0x7f0902fa;
		public static final int operation_done_count1=0x7f0902fb;
		public static final int operation_done_count2=0x7f0902fc;
		public static final int operation_done_count3=0x7f0902fd;
		public static final int operation_fail=0x7f0902f9;
		public static final int operation_success=0x7f0902f8;
		public static final int password_key=0x7f090334;
		public static final int password_summary=0x7f09032e;
		public static final int password_title=0x7f090326;
		public static final int permission=0x7f09031d;
		public static final int picture_error=0x7f090344;
		public static final int picture_face_more=0x7f090343;
		public static final int picture_face_none=0x7f090342;
		public static final int picture_face_pose=0x7f090340;
		public static final int picture_face_position=0x7f090341;
		public static final int picture_face_size=0x7f09033f;
		public static final int picture_lyla_subTitle=0x7f090349;
		public static final int picture_lyla_title=0x7f090348;
		public static final int picture_next=0x7f090345;
		public static final int picture_none=0x7f09033e;
		public static final int picture_photo_subTitle=0x7f090347;
		public static final int picture_photo_title=0x7f090346;
		public static final int please_confim=0x7f090288;
		public static final int pop_payed_detail_personal_message=0x7f090066;
		public static final int process_complete_text=0x7f090388;
		public static final int production_key=0x7f090077;
		public static final int profession_detail_title=0x7f0903ba;
		public static final int profession_type_title=0x7f0903b9;
		public static final int projectetails_acount=0x7f0901c9;
		public static final int projectetails_allamount=0x7f0901c8;
		public static final int projectetails_already=0x7f0901ec;
		public static final int projectetails_answor_data=0x7f0901eb;
		public static final int projectetails_applied_at=0x7f0901d7;
		public static final int projectetails_approved_at=0x7f0901d8;
		public static final int projectetails_ask_data=0x7f0901e9;
		public static final int projectetails_between=0x7f0901e6;
		public static final int projectetails_count_data=0x7f0901e3;
		public static final int projectetails_count_money=0x7f0901e1;
		public static final int projectetails_definite=0x7f0901ea;
		public static final int projectetails_disbursed_at=0x7f0901d9;
		public static final int projectetails_equal=0x7f0901e8;
		public static final int projectetails_installment=0x7f0901d4;
		public static final int projectetails_interest=0x7f0901dd;
		public static final int projectetails_interval=0x7f0901e5;
		public static final int projectetails_management_fee=0x7f0901de;
		public static final int projectetails_money_amount=0x7f0901d2;
		public static final int projectetails_money_number=0x7f0901d1;
		public static final int projectetails_money_sort=0x7f0901cb;
		public static final int projectetails_principal=0x7f0901dc;
		public static final int projectetails_re_apply=0x7f0901df;
		public static final int projectetails_refund_data=0x7f0901e2;
		public static final int projectetails_refund_state=0x7f0901e7;
		public static final int projectetails_rejected_reason=0x7f0901ce;
		public static final int projectetails_repanment_detail=0x7f0901d0;
		public static final int projectetails_repay_now=0x7f0901e0;
		public static final int projectetails_repayment_channel=0x7f0901d5;
		public static final int projectetails_repayment_date=0x7f0901da;
		public static final int projectetails_repayment_plan=0x7f0901db;
		public static final int projectetails_repayment_way=0x7f0901d6;
		public static final int projectetails_retreat_reason=0x7f0901cf;
		public static final int projectetails_state=0x7f0901e4;
		public static final int projectetails_tenor=0x7f0901ca;
		public static final int projectetails_tenor_date=0x7f0901cd;
		public static final int projectetails_tenor_day=0x7f0901cc;
		public static final int projectetails_tenor_piont=0x7f0901d3;
		public static final int promotion_amount=0x7f0902ab;
		public static final int promotion_tenor=0x7f0902ac;
		public static final int prompt_id=0x7f0902e6;
		public static final int prompt_name=0x7f0902e5;
		public static final int pull_to_refresh=0x7f090010;
		public static final int pull_to_refresh_pull_label=0x7f0903db;
		public static final int pull_to_refresh_refreshing_label=0x7f0903dd;
		public static final int pull_to_refresh_release_label=0x7f0903dc;
		public static final int pull_to_refresh_tap_label=0x7f0903de;
		public static final int pullup_to_load=0x7f090015;
		public static final int push_back=0x7f0903a8;
		public static final int push_back_add_bank_card_detail_info=0x7f0903b2;
		public static final int push_back_amount=0x7f0903a5;
		public static final int push_back_photo_credit_card_info=0x7f0903b1;
		public static final int push_back_photo_education_system_info=0x7f0903b0;
		public static final int push_back_photo_error=0x7f0903ae;
		public static final int push_back_photo_next=0x7f0903af;
		public static final int push_back_process_not_complete=0x7f0903ad;
		public static final int push_back_process_ok=0x7f0903ac;
		public static final int push_back_tenor=0x7f0903a6;
		public static final int push_back_tenor_unit=0x7f0903a7;
		public static final int push_back_test_number=0x7f0903ab;
		public static final int push_back_text=0x7f0903a9;
		public static final int push_back_title=0x7f0903aa;
		public static final int push_company_name=0x7f09005e;
		public static final int qq_key=0x7f090050;
		public static final int qq_secret=0x7f090051;
		public static final int recognition_top_info=0x7f090383;
		public static final int recongnition_bottom_info=0x7f090384;
		public static final int recongnition_center2_info=0x7f090386;
		public static final int recongnition_center_info=0x7f090385;
		public static final int refresh_fail=0x7f090014;
		public static final int refresh_succeed=0x7f090013;
		public static final int refreshing=0x7f090012;
		public static final int reg_agin=0x7f0900b5;
		public static final int reg_agin1=0x7f0900b6;
		public static final int reg_invite_hint=0x7f0900a3;
		public static final int reg_now=0x7f0900b4;
		public static final int reg_phone_hint=0x7f0900a0;
		public static final int reg_prompt=0x7f0900b8;
		public static final int reg_prompt_invite_code=0x7f0900b9;
		public static final int reg_prompt_message_sms_sended=0x7f0900bb;
		public static final int reg_prompt_yancode_code=0x7f0900ba;
		public static final int reg_xieyi=0x7f0900a5;
		public static final int reg_xieyi_agree=0x7f0900a6;
		public static final int reg_xieyi_agree_xieyi=0x7f0900a7;
		public static final int reg_xieyi_desc=0x7f0900a4;
		public static final int reg_xieyi_title=0x7f0900a8;
		public static final int reg_yancode=0x7f0900b7;
		public static final int reg_yancode_hint=0x7f0900a1;
		public static final int reg_yancode_prompt=0x7f0900a2;
		public static final int release_to_load=0x7f090016;
		public static final int release_to_refresh=0x7f090011;
		public static final int repay_agree=0x7f090285;
		public static final int repay_already=0x7f090284;
		public static final int repay_already_repay=0x7f090274;
		public static final int repay_already_repay_amount=0x7f090272;
		public static final int repay_amount=0x7f09026f;
		public static final int repay_amount_hint=0x7f090277;
		public static final int repay_amount_too_large=0x7f090276;
		public static final int repay_bind_card_hint=0x7f09027a;
		public static final int repay_cancel=0x7f090287;
		public static final int repay_choose_bank_card=0x7f090279;
		public static final int repay_ensure=0x7f09027c;
		public static final int repay_erro_bank_card=0x7f090278;
		public static final int repay_failed=0x7f09027e;
		public static final int repay_failed_info=0x7f09027f;
		public static final int repay_loan_and_repay_protocol=0x7f090286;
		public static final int repay_necessary=0x7f09027b;
		public static final int repay_other_amount=0x7f09027d;
		public static final int repay_please_contact=0x7f090280;
		public static final int repay_retry=0x7f090282;
		public static final int repay_should_repay=0x7f090273;
		public static final int repay_should_repay_amount=0x7f090271;
		public static final int repay_succeed=0x7f090283;
		public static final int repay_tel=0x7f090281;
		public static final int repay_tip=0x7f090270;
		public static final int repay_title=0x7f09026e;
		public static final int repay_wrong_amount=0x7f090275;
		public static final int repayment_hendbar_left=0x7f09020a;
		public static final int repayment_hendbar_right=0x7f09020b;
		public static final int repeat=0x7f09007d;
		public static final int restart_preview=0x7f090029;
		public static final int result_cancel=0x7f090035;
		public static final int result_note=0x7f09001b;
		public static final int reward_balance=0x7f090264;
		public static final int rmb=0x7f090266;
		public static final int safe_cipher=0x7f09021b;
		public static final int safe_commit=0x7f09021c;
		public static final int safe_set=0x7f09021a;
		public static final int sbt_xieyi=0x7f090147;
		public static final int sbt_xieyi_desc=0x7f090146;
		public static final int security_again_password=0x7f090210;
		public static final int security_confirmation_password=0x7f09020f;
		public static final int security_ensure=0x7f090217;
		public static final int security_gesture_password=0x7f09020c;
		public static final int security_into_safe_password=0x7f09020e;
		public static final int security_last_step=0x7f090216;
		public static final int security_password_empt=0x7f090211;
		public static final int security_password_matching=0x7f090212;
		public static final int security_password_not_matching=0x7f090213;
		public static final int security_password_significance=0x7f090214;
		public static final int security_safe_password=0x7f09020d;
		public static final int security_simmit_password=0x7f090215;
		public static final int sensetime_app_name=0x7f09001a;
		public static final int server_address_defvalue=0x7f090337;
		public static final int server_address_key=0x7f090335;
		public static final int server_address_summary=0x7f090329;
		public static final int server_address_title=0x7f090323;
		public static final int set_security_button_text_next=0x7f090201;
		public static final int set_security_button_text_submit=0x7f090205;
		public static final int set_security_confirm=0x7f090204;
		public static final int set_security_password_error_occur=0x7f090208;
		public static final int set_security_password_not_equal=0x7f090207;
		public static final int set_security_password_not_match=0x7f090206;
		public static final int set_security_password_success=0x7f090209;
		public static final int set_security_telephone=0x7f090203;
		public static final int set_security_text=0x7f090200;
		public static final int set_security_title=0x7f0901fe;
		public static final int set_security_warning=0x7f0901ff;
		public static final int setting=0x7f09031f;
		public static final int setting_env=0x7f09007c;
		public static final int setting_network=0x7f09007b;
		public static final int settings_camera_frame_show=0x7f09031c;
		public static final int settings_system=0x7f090320;
		public static final int share_content=0x7f09025d;
		public static final int share_qq=0x7f090390;
		public static final int share_qq_zone=0x7f090391;
		public static final int share_sina=0x7f090392;
		public static final int share_sms=0x7f090393;
		public static final int share_to_friends=0x7f09025a;
		public static final int share_weixin_circle=0x7f09025c;
		public static final int share_weixin_friends=0x7f09025b;
		public static final int sina_webo_key=0x7f090052;
		public static final int singleImg=0x7f09002b;
		public static final int staging_key=0x7f090076;
		public static final int start_button=0x7f09001d;
		public static final int start_note=0x7f09001c;
		public static final int str_content_icon=0x7f090088;
		public static final int str_vertical=0x7f090087;
		public static final int student_identify_text=0x7f09034d;
		public static final int submit_application_alipay_authed=0x7f090378;
		public static final int submit_application_credit_authed=0x7f090379;
		public static final int submit_application_position=0x7f090374;
		public static final int submit_application_social_security_authed=0x7f09037a;
		public static final int submit_application_unit=0x7f090372;
		public static final int submit_application_unit_addr=0x7f090376;
		public static final int submit_application_unit_type=0x7f090373;
		public static final int submit_application_work_approve=0x7f090377;
		public static final int submit_application_work_time=0x7f090375;
		public static final int surface_size_defvalue=0x7f09033a;
		public static final int surface_size_key=0x7f090336;
		public static final int surface_size_summary=0x7f09032f;
		public static final int surface_size_title=0x7f090327;
		public static final int tbHomePageH5Host_Production=0x7f090083;
		public static final int tbHomePageH5Host_Test=0x7f090084;
		public static final int tb_munion_tip_download_prefix=0x7f0903cb;
		public static final int test_time_text=0x7f09034c;
		public static final int text_home_asses=0x7f090008;
		public static final int text_home_can_use=0x7f090009;
		public static final int three=0x7f090300;
		public static final int time_out_dialog_msg=0x7f090024;
		public static final int time_out_dialog_title=0x7f090026;
		public static final int time_text=0x7f09014c;
		public static final int timepicker_title=0x7f0903ca;
		public static final int title_activity_auth=0x7f0902df;
		public static final int title_activity_enchashment=0x7f0901a3;
		public static final int title_activity_enchashment_add_card=0x7f0901a4;
		public static final int title_activity_enchashment_one_card=0x7f0901a5;
		public static final int title_activity_home_page=0x7f0901a7;
		public static final int title_activity_input=0x7f0902e0;
		public static final int title_activity_login_flipper=0x7f0901a6;
		public static final int title_activity_more_about_us=0x7f0901b6;
		public static final int title_activity_my_contact=0x7f0901a1;
		public static final int title_activity_payment_details=0x7f0901a2;
		public static final int title_activity_personal_data=0x7f0901a0;
		public static final int title_activity_personal_individual=0x7f090183;
		public static final int title_activity_picture=0x7f0902e1;
		public static final int title_activity_result=0x7f090308;
		public static final int title_activity_settings=0x7f0902de;
		public static final int title_section1=0x7f0902e2;
		public static final int title_section2=0x7f0902e3;
		public static final int title_section3=0x7f0902e4;
		public static final int tody_text=0x7f09034a;
		public static final int tomorrow_text=0x7f09034b;
		public static final int topup_desc=0x7f09023f;
		public static final int topup_time_desc=0x7f090240;
		public static final int track_missed_dialog_msg=0x7f090025;
		public static final int track_missed_dialog_title=0x7f090027;
		public static final int transaction_already=0x7f0901c7;
		public static final int transaction_answor_data=0x7f0901c6;
		public static final int transaction_ask_data=0x7f0901c4;
		public static final int transaction_between=0x7f0901c1;
		public static final int transaction_count_data=0x7f0901be;
		public static final int transaction_definite=0x7f0901c5;
		public static final int transaction_equal=0x7f0901c3;
		public static final int transaction_interval=0x7f0901c0;
		public static final int transaction_money_sort=0x7f0901bc;
		public static final int transaction_refund_data=0x7f0901bd;
		public static final int transaction_refund_state=0x7f0901c2;
		public static final int transaction_state=0x7f0901bf;
		public static final int tv_withdrawals_xieyi=0x7f090149;
		public static final int tv_xieyi=0x7f090148;
		public static final int two=0x7f0902ff;
		public static final int umeng_common_action_cancel=0x7f0903d0;
		public static final int umeng_common_action_continue=0x7f0903cf;
		public static final int umeng_common_action_info_exist=0x7f0903cc;
		public static final int umeng_common_action_pause=0x7f0903ce;
		public static final int umeng_common_download_failed=0x7f0903d6;
		public static final int umeng_common_download_finish=0x7f0903d7;
		public static final int umeng_common_download_notification_prefix=0x7f0903d1;
		public static final int umeng_common_icon=0x7f0903da;
		public static final int umeng_common_info_interrupt=0x7f0903cd;
		public static final int umeng_common_network_break_alert=0x7f0903d5;
		public static final int umeng_common_patch_finish=0x7f0903d8;
		public static final int umeng_common_pause_notification_prefix=0x7f0903d2;
		public static final int umeng_common_silent_download_finish=0x7f0903d9;
		public static final int umeng_common_start_download_notification=0x7f0903d3;
		public static final int umeng_common_start_patch_notification=0x7f0903d4;
		public static final int umeng_example_home_btn_plus=0x7f09040f;
		public static final int umeng_socialize_back=0x7f0903e2;
		public static final int umeng_socialize_cancel_btn_str=0x7f090412;
		public static final int umeng_socialize_comment=0x7f0903e0;
		public static final int umeng_socialize_comment_detail=0x7f0903e1;
		public static final int umeng_socialize_content_hint=0x7f090411;
		public static final int umeng_socialize_friends=0x7f0903e4;
		public static final int umeng_socialize_img_des=0x7f090414;
		public static final int umeng_socialize_login=0x7f0903ef;
		public static final int umeng_socialize_login_qq=0x7f0903ee;
		public static final int umeng_socialize_msg_hor=0x7f0903ea;
		public static final int umeng_socialize_msg_min=0x7f0903e9;
		public static final int umeng_socialize_msg_sec=0x7f0903e8;
		public static final int umeng_socialize_near_At=0x7f0903e3;
		public static final int umeng_socialize_network_break_alert=0x7f0903df;
		public static final int umeng_socialize_send=0x7f0903e5;
		public static final int umeng_socialize_send_btn_str=0x7f090413;
		public static final int umeng_socialize_share=0x7f090415;
		public static final int umeng_socialize_share_content=0x7f0903ed;
		public static final int umeng_socialize_text_add_custom_platform=0x7f09040e;
		public static final int umeng_socialize_text_authorize=0x7f0903f1;
		public static final int umeng_socialize_text_choose_account=0x7f0903f0;
		public static final int umeng_socialize_text_comment_hint=0x7f0903f5;
		public static final int umeng_socialize_text_douban_key=0x7f09040b;
		public static final int umeng_socialize_text_friend_list=0x7f0903f6;
		public static final int umeng_socialize_text_loading_message=0x7f090405;
		public static final int umeng_socialize_text_login_fail=0x7f0903f4;
		public static final int umeng_socialize_text_qq_key=0x7f090408;
		public static final int umeng_socialize_text_qq_zone_key=0x7f090409;
		public static final int umeng_socialize_text_renren_key=0x7f09040a;
		public static final int umeng_socialize_text_sina_key=0x7f090407;
		public static final int umeng_socialize_text_tencent_key=0x7f090406;
		public static final int umeng_socialize_text_tencent_no_connection=0x7f0903f8;
		public static final int umeng_socialize_text_tencent_no_install=0x7f0903fb;
		public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f0903f9;
		public static final int umeng_socialize_text_tencent_version_no_match=0x7f0903fa;
		public static final int umeng_socialize_text_ucenter=0x7f0903f3;
		public static final int umeng_socialize_text_unauthorize=0x7f0903f2;
		public static final int umeng_socialize_text_visitor=0x7f0903f7;
		public static final int umeng_socialize_text_waitting=0x7f0903fc;
		public static final int umeng_socialize_text_waitting_message=0x7f090404;
		public static final int umeng_socialize_text_waitting_qq=0x7f090401;
		public static final int umeng_socialize_text_waitting_qzone=0x7f090402;
		public static final int umeng_socialize_text_waitting_redirect=0x7f090403;
		public static final int umeng_socialize_text_waitting_share=0x7f090410;
		public static final int umeng_socialize_text_waitting_weixin=0x7f0903fd;
		public static final int umeng_socialize_text_waitting_weixin_circle=0x7f0903fe;
		public static final int umeng_socialize_text_waitting_yixin=0x7f0903ff;
		public static final int umeng_socialize_text_waitting_yixin_circle=0x7f090400;
		public static final int umeng_socialize_text_weixin_circle_key=0x7f09040d;
		public static final int umeng_socialize_text_weixin_key=0x7f09040c;
		public static final int umeng_socialize_tip_blacklist=0x7f0903e6;
		public static final int umeng_socialize_tip_loginfailed=0x7f0903e7;
		public static final int umeng_socialize_ucenter_login_title_guide=0x7f0903eb;
		public static final int umeng_socialize_ucenter_login_title_platform=0x7f0903ec;
		public static final int url_about_us=0x7f09005b;
		public static final int url_agrement_reg=0x7f090057;
		public static final int url_card_instructions=0x7f090059;
		public static final int url_loan_success_faq=0x7f090056;
		public static final int url_safety=0x7f090055;
		public static final int url_share=0x7f090058;
		public static final int url_withdrawals_help=0x7f09005a;
		public static final int user_info_auth_sub_title=0x7f090389;
		public static final int user_info_auth_sub_title_all=0x7f09038a;
		public static final int user_info_profile_sub_title=0x7f090064;
		public static final int user_info_unit_sub_title=0x7f09038b;
		public static final int username_key=0x7f090333;
		public static final int username_summary=0x7f09032d;
		public static final int username_title=0x7f090325;
		public static final int wechart_key=0x7f09004e;
		public static final int wechart_secret=0x7f09004f;
		public static final int wedefend_key=0x7f09004d;
		public static final int alrorex_camera_apply=0x7f090068;
		public static final int alrorex_identity_error=0x7f090069;
		public static final int withdraw_desc=0x7f090241;
		public static final int withdraw_time_desc=0x7f090242;
		public static final int withdrawals_success_amount=0x7f0903c2;
		public static final int withdrawals_success_back=0x7f0903c4;
		public static final int withdrawals_success_bank=0x7f0903c3;
		public static final int withdrawals_success_info=0x7f0903c5;
		public static final int withdrawals_success_title=0x7f0903c1;
		public static final int work_auth_take_photo_hint=0x7f09000f;
		public static final int work_class_identify_text=0x7f09034e;
		public static final int write_external_storage_refuse=0x7f090036;
		public static final int xlistview_footer_hint_normal=0x7f09028d;
		public static final int xlistview_footer_hint_ready=0x7f09028e;
		public static final int xlistview_header_hint_loading=0x7f09028b;
		public static final int xlistview_header_hint_normal=0x7f090289;
		public static final int xlistview_header_hint_ready=0x7f09028a;
		public static final int xlistview_header_last_time=0x7f09028c;
		public static final int yaw=0x7f090030;
		public static final int your_invite_code=0x7f090256;
		public static final int draw_gesture_pwd2=0x7f091700;
		public static final int draw_gesture_pwd_err=0x7f091701;
		public static final int help=0x7f091702;
		public static final int more_character_set=0x7f091703;
		public static final int more_fg_about_us=0x7f091704;
		public static final int newest_version=0x7f091705;
		public static final int faq_student=0x7f090053;
		public static final int faq_work_class=0x7f090054;
	}

	public static final class style {

		public static final int ActionSheetStyleiOS7 = 0x7f0a001d;

		public static final int AlertDialogStyle = 0x7f0a0001;
		public static final int process_tenor_button=0x7f0a1400;
		public static final int process_section=0x7f0a1401;
		public static final int process_row=0x7f0a1402;
		public static final int process_photo=0x7f0a1403;
		public static final int process_error=0x7f0a1404;
		public static final int process_pick=0x7f0a1405;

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

	public static final class menu {
		public static final int main=0x7f0d0000;
	}

	public static final class layout {
		public static final int action_layout=0x7f030000;
		public static final int activity_add_bank=0x7f030001;
		public static final int activity_add_bank_card=0x7f030002;
		public static final int activity_add_contact=0x7f030003;
		public static final int activity_add_unfixed_photo=0x7f030004;
		public static final int activity_alipay_auth=0x7f030005;
		public static final int activity_apply_contact=0x7f030006;
		public static final int activity_apply_failed=0x7f030007;
		public static final int activity_apply_loans_sure=0x7f030008;
		public static final int activity_apply_personal_information=0x7f030009;
		public static final int activity_apply_success=0x7f03000a;
		public static final int home_page_loan_item=0x7f031401;
		public static final int activity_personal_add_photo=0x7f031400;
		public static final int activity_applyeducationinformationiation=0x7f03000b;
		public static final int activity_auth=0x7f03000c;
		public static final int activity_bank_sort=0x7f03000d;
		public static final int activity_bind_bankcard=0x7f03000e;
		public static final int activity_bonus_cards=0x7f03000f;
		public static final int activity_capture=0x7f030010;
		public static final int activity_choose_enrolled_graduated=0x7f030011;
		public static final int activity_choose_mode=0x7f030012;
		public static final int activity_cn_card_camera=0x7f030013;
		public static final int activity_contact_picker=0x7f030014;
		public static final int activity_contact_picker_v4=0x7f030015;
		public static final int activity_coupons_details=0x7f030016;
		public static final int activity_crash=0x7f030017;
		public static final int activity_credit_card_cashcheck=0x7f030018;
		public static final int activity_credit_card_collect=0x7f030019;
		public static final int activity_credit_center_photo=0x7f03001a;
		public static final int activity_credit_info=0x7f03001b;
		public static final int activity_draw_gesture_change=0x7f03001c;
		public static final int activity_draw_gesture_password=0x7f03001d;
		public static final int activity_exchange_code=0x7f03001e;
		public static final int activity_face_cer_take_photo=0x7f03001f;
		public static final int activity_forget_isp_password=0x7f030020;
		public static final int activity_free_repay=0x7f030021;
		public static final int activity_guide_contact=0x7f030022;
		public static final int activity_guide_contact_v4=0x7f030023;
		public static final int activity_help_fag=0x7f030024;
		public static final int activity_help_fragment=0x7f030025;
		public static final int activity_home=0x7f030026;
		public static final int activity_home_credit_cycle=0x7f030027;
		public static final int activity_home_credit_test=0x7f030028;
		public static final int activity_identity_select=0x7f030029;
		public static final int activity_indentity_info=0x7f03002a;
		public static final int activity_invite_friends=0x7f03002b;
		public static final int activity_invite_friends_top=0x7f03002c;
		public static final int activity_isp_auth=0x7f03002d;
		public static final int activity_loan_agreement=0x7f03002e;
		public static final int activity_loan_push_back=0x7f03002f;
		public static final int activity_loans_and_repayment_agreement=0x7f030030;
		public static final int activity_loans_confirm=0x7f030031;
		public static final int activity_loans_confirm_fail=0x7f030032;
		public static final int activity_loans_confirm_succeed=0x7f030033;
		public static final int activity_login_gesture_password=0x7f030034;
		public static final int activity_message=0x7f030035;
		public static final int activity_more_fragment=0x7f030036;
		public static final int activity_my_cash=0x7f030037;
		public static final int activity_new_credit_info=0x7f030038;
		public static final int activity_new_home_page=0x7f030039;
		public static final int activity_new_home_page_bottom=0x7f03003a;
		public static final int activity_new_home_page_top=0x7f03003b;
		public static final int activity_normal_repay=0x7f03003c;
		public static final int activity_ns_applay_person_info=0x7f03003d;
		public static final int activity_ns_apply_unit_info=0x7f03003e;
		public static final int activity_ns_submit_application=0x7f03003f;
		public static final int activity_person_home_new=0x7f030040;
		public static final int activity_personal_home=0x7f030041;
		public static final int activity_probject_my_search_v4=0x7f030042;
		public static final int activity_profession=0x7f030043;
		public static final int activity_project_details=0x7f030044;
		public static final int activity_project_my_loans=0x7f030045;
		public static final int activity_project_my_search=0x7f030046;
		public static final int activity_province_city=0x7f030047;
		public static final int activity_push_back_profile=0x7f030048;
		public static final int activity_push_back_reason=0x7f030049;
		public static final int activity_reg_f=0x7f03004a;
		public static final int activity_repay=0x7f03004b;
		public static final int activity_repay_detail=0x7f03004c;
		public static final int activity_repay_fail=0x7f03004d;
		public static final int activity_repay_success=0x7f03004e;
		public static final int activity_safe_password=0x7f03004f;
		public static final int activity_salary_auth=0x7f030050;
		public static final int activity_security=0x7f030051;
		public static final int activity_set_security_code=0x7f030052;
		public static final int activity_submit_application=0x7f030053;
		public static final int activity_temp_personinfo=0x7f030054;
		public static final int activity_webview_v4=0x7f030055;
		public static final int activity_welcome=0x7f030056;
		public static final int activity_withdrawals=0x7f030057;
		public static final int activity_withdrawals_otp=0x7f030058;
		public static final int activity_withdrawals_success=0x7f030059;
		public static final int activity_withdrawals_v4=0x7f03005a;
		public static final int add_photo_grid_item=0x7f03005b;
		public static final int alert_dialog=0x7f03005c;
		public static final int alert_dialog_force_update=0x7f03005d;
		public static final int alert_dialog_update=0x7f03005e;
		public static final int alert_dialog_update_msg_list_item=0x7f03005f;
		public static final int base_alrorex_form=0x7f030060;
		public static final int childactivity_camera_view=0x7f030061;
		public static final int common_webview=0x7f030062;
		public static final int custom_titlebar=0x7f030063;
		public static final int dailog_progress_bar=0x7f030064;
		public static final int dialog_area_pick=0x7f030065;
		public static final int dialog_bindcard_promt=0x7f030066;
		public static final int dialog_calculator=0x7f030067;
		public static final int dialog_download_progress=0x7f030068;
		public static final int dialog_env_choose=0x7f030069;
		public static final int dialog_face_certification_prepare=0x7f03006a;
		public static final int dialog_home_page=0x7f03006b;
		public static final int dialog_invite_code=0x7f03006c;
		public static final int dialog_loans_confirm_password=0x7f03006d;
		public static final int dialog_process_quit=0x7f03006e;
		public static final int dialog_repay_confirm=0x7f03006f;
		public static final int dialog_repay_confirm_free=0x7f030070;
		public static final int dialog_safe_password=0x7f030071;
		public static final int dialog_set_securitypassword=0x7f030072;
		public static final int dialog_share=0x7f030073;
		public static final int dialog_take_photo=0x7f030074;
		public static final int edittext_password=0x7f030075;
		public static final int fg_personal_individual_center=0x7f030076;
		public static final int form_bottom=0x7f030077;
		public static final int form_buttons_cell=0x7f030078;
		public static final int form_contact_relationship_select_cell=0x7f030079;
		public static final int form_edit_cell=0x7f03007a;
		public static final int form_error_cell=0x7f03007b;
		public static final int form_id_card_select_cell=0x7f03007c;
		public static final int form_image_view=0x7f03007d;
		public static final int form_photo_cell=0x7f03007e;
		public static final int form_photo_sample_cell=0x7f03007f;
		public static final int form_section_bottom_cell=0x7f030080;
		public static final int form_select_cell=0x7f030081;
		public static final int form_select_edit_cell=0x7f030082;
		public static final int form_select_face_cell=0x7f030083;
		public static final int form_selecte_right_cell=0x7f030084;
		public static final int fragment_home_assess=0x7f030085;
		public static final int fragment_home_first_apply=0x7f030086;
		public static final int fragment_home_v4=0x7f030087;
		public static final int grid_bonus_cards_item=0x7f030088;
		public static final int gridview_personal_item=0x7f030089;
		public static final int home_listview_item=0x7f03008a;
		public static final int home_listview_top=0x7f03008b;
		public static final int idcard_scan=0x7f03008c;
		public static final int identity_confirm_view=0x7f03008d;
		public static final int item_all_auth_commit=0x7f03008e;
		public static final int item_auth_info=0x7f03008f;
		public static final int kc_psr_activity_main=0x7f030090;
		public static final int kc_psr_bottom_menu=0x7f030091;
		public static final int kc_psr_info_dialog=0x7f030092;
		public static final int kc_psr_login_item=0x7f030093;
		public static final int kc_psr_vcode_item=0x7f030094;
		public static final int layout_bank=0x7f030095;
		public static final int layout_date_picker=0x7f030096;
		public static final int layout_fg_home_headbar=0x7f030097;
		public static final int layout_headbar=0x7f030098;
		public static final int layout_headbar_confirmr=0x7f030099;
		public static final int layout_headbar_myloans=0x7f03009a;
		public static final int layout_headbar_usercenter=0x7f03009b;
		public static final int layout_header_orange_v4=0x7f03009c;
		public static final int layout_header_v4=0x7f03009d;
		public static final int layout_loans_confirm_details=0x7f03009e;
		public static final int layout_loans_sure=0x7f03009f;
		public static final int layout_process_bottom=0x7f0300a0;
		public static final int layout_push_back_title=0x7f0300a1;
		public static final int layout_alrorex_keyboard=0x7f0300a2;
		public static final int left_item=0x7f0300a3;
		public static final int linkface_activity_liveness=0x7f0300a4;
		public static final int linkface_fragment_camera_overlap=0x7f0300a5;
		public static final int linkface_layout_open_mouth_anim=0x7f0300a6;
		public static final int linkface_view_alertdialog=0x7f0300a7;
		public static final int list_item_left_big=0x7f0300a8;
		public static final int list_item_left_small=0x7f0300a9;
		public static final int list_item_message=0x7f0300aa;
		public static final int list_item_right_big=0x7f0300ab;
		public static final int list_item_right_small=0x7f0300ac;
		public static final int list_view_item_contact_picker=0x7f0300ad;
		public static final int listview_apply_mycontact_item=0x7f0300ae;
		public static final int listview_area=0x7f0300af;
		public static final int listview_bank_item=0x7f0300b0;
		public static final int listview_coupons_detail=0x7f0300b1;
		public static final int listview_credit_info_item=0x7f0300b2;
		public static final int listview_drop_down_item=0x7f0300b3;
		public static final int listview_fg_new_home_item=0x7f0300b4;
		public static final int listview_friend=0x7f0300b5;
		public static final int listview_myloan_item=0x7f0300b6;
		public static final int listview_new_bankcard_item=0x7f0300b7;
		public static final int listview_reasondetail_item=0x7f0300b8;
		public static final int listview_repayment_item=0x7f0300b9;
		public static final int listview_timedata_item=0x7f0300ba;
		public static final int nsssubmit_auth_item=0x7f0300bb;
		public static final int opt_dialog=0x7f0300bc;
		public static final int origin_webview=0x7f0300bd;
		public static final int photo_item=0x7f0300be;
		public static final int pop_drop_down_list=0x7f0300bf;
		public static final int pop_drop_down_list2=0x7f0300c0;
		public static final int pop_idcard_check=0x7f0300c1;
		public static final int pop_idcard_confirm=0x7f0300c2;
		public static final int pop_payed_detail=0x7f0300c3;
		public static final int pull_to_refresh_head_v4=0x7f0300c4;
		public static final int pull_to_refresh_load_more=0x7f0300c5;
		public static final int pull_to_refresh_load_more_v4=0x7f0300c6;
		public static final int pull_to_refresh_refresh_head=0x7f0300c7;
		public static final int push_back_footer_view=0x7f0300c8;
		public static final int push_back_head_view=0x7f0300c9;
		public static final int push_back_photo_grid_footer=0x7f0300ca;
		public static final int push_back_reason_item=0x7f0300cb;
		public static final int repay_detail_list_head=0x7f0300cc;
		public static final int repay_detail_list_item=0x7f0300cd;
		public static final int repay_detail_list_new_head=0x7f0300ce;
		public static final int right_item=0x7f0300cf;
		public static final int tb_homepage=0x7f0300d0;
		public static final int tb_munion_aditem=0x7f0300d1;
		public static final int tb_munion_adview=0x7f0300d2;
		public static final int time_layout=0x7f0300d3;
		public static final int time_picker_layout=0x7f0300d4;
		public static final int umeng_bak_at_list=0x7f0300d5;
		public static final int umeng_bak_at_list_item=0x7f0300d6;
		public static final int umeng_bak_platform_item_simple=0x7f0300d7;
		public static final int umeng_bak_platform_selector_dialog=0x7f0300d8;
		public static final int umeng_common_download_notification=0x7f0300d9;
		public static final int umeng_socialize_at_item=0x7f0300da;
		public static final int umeng_socialize_at_overlay=0x7f0300db;
		public static final int umeng_socialize_at_view=0x7f0300dc;
		public static final int umeng_socialize_base_alert_dialog=0x7f0300dd;
		public static final int umeng_socialize_base_alert_dialog_button=0x7f0300de;
		public static final int umeng_socialize_bind_select_dialog=0x7f0300df;
		public static final int umeng_socialize_composer_header=0x7f0300e0;
		public static final int umeng_socialize_failed_load_page=0x7f0300e1;
		public static final int umeng_socialize_full_alert_dialog=0x7f0300e2;
		public static final int umeng_socialize_full_alert_dialog_item=0x7f0300e3;
		public static final int umeng_socialize_full_curtain=0x7f0300e4;
		public static final int umeng_socialize_oauth_dialog=0x7f0300e5;
		public static final int umeng_socialize_post_share=0x7f0300e6;
		public static final int umeng_socialize_shareboard_item=0x7f0300e7;
		public static final int umeng_socialize_simple_spinner_item=0x7f0300e8;
		public static final int umeng_socialize_titile_bar=0x7f0300e9;
		public static final int umeng_update_dialog=0x7f0300ea;
		public static final int vertical_image=0x7f0300eb;
		public static final int vertical_textview_left_big=0x7f0300ec;
		public static final int vertical_textview_left_small=0x7f0300ed;
		public static final int vertical_textview_right_big=0x7f0300ee;
		public static final int vertical_textview_right_small=0x7f0300ef;
		public static final int view_bg=0x7f0300f0;
		public static final int view_credit_auth=0x7f0300f1;
		public static final int wetoast=0x7f0300f2;
		public static final int witget_load_imageview=0x7f0300f3;
		public static final int xlistview_footer=0x7f0300f4;
		public static final int xlistview_header=0x7f0300f5;
		public static final int xyd_submit_success=0x7f0300f6;
	}

	public static final class integer {
		public static final int animation_action_time=0x7f0b0000;
		public static final int linkface_max_time=0x7f0b0001;
	}

	public static final class id {
		public static final int CameraActivity_TakeInfo=0x7f060069;
		public static final int CountTime_Warning=0x7f060077;
		public static final int FILL=0x7f060009;
		public static final int form_submit_btn=0x7f061200;
		public static final int GreenSurface=0x7f060270;
		public static final int hint_text=0x7f061201;
		public static final int ib_id_card_dialog_close=0x7f061202;
		public static final int iv_form_image_background=0x7f061203;
		public static final int iv_form_image_source=0x7f061204;
		public static final int iv_id_card_beside=0x7f061205;
		public static final int iv_id_card_front=0x7f061206;
		public static final int iv_id_card_reupload_back=0x7f061207;
		public static final int iv_id_card_reupload_front=0x7f061208;
		public static final int iv_select_face_right_logo=0x7f061209;
		public static final int LinearLayout1=0x7f0600e2;
		public static final int ll_photo_root=0x7f06120a;
		public static final int lv_job=0x7f06120b;
		public static final int next_to_test=0x7f06120c;
		public static final int OK_Cancel_Buttons=0x7f06046f;
		public static final int over_img=0x7f06120d;
		public static final int RelativeLayout1=0x7f0600a5;
		public static final int rg_contact_relationship=0x7f06120e;
		public static final int rl_form_section_cell=0x7f06120f;
		public static final int rl_select_beside=0x7f061210;
		public static final int rl_select_default_beside=0x7f061211;
		public static final int rl_select_default_front=0x7f061212;
		public static final int rl_select_face_cell_root=0x7f061213;
		public static final int rl_select_front=0x7f061214;
		public static final int sfiv_photo_sample_image=0x7f061215;
		public static final int hgv_add_photo=0x7f061605;
		public static final int iv_set_security_image=0x7f061601;
		public static final int ll_set_security_root=0x7f061600;
		public static final int picker_title=0x7f061604;
		public static final int progress_img=0x7f061603;
		public static final int push_back_reason_status_text=0x7f061607;
		public static final int push_back_reason_text=0x7f061606;
		public static final int push_back_submit_btn=0x7f061608;
		public static final int spet_set_security_code=0x7f061602;
		public static final int STROKE=0x7f060008;
		public static final int SurfaceView1=0x7f06026f;
		public static final int text_application_center=0x7f061100;
		public static final int text_h5_address=0x7f061101;
		public static final int text_ip_address=0x7f061102;
		public static final int text_note_host=0x7f061103;
		public static final int text_wedefend_applogs_address=0x7f061104;
		public static final int text_wedefend_tools_address=0x7f061105;
		public static final int TextView01=0x7f06039d;
		public static final int act_search=0x7f0600ad;
		public static final int action_group=0x7f0603d5;
		public static final int action_settings=0x7f0604f3;
		public static final int action_title=0x7f060020;
		public static final int ad_image=0x7f06046a;
		public static final int amount_left=0x7f0604cb;
		public static final int anim_frame=0x7f0603d4;
		public static final int area_text=0x7f0603f3;
		public static final int auth_item_decs_tv=0x7f06036b;
		public static final int auth_item_name_tv=0x7f06036a;
		public static final int auth_logo_image=0x7f0604d7;
		public static final int auth_name=0x7f0604d9;
		public static final int auth_remark=0x7f0604db;
		public static final int auth_state=0x7f0604da;
		public static final int auth_status=0x7f0604d5;
		public static final int auth_top_gradient_bg=0x7f060369;
		public static final int auth_page_title=0x7f061503;
		public static final int bandname=0x7f060388;
		public static final int bank_text=0x7f0603f4;
		public static final int bannerLayout=0x7f060467;
		public static final int bl_home_page=0x7f060337;
		public static final int both=0x7f06000d;
		public static final int bottom=0x7f06000f;
		public static final int bt_ass_more=0x7f06005a;
		public static final int btn_add_now=0x7f0600f6;
		public static final int btn_alert_cancel=0x7f060264;
		public static final int btn_alert_dialog_cance=0x7f06028d;
		public static final int btn_alert_ok=0x7f060265;
		public static final int iv_alert_icon=0x7f061400;
		public static final int tv_alert_content=0x7f061401;
		public static final int btn_alipay_auth_submit=0x7f060031;
		public static final int btn_apply_cancle=0x7f0603c1;
		public static final int btn_apply_loans_immediately=0x7f0601ee;
		public static final int btn_apply_sumit=0x7f0603c0;
		public static final int btn_auth_isp=0x7f06011d;
		public static final int btn_start=0x7f061502;
		public static final int btn_back_image=0x7f0603a1;
		public static final int btn_bind=0x7f060091;
		public static final int btn_bind_change_card=0x7f060096;
		public static final int btn_cal_immediately=0x7f060289;
		public static final int btn_cancel=0x7f06002c;
		public static final int btn_cancel_bind=0x7f060092;
		public static final int btn_cash_check_confirm=0x7f0600ba;
		public static final int btn_change_bank_card=0x7f0601da;
		public static final int btn_confirm=0x7f060217;
		public static final int btn_credit_card_collect_confirm=0x7f0600c0;
		public static final int btn_datetime_cancel=0x7f060470;
		public static final int btn_datetime_sure=0x7f060471;
		public static final int btn_delete=0x7f0601b0;
		public static final int btn_dialog_force_update_im=0x7f060268;
		public static final int btn_dialog_update_cancel=0x7f06026b;
		public static final int btn_dialog_update_im=0x7f06026c;
		public static final int btn_email=0x7f060394;
		public static final int btn_exchange=0x7f0600e5;
		public static final int btn_failed_ok=0x7f060039;
		public static final int btn_form_1=0x7f0602fb;
		public static final int btn_form_2=0x7f0602fd;
		public static final int btn_form_3=0x7f0602ff;
		public static final int btn_help=0x7f060103;
		public static final int btn_help_layout=0x7f060102;
		public static final int btn_home=0x7f0600fe;
		public static final int btn_home_layout=0x7f0600fd;
		public static final int btn_home_list_view_top_apply=0x7f06035d;
		public static final int btn_home_title_back=0x7f060396;
		public static final int btn_idname_check_ok=0x7f060423;
		public static final int btn_index=0x7f0600b1;
		public static final int btn_integration=0x7f06028e;
		public static final int btn_integration3=0x7f06028f;
		public static final int btn_integration4=0x7f060290;
		public static final int btn_lc_commit=0x7f060139;
		public static final int btn_lf_beginuseing=0x7f060203;
		public static final int btn_lf_experience=0x7f060202;
		public static final int btn_message_note=0x7f060395;
		public static final int btn_more=0x7f060105;
		public static final int btn_more_layout=0x7f060104;
		public static final int btn_my_cash_submit=0x7f060153;
		public static final int btn_neg=0x7f0603e0;
		public static final int btn_next=0x7f060035;
		public static final int btn_normal_mode=0x7f0600a4;
		public static final int btn_ok=0x7f0602a2;
		public static final int btn_pop_pay_detail_apply=0x7f060429;
		public static final int btn_pos=0x7f0603e2;
		public static final int btn_ppto_commit=0x7f0600d4;
		public static final int btn_preserve=0x7f06002d;
		public static final int btn_process_abandon=0x7f0602b1;
		public static final int btn_process_continue=0x7f0602b0;
		public static final int btn_production=0x7f060292;
		public static final int btn_reg_ok=0x7f0601fe;
		public static final int btn_reg_yancode=0x7f0601f9;
		public static final int btn_repay_confirm_cancel=0x7f060164;
		public static final int btn_repay_confirm_free_cancel=0x7f0600f2;
		public static final int btn_repay_confirm_free_submit=0x7f0600f3;
		public static final int btn_repay_confirm_submit=0x7f06016f;
		public static final int btn_repay_detail_list_head_repay=0x7f060453;
		public static final int btn_repay_detail_list_item_state=0x7f06045b;
		public static final int btn_sbmt_commit=0x7f0601a7;
		public static final int btn_seek_ok=0x7f06013a;
		public static final int btn_set_security_submit=0x7f06022b;
		public static final int btn_share_circle=0x7f0602bf;
		public static final int btn_share_friends=0x7f0602be;
		public static final int btn_share_qq=0x7f0602c0;
		public static final int btn_share_qzone=0x7f0602c1;
		public static final int btn_share_sina=0x7f0602c2;
		public static final int btn_share_sms=0x7f0602c3;
		public static final int btn_staging=0x7f060291;
		public static final int btn_usercenter=0x7f060100;
		public static final int btn_usercenter_layout=0x7f0600ff;
		public static final int btn_withdrawals_commit=0x7f06025a;
		public static final int btn_withdrawals_otp=0x7f060256;
		public static final int btn_withdrawals_submit=0x7f060250;
		public static final int btn_withdrawals_success_back=0x7f06025d;
		public static final int camera_btn=0x7f06009d;
		public static final int cancel_but=0x7f060362;
		public static final int cashcheck_attention=0x7f0600b8;
		public static final int cb_lc_checkbox=0x7f060137;
		public static final int cb_reg_check=0x7f0601fc;
		public static final int cb_sbt_check=0x7f0601a5;
		public static final int cb_withdrawals=0x7f060258;
		public static final int ccardNO_attention=0x7f0600be;
		public static final int ccardNO_attention2=0x7f0600bf;
		public static final int cell_add=0x7f06031c;
		public static final int cell_edit=0x7f060304;
		public static final int cell_error=0x7f060305;
		public static final int cell_error_title=0x7f060306;
		public static final int cell_error_value=0x7f060307;
		public static final int cell_line=0x7f060303;
		public static final int cell_remind_tv=0x7f06031b;
		public static final int cell_root=0x7f060300;
		public static final int cell_title=0x7f060301;
		public static final int center=0x7f06000b;
		public static final int centerBottom=0x7f060002;
		public static final int centerTop=0x7f060005;
		public static final int center_point=0x7f060152;
		public static final int code=0x7f060119;
		public static final int common_webview=0x7f06023a;
		public static final int confirm_otp_btn=0x7f060135;
		public static final int confirm_otp_edit_text=0x7f060134;
		public static final int confirm_otp_view=0x7f060133;
		public static final int contact_time_bar=0x7f06004a;
		public static final int contact_time_btn=0x7f06004c;
		public static final int contact_time_day=0x7f060051;
		public static final int contact_time_scope=0x7f060050;
		public static final int contact_time_text=0x7f06004b;
		public static final int content_pushback=0x7f0600d7;
		public static final int content_title=0x7f061501;
		public static final int id_content_parent_ll=0x7f061500;
		public static final int coupon_detail_my=0x7f0603f6;
		public static final int crash=0x7f0600b7;
		public static final int create_sercuritypwd=0x7f0602b6;
		public static final int credit_loading=0x7f0603fa;
		public static final int creditcard_logo=0x7f0600bd;
		public static final int decode=0x7f060012;
		public static final int decode_failed=0x7f060013;
		public static final int decode_succeeded=0x7f060014;
		public static final int dialog_msg=0x7f06041e;
		public static final int ed_aeim_detailed_address=0x7f060065;
		public static final int ed_aeim_detailed_addresserror=0x7f060066;
		public static final int ed_aeim_provincecity=0x7f060063;
		public static final int ed_aeim_provincecityerror=0x7f060064;
		public static final int ed_aeim_school=0x7f06005b;
		public static final int et_contact_name=0x7f061453;
		public static final int et_contact_mobile=0x7f061454;
		public static final int tv_contact_relation=0x7f061455;
		public static final int lv_sheg_years=0x7f061456;
		public static final int tv_fg_home_amount=0x7f061450;
		public static final int tv_fg_home_tenor=0x7f061451;
		public static final int tv_fg_home_state=0x7f061452;
		public static final int fl_personal_home=0x7f06144a;
		public static final int tv_ddl_item=0x7f06144b;
		public static final int process_back_btn=0x7f06144c;
		public static final int process_next_btn=0x7f06144d;
		public static final int ll_process_content=0x7f06144e;
		public static final int ll_process_bottom=0x7f06144f;
		public static final int et_nextstep=0x7f061407;
		public static final int flipper=0x7f061408;
		public static final int fragment_home_listView=0x7f061409;
		public static final int fragment_loancomfir_listView=0x7f06140a;
		public static final int head_right_text=0x7f06140b;
		public static final int header=0x7f06140c;
		public static final int home_title=0x7f06140d;
		public static final int hsv_tenor=0x7f06140e;
		public static final int id_show_credit_info_gridview=0x7f06140f;
		public static final int imageview_add_or_delete=0x7f061410;
		public static final int indicator=0x7f061411;
		public static final int item_show_auth_name_tv=0x7f061412;
		public static final int item_show_auth_status_iv=0x7f061413;
		public static final int iv_aas=0x7f061414;
		public static final int iv_fg_home_banner=0x7f061415;
		public static final int iv_image=0x7f061416;
		public static final int iv_middleSrc=0x7f061417;
		public static final int iv_relationship=0x7f061418;
		public static final int iv_rightLowerSrc=0x7f061419;
		public static final int iv_rightLowerSrc_OK=0x7f06141a;
		public static final int liv_saa_idcard_p=0x7f06141b;
		public static final int liv_saa_idcard_r=0x7f06141c;
		public static final int liv_saa_studentpic_p=0x7f06141d;
		public static final int liv_saa_studentpic_r=0x7f06141e;
		public static final int liv_saa_userphoto=0x7f06141f;
		public static final int liv_saa_work_approve=0x7f061420;
		public static final int ll_home_list_view_installment=0x7f061421;
		public static final int ll_home_list_view_top_payed_detail=0x7f061422;
		public static final int ll_sbt_xieyi=0x7f061423;
		public static final int ls_area=0x7f061424;
		public static final int lv_apct_contact=0x7f061425;
		public static final int lv_ddl_list=0x7f061426;
		public static final int lv_san_peson=0x7f061427;
		public static final int pb_loading=0x7f061428;
		public static final int radio_group_tenor_select=0x7f061429;
		public static final int rl_cur_location=0x7f06142a;
		public static final int rl_fg_home_borrows=0x7f06142b;
		public static final int rl_home_list_view_top_withdraw_cash=0x7f06142c;
		public static final int scrollView1=0x7f06142d;
		public static final int textView3=0x7f06142e;
		public static final int toastImageView=0x7f06142f;
		public static final int toastMessage=0x7f061430;
		public static final int tsb_home_list_top_amounts=0x7f061431;
		public static final int tv_Liaisons_err=0x7f061432;
		public static final int tv_aeim_education=0x7f061433;
		public static final int tv_aeim_educationerror=0x7f061434;
		public static final int tv_aeim_entrance=0x7f061435;
		public static final int tv_aeim_entranceerror=0x7f061436;
		public static final int tv_aeim_student_id_photos=0x7f061437;
		public static final int tv_aeim_student_id_photoserror=0x7f061438;
		public static final int tv_city=0x7f061439;
		public static final int tv_credit_err=0x7f06143a;
		public static final int tv_cur_location=0x7f06143b;
		public static final int tv_cur_location_content=0x7f06143c;
		public static final int tv_default_text=0x7f06143d;
		public static final int tv_home_list_view_top_pay_date=0x7f06143e;
		public static final int tv_home_list_view_top_pay_front=0x7f06143f;
		public static final int tv_home_list_view_top_payed=0x7f061440;
		public static final int tv_home_list_view_top_withdraw_cash=0x7f061441;
		public static final int tv_listcontact_name=0x7f061442;
		public static final int tv_listcontact_relation=0x7f061443;
		public static final int tv_listcontact_tel=0x7f061444;
		public static final int tv_personal_err=0x7f061445;
		public static final int tv_pin_errouserschool=0x7f061446;
		public static final int tv_pop_pay_detail=0x7f061447;
		public static final int tv_process_content=0x7f061448;
		public static final int tv_province=0x7f061449;
		public static final int ed_apinfo_home_With_address=0x7f060044;
		public static final int ed_apinfo_home_address=0x7f060042;
		public static final int ed_apinfo_pocket_money=0x7f060040;
		public static final int ed_apinfo_useridcard=0x7f06003e;
		public static final int ed_apinfo_username=0x7f06003c;
		public static final int ed_check_cnid=0x7f060422;
		public static final int ed_check_name=0x7f060421;
		public static final int ed_reg_invite_code_dialog=0x7f0602a1;
		public static final int ed_reg_tel=0x7f0601f6;
		public static final int ed_reg_yancode=0x7f0601f8;
		public static final int ed_safe_password=0x7f060220;
		public static final int edit_exchange_code=0x7f0600e4;
		public static final int edt_card_number=0x7f060087;
		public static final int tv_face_cer_start=0x7f061216;
		public static final int tv_face_cer_take_photo=0x7f061217;
		public static final int tv_face_cer_title=0x7f061218;
		public static final int tv_id_card_behind=0x7f061219;
		public static final int tv_id_card_dialog_sure=0x7f06121a;
		public static final int tv_id_card_front=0x7f06121b;
		public static final int tv_id_card_number=0x7f06121c;
		public static final int tv_id_card_user_name=0x7f06121d;
		public static final int tv_photo_sample_title=0x7f06121e;
		public static final int tv_photo_title=0x7f06121f;
		public static final int et_withdrawals_amount=0x7f061312;
		public static final int lableText=0x7f061310;
		public static final int ll_fg_home_new_state_item=0x7f06130c;
		public static final int ll_installment=0x7f061313;
		public static final int loading_icon=0x7f061305;
		public static final int loadmore_view=0x7f061307;
		public static final int loadstate_tv=0x7f061306;
		public static final int lv_loan=0x7f061309;
		public static final int pb_fg_home_borrow_item=0x7f06130f;
		public static final int ptrl_loan=0x7f061308;
		public static final int pull_icon=0x7f061300;
		public static final int pullup_icon=0x7f061304;
		public static final int rb_withdrawals0=0x7f061316;
		public static final int rb_withdrawals1=0x7f061317;
		public static final int rb_withdrawals2=0x7f061318;
		public static final int rb_withdrawals3=0x7f061319;
		public static final int refreshing_icon=0x7f061301;
		public static final int rg_withdrawals_tenor=0x7f061315;
		public static final int rl_card_info=0x7f06131a;
		public static final int rl_no_card=0x7f06131b;
		public static final int sb_withdrawals_tenors=0x7f061314;
		public static final int state_iv=0x7f061302;
		public static final int state_tv=0x7f061303;
		public static final int tv_bind_old_card=0x7f061311;
		public static final int tv_fg_home_borrow_item=0x7f06130a;
		public static final int tv_fg_home_new_amount_item=0x7f06130b;
		public static final int tv_fg_home_new_time_item_1m=0x7f06130d;
		public static final int tv_fg_home_new_time_item_2m=0x7f06130e;
		public static final int tv_lc_amount=0x7f06131c;
		public static final int tv_lc_tenor=0x7f06131d;
		public static final int tv_lc_state=0x7f06131e;
		public static final int tv_lc_id=0x7f06131f;
		public static final int tv_lc_time_title=0x7f061320;
		public static final int tv_lc_time=0x7f061321;
		public static final int tv_lc_time_suffix=0x7f061322;
		public static final int tv_lc_agreement=0x7f061323;
		public static final int spet_lc_password=0x7f061324;
		public static final int wk_lc_password=0x7f061325;
		public static final int tv_push_back_amount=0x7f06160a;
		public static final int tv_push_back_photo_grid_footer=0x7f061609;
		public static final int tv_push_back_tenor=0x7f06160b;
		public static final int tv_repay_confirm_free_head=0x7f0600ed;
		public static final int tv_repay_confirm_free_title=0x7f0600ee;
		public static final int tv_repay_confirm_need_pay=0x7f060168;
		public static final int tv_repay_confirm_reduce=0x7f060169;
		public static final int tv_repay_confirm_reduce_text=0x7f06016d;
		public static final int tv_repay_confirm_text=0x7f06016c;
		public static final int tv_repay_confirm_title=0x7f06016b;
		public static final int tv_repay_detail_list_head_action=0x7f060465;
		public static final int tv_repay_detail_list_head_all_pay=0x7f060463;
		public static final int tv_repay_detail_list_head_amount=0x7f060445;
		public static final int tv_repay_detail_list_head_bank_card_number=0x7f06045d;
		public static final int tv_repay_detail_list_head_detail=0x7f060460;
		public static final int tv_repay_detail_list_head_free_pay=0x7f060461;
		public static final int tv_repay_detail_list_head_index=0x7f06044f;
		public static final int tv_repay_detail_list_head_interests=0x7f060452;
		public static final int tv_repay_detail_list_head_left_arrow=0x7f06043e;
		public static final int tv_repay_detail_list_head_need_pay=0x7f06045f;
		public static final int tv_repay_detail_list_head_payed=0x7f06045e;
		public static final int tv_repay_detail_list_head_process=0x7f060462;
		public static final int tv_repay_detail_list_head_remaining_principal=0x7f060451;
		public static final int tv_repay_detail_list_head_right_arrow=0x7f06043f;
		public static final int tv_repay_detail_list_head_sum=0x7f060443;
		public static final int tv_repay_detail_list_head_tenor=0x7f060447;
		public static final int tv_repay_detail_list_head_time=0x7f06044d;
		public static final int tv_repay_detail_list_head_type=0x7f06044e;
		public static final int tv_repay_detail_list_item_index=0x7f060455;
		public static final int tv_repay_detail_list_item_interest=0x7f060458;
		public static final int tv_repay_detail_list_item_interest_payed=0x7f06045a;
		public static final int tv_repay_detail_list_item_overdue_penalty=0x7f060459;
		public static final int tv_repay_detail_list_item_principal=0x7f060456;
		public static final int tv_repay_detail_list_item_principal_payed=0x7f060457;
		public static final int tv_repay_failed_info=0x7f06021a;
		public static final int tv_righr_account=0x7f0604d1;
		public static final int tv_right_index=0x7f0604cf;
		public static final int tv_right_state=0x7f0604d0;
		public static final int tv_right_time=0x7f0604d2;
		public static final int tv_saa_address=0x7f060195;
		public static final int tv_saa_amount=0x7f0601ab;
		public static final int tv_saa_borrowmoney=0x7f0601ad;
		public static final int tv_saa_degree=0x7f060194;
		public static final int tv_saa_dormitory=0x7f060234;
		public static final int tv_saa_occupation=0x7f06022d;
		public static final int tv_saa_school=0x7f060193;
		public static final int tv_saa_school_time=0x7f060233;
		public static final int tv_saa_toner=0x7f0601ac;
		public static final int tv_saa_unit_addr=0x7f06019e;
		public static final int tv_saa_unit_name=0x7f06019b;
		public static final int tv_saa_unit_position=0x7f06019c;
		public static final int tv_saa_unit_time=0x7f06019d;
		public static final int tv_saa_unit_type=0x7f06019a;
		public static final int tv_saa_use_Record=0x7f060232;
		public static final int tv_saa_usename=0x7f060191;
		public static final int tv_saa_useridcard=0x7f060192;
		public static final int tv_saa_useschool=0x7f060231;
		public static final int tv_safe=0x7f06007d;
		public static final int tv_safe_password_desc=0x7f060221;
		public static final int tv_safe_password_title=0x7f06021f;
		public static final int tv_san_uncommit=0x7f0601a8;
		public static final int tv_sbt_contract=0x7f0601a6;
		public static final int tv_service_number=0x7f060222;
		public static final int tv_set_security_code=0x7f060229;
		public static final int tv_set_security_warning=0x7f060228;
		public static final int tv_share=0x7f060111;
		public static final int tv_share_title=0x7f0602bd;
		public static final int tv_sheg_enrolled=0x7f06009f;
		public static final int tv_sheg_graduated=0x7f0600a0;
		public static final int tv_sheg_item=0x7f06041a;
		public static final int tv_should_repay=0x7f060211;
		public static final int tv_should_repay_amount=0x7f060207;
		public static final int tv_should_repay_encourage=0x7f060212;
		public static final int tv_student_photo_detail=0x7f0600cc;
		public static final int tv_success_amount=0x7f060048;
		public static final int tv_success_amountdue=0x7f0603ae;
		public static final int tv_success_tenor=0x7f060049;
		public static final int tv_take_photo=0x7f0602c8;
		public static final int tv_take_photo_title=0x7f061402;
		public static final int tv_take_photo_msg=0x7f061403;
		public static final int iv_take_photo_sample=0x7f061404;
		public static final int tv_tel=0x7f06021b;
		public static final int tv_terminally_repaymoney=0x7f06012a;
		public static final int tv_text=0x7f0604e1;
		public static final int tv_time=0x7f060188;
		public static final int tv_time_error=0x7f060189;
		public static final int tv_time_list=0x7f06034c;
		public static final int tv_title=0x7f0600b0;
		public static final int tv_title_set=0x7f0602b5;
		public static final int tv_unit_department_error=0x7f060185;
		public static final int tv_unit_err=0x7f060199;
		public static final int tv_unit_name_error=0x7f060181;
		public static final int tv_unit_tel_error=0x7f060183;
		public static final int tv_version_update=0x7f060149;
		public static final int tv_version_update_item=0x7f06026d;
		public static final int tv_dialog_update_title=0x7f061002;
		public static final int ll_dialog_update_items=0x7f061003;
		public static final int tv_versoin_number=0x7f06014b;
		public static final int tv_withdrawals_agree=0x7f060259;
		public static final int tv_withdrawals_amount=0x7f06023f;
		public static final int tv_withdrawals_amount_error=0x7f060245;
		public static final int tv_withdrawals_amount_unit=0x7f060251;
		public static final int tv_withdrawals_average=0x7f06024f;
		public static final int tv_withdrawals_bank_name=0x7f060241;
		public static final int tv_withdrawals_bank_number=0x7f060242;
		public static final int tv_withdrawals_bankcard=0x7f060252;
		public static final int tv_withdrawals_success_amount=0x7f06025b;
		public static final int tv_withdrawals_success_bank=0x7f06025c;
		public static final int tv_withdrawals_success_info=0x7f06025e;
		public static final int tv_withdrawals_tenor=0x7f060246;
		public static final int tv_withdrawals_tenor_error=0x7f06024e;
		public static final int tv_yan_zhen=0x7f060254;
		public static final int tx_camera_confirm=0x7f0600ab;
		public static final int tx_camera_restart=0x7f0600aa;
		public static final int tx_cancel_camera=0x7f0600a8;
		public static final int txt_msg=0x7f0603df;
		public static final int txt_title=0x7f0603de;
		public static final int umeng_common_icon_view=0x7f060483;
		public static final int umeng_common_notification=0x7f060487;
		public static final int umeng_common_notification_controller=0x7f060484;
		public static final int umeng_common_progress_bar=0x7f06048a;
		public static final int umeng_common_progress_text=0x7f060489;
		public static final int umeng_common_rich_notification_cancel=0x7f060486;
		public static final int umeng_common_rich_notification_continue=0x7f060485;
		public static final int umeng_common_title=0x7f060488;
		public static final int umeng_socialize_alert_body=0x7f060492;
		public static final int umeng_socialize_alert_button=0x7f060494;
		public static final int umeng_socialize_alert_footer=0x7f060493;
		public static final int umeng_socialize_avatar_imv=0x7f06047a;
		public static final int umeng_socialize_bind_cancel=0x7f06049b;
		public static final int umeng_socialize_bind_douban=0x7f060499;
		public static final int umeng_socialize_bind_no_tip=0x7f06049a;
		public static final int umeng_socialize_bind_qzone=0x7f060495;
		public static final int umeng_socialize_bind_renren=0x7f060498;
		public static final int umeng_socialize_bind_sina=0x7f060497;
		public static final int umeng_socialize_bind_tel=0x7f060496;
		public static final int umeng_socialize_first_area=0x7f06049e;
		public static final int umeng_socialize_first_area_title=0x7f06049d;
		public static final int umeng_socialize_follow=0x7f0604a3;
		public static final int umeng_socialize_follow_check=0x7f0604a4;
		public static final int umeng_socialize_follow_layout=0x7f0604aa;
		public static final int umeng_socialize_full_alert_dialog_divider=0x7f0604a1;
		public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f06047c;
		public static final int umeng_socialize_full_alert_dialog_item_status=0x7f06047e;
		public static final int umeng_socialize_full_alert_dialog_item_text=0x7f06047d;
		public static final int umeng_socialize_line_serach=0x7f06048c;
		public static final int umeng_socialize_list_fds=0x7f060477;
		public static final int umeng_socialize_list_fds_root=0x7f060479;
		public static final int umeng_socialize_list_progress=0x7f060478;
		public static final int umeng_socialize_list_recently_fds_root=0x7f060476;
		public static final int umeng_socialize_location_ic=0x7f0604ac;
		public static final int umeng_socialize_location_progressbar=0x7f0604ad;
		public static final int umeng_socialize_platforms_lv=0x7f060481;
		public static final int umeng_socialize_platforms_lv_second=0x7f060482;
		public static final int umeng_socialize_post_fetch_image=0x7f0604b4;
		public static final int umeng_socialize_progress=0x7f060490;
		public static final int umeng_socialize_second_area=0x7f0604a0;
		public static final int umeng_socialize_second_area_title=0x7f06049f;
		public static final int umeng_socialize_share_at=0x7f0604ae;
		public static final int umeng_socialize_share_bottom_area=0x7f0604a9;
		public static final int umeng_socialize_share_edittext=0x7f0604b2;
		public static final int umeng_socialize_share_info=0x7f060480;
		public static final int umeng_socialize_share_location=0x7f0604ab;
		public static final int umeng_socialize_share_previewImg=0x7f0604af;
		public static final int umeng_socialize_share_previewImg_progressbar=0x7f0604b1;
		public static final int umeng_socialize_share_previewImg_remove=0x7f0604b0;
		public static final int umeng_socialize_share_root=0x7f0604a7;
		public static final int umeng_socialize_share_titlebar=0x7f0604a8;
		public static final int umeng_socialize_share_word_num=0x7f0604b3;
		public static final int umeng_socialize_shareboard_image=0x7f0604b5;
		public static final int umeng_socialize_shareboard_pltform_name=0x7f0604b6;
		public static final int umeng_socialize_spinner_img=0x7f0604b7;
		public static final int umeng_socialize_spinner_txt=0x7f0604b8;
		public static final int umeng_socialize_switcher=0x7f060475;
		public static final int umeng_socialize_text_view=0x7f06047b;
		public static final int umeng_socialize_tipinfo=0x7f060491;
		public static final int umeng_socialize_title=0x7f06047f;
		public static final int umeng_socialize_title_bar_leftBt=0x7f0604b9;
		public static final int umeng_socialize_title_bar_middleTv=0x7f0604ba;
		public static final int umeng_socialize_title_bar_middle_tab=0x7f0604bb;
		public static final int umeng_socialize_title_bar_rightBt=0x7f0604be;
		public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0604bf;
		public static final int umeng_socialize_title_middle_left=0x7f0604bc;
		public static final int umeng_socialize_title_middle_right=0x7f0604bd;
		public static final int umeng_socialize_titlebar=0x7f0604a2;
		public static final int umeng_update_content=0x7f0604c3;
		public static final int umeng_update_frame=0x7f0604c0;
		public static final int umeng_update_id_cancel=0x7f0604c5;
		public static final int umeng_update_id_check=0x7f0604c4;
		public static final int umeng_update_id_close=0x7f0604c2;
		public static final int umeng_update_id_ignore=0x7f0604c7;
		public static final int umeng_update_id_ok=0x7f0604c6;
		public static final int umeng_update_wifi_indicator=0x7f0604c1;
		public static final int umeng_xp_ScrollView=0x7f06049c;
		public static final int up=0x7f06013b;
		public static final int user_info_process_view=0x7f060032;
		public static final int v_form_1=0x7f0602fc;
		public static final int v_form_2=0x7f0602fe;
		public static final int v_not_pass_bankcard_bottom_line=0x7f060081;
		public static final int v_repay_detail_list_head_divide=0x7f060444;
		public static final int vf_personal_layout=0x7f06003a;
		public static final int vf_state=0x7f060403;
		public static final int vf_viewflipper=0x7f0604de;
		public static final int viewGroup=0x7f060201;
		public static final int viewGroup_fotips=0x7f06015d;
		public static final int viewGroup_help_fotips=0x7f0600f9;
		public static final int viewPager=0x7f0600d9;
		public static final int view_apply_loans=0x7f0601eb;
		public static final int view_apply_pass=0x7f0601ea;
		public static final int view_detail_loantime=0x7f0601e9;
		public static final int view_left_one=0x7f0601e7;
		public static final int view_line1=0x7f060171;
		public static final int view_right_one=0x7f0601e8;
		public static final int vp_help_fag=0x7f0600f8;
		public static final int webView=0x7f0604a5;
		public static final int webview=0x7f0600fa;
		public static final int webview_flipper=0x7f060238;
		public static final int webview_progress_bar=0x7f060239;
		public static final int alrorex_form=0x7f06026e;
		public static final int welcome_background=0x7f06023b;
		public static final int wheel_view_date=0x7f060390;
		public static final int wheel_view_hour=0x7f060473;
		public static final int wheel_view_minute=0x7f060474;
		public static final int wheel_view_month=0x7f06038f;
		public static final int wheel_view_year=0x7f06038e;
		public static final int time_picker=0x7f061405;
		public static final int wk_free_repay=0x7f0600f4;
		public static final int wk_normal_repay=0x7f060170;
		public static final int wk_safe_input=0x7f060223;
		public static final int wk_set_security=0x7f06022c;
		public static final int wld_entry_layout=0x7f060469;
		public static final int student_image=0x7f06010c;
		public static final int worker_image=0x7f06010d;
		public static final int wv_lgmt_xieyi=0x7f06011e;
		public static final int wv_loans_rep=0x7f060121;
		public static final int xlistview_footer_content=0x7f0604e9;
		public static final int xlistview_footer_hint_textview=0x7f0604eb;
		public static final int xlistview_footer_progressbar=0x7f0604ea;
		public static final int xlistview_header_arrow=0x7f0604f0;
		public static final int xlistview_header_content=0x7f0604ec;
		public static final int xlistview_header_hint_textview=0x7f0604ee;
		public static final int xlistview_header_progressbar=0x7f0604f1;
		public static final int xlistview_header_text=0x7f0604ed;
		public static final int xlistview_header_time=0x7f0604ef;
		public static final int env_indicator=0x7f061700;
		public static final int fragment=0x7f061701;
		public static final int head_back=0x7f061702;
		public static final int head_center_back=0x7f061703;
		public static final int head_center_right=0x7f061704;
		public static final int head_center_title=0x7f061705;
		public static final int head_right=0x7f061706;
		public static final int head_title=0x7f061707;
		public static final int i_home_top_assess=0x7f061708;
		public static final int i_home_top_first_apply=0x7f061709;
		public static final int ib_home_message_bg=0x7f06170a;
		public static final int iv_home_message=0x7f06170b;
		public static final int iv_home_message_point=0x7f06170c;
		public static final int iv_home_message_unread=0x7f06170d;
		public static final int iv_home_page_cancel=0x7f06170e;
		public static final int iv_home_page_content=0x7f06170f;
		public static final int iv_version_update_dot=0x7f061710;
		public static final int ll_glp_errordesc=0x7f061711;
		public static final int ll_home_assess_can_use=0x7f061712;
		public static final int ll_home_assess_total=0x7f061713;
		public static final int ll_more_log_out=0x7f061714;
		public static final int low_ll_bt1=0x7f061715;
		public static final int low_ll_bt2=0x7f061716;
		public static final int low_ll_bt3=0x7f061717;
		public static final int low_ll_bt4=0x7f061718;
		public static final int lpw_gesture=0x7f061719;
		public static final int mc_home_asses_bg_circle=0x7f06171a;
		public static final int point_usercenter=0x7f06171b;
		public static final int rl_home_assess_wait_repay=0x7f06171c;
		public static final int rl_home_first_apply_alive=0x7f06171d;
		public static final int rl_home_message=0x7f06171e;
		public static final int rl_more_about_us=0x7f06171f;
		public static final int rl_more_new_guidelines=0x7f061720;
		public static final int rl_more_security=0x7f061721;
		public static final int rl_version_update=0x7f061722;
		public static final int tb_entry_layout=0x7f061723;
		public static final int title=0x7f061724;
		public static final int tv_first_apply_max_amount=0x7f061725;
		public static final int tv_glp_count=0x7f061726;
		public static final int tv_glp_desc=0x7f061727;
		public static final int tv_glp_forgetpwd=0x7f061728;
		public static final int tv_home_assess_can_use=0x7f061729;
		public static final int tv_home_assess_pinggu_btn=0x7f06172a;
		public static final int tv_home_assess_pingguzhong=0x7f06172b;
		public static final int tv_home_assess_total_use=0x7f06172c;
		public static final int tv_home_assess_up=0x7f06172d;
		public static final int tv_home_assess_wait_repay=0x7f06172e;
	}

	public static final class drawable {
		public static final int a_z=0x7f020000;
		public static final int a_z_v4=0x7f020001;
		public static final int aboutus=0x7f020002;
		public static final int actionsheet_bg_ios6=0x7f020003;
		public static final int actionsheet_bottom_normal=0x7f020004;
		public static final int actionsheet_bottom_pressed=0x7f020005;
		public static final int actionsheet_cancel_bt_bg=0x7f020006;
		public static final int actionsheet_middle_normal=0x7f020007;
		public static final int actionsheet_middle_pressed=0x7f020008;
		public static final int actionsheet_other_bt_bg=0x7f020009;
		public static final int actionsheet_single_normal=0x7f02000a;
		public static final int actionsheet_single_pressed=0x7f02000b;
		public static final int actionsheet_top_normal=0x7f02000c;
		public static final int actionsheet_top_pressed=0x7f02000d;
		public static final int add_approvement=0x7f02000e;
		public static final int add_bankcard=0x7f02000f;
		public static final int alipay_auth=0x7f020010;
		public static final int alipay_disable=0x7f020011;
		public static final int alipay_enable=0x7f020012;
		public static final int alipay_unauth=0x7f020013;
		public static final int answer=0x7f020014;
		public static final int appicon=0x7f020015;
		public static final int apply_icon_tel=0x7f020016;
		public static final int apply_icon_tel_selected=0x7f020017;
		public static final int arrow_down_white=0x7f020018;
		public static final int arrow_left_white=0x7f020019;
		public static final int arrow_title=0x7f02001a;
		public static final int arrow_up_white=0x7f02001b;
		public static final int ask=0x7f02001c;
		public static final int auth_alipay=0x7f02001d;
		public static final int auth_check=0x7f02001e;
		public static final int auth_credit_card=0x7f02001f;
		public static final int auth_finish_check=0x7f020020;
		public static final int auth_social_security=0x7f020021;
		public static final int auth_unfinish_check=0x7f020022;
		public static final int backgroud_dotted_line=0x7f020023;
		public static final int backplace=0x7f020024;
		public static final int badge_bg=0x7f020025;
		public static final int bank_cards_info=0x7f020026;
		public static final int bank_city=0x7f020027;
		public static final int bank_icon_selected=0x7f020028;
		public static final int bank_icon_unselected=0x7f020029;
		public static final int bank_idcard=0x7f02002a;
		public static final int bank_name=0x7f02002b;
		public static final int bar_up=0x7f02002c;
		public static final int bg_bankcard=0x7f02002d;
		public static final int bg_color=0x7f02002e;
		public static final int bg_dialog_progress=0x7f02002f;
		public static final int bg_download_progress_text=0x7f020030;
		public static final int bg_first_apply_buttom_pressed=0x7f020031;
		public static final int bg_first_apply_buttom_unpresse=0x7f020032;
		public static final int bg_fragment_home_first_apply=0x7f020033;
		public static final int bg_gradient_green=0x7f020034;
		public static final int bg_grey_border_select=0x7f020035;
		public static final int bg_home_assess_jieqian=0x7f020036;
		public static final int bg_home_assess_pinggu=0x7f020037;
		public static final int bg_home_assess_tie=0x7f020038;
		public static final int bg_home_assess_top=0x7f020039;
		public static final int bg_loan_information2=0x7f02003a;
		public static final int bg_more_round_translte=0x7f02003b;
		public static final int bg_more_round_wihte=0x7f02003c;
		public static final int bg_normal_select=0x7f02003d;
		public static final int bg_orange_border_select=0x7f02003e;
		public static final int bg_pop_idcard_confirm=0x7f02003f;
		public static final int bg_reg_edittext_fouced=0x7f020040;
		public static final int bg_reg_edittext_select=0x7f020041;
		public static final int bg_reg_edittext_unfouce=0x7f020042;
		public static final int bg_reg_invite=0x7f020043;
		public static final int bg_round_link=0x7f020044;
		public static final int bg_round_white=0x7f020045;
		public static final int bg_select=0x7f020046;
		public static final int bg_select_apply=0x7f020047;
		public static final int bg_tenor_button_selector=0x7f020048;
		public static final int bg_tenor_button_text_selector=0x7f020049;
		public static final int bg_top_round_gradient_blue=0x7f02004a;
		public static final int bg_top_round_gradient_green=0x7f02004b;
		public static final int bg_top_round_gradient_orange=0x7f02004c;
		public static final int bg_top_round_halftranslte_blue=0x7f02004d;
		public static final int bg_top_round_halftranslte_green=0x7f02004e;
		public static final int bg_top_round_halftranslte_orange=0x7f02004f;
		public static final int bigdot=0x7f020050;
		public static final int blackdot=0x7f020051;
		public static final int borrow=0x7f020052;
		public static final int btn_apply_loan=0x7f020053;
		public static final int btn_apply_loan_disable=0x7f020054;
		public static final int btn_back=0x7f020055;
		public static final int btn_cancel=0x7f020056;
		public static final int btn_emai=0x7f020057;
		public static final int btn_invitefriends=0x7f020058;
		public static final int btn_loan=0x7f020059;
		public static final int btn_reg_title_back=0x7f02005a;
		public static final int btn_reg_title_logo=0x7f02005b;
		public static final int btn_repay=0x7f02005c;
		public static final int btn_search=0x7f02005d;
		public static final int button_border=0x7f02005e;
		public static final int button_border_state=0x7f02005f;
		public static final int button_border_white=0x7f020060;
		public static final int button_keyboard=0x7f020061;
		public static final int button_radio_select=0x7f020062;
		public static final int button_reg_get_code=0x7f020063;
		public static final int button_round_dark_blue=0x7f020064;
		public static final int button_rounded_blue=0x7f020065;
		public static final int button_rounded_green=0x7f020066;
		public static final int button_rounded_grey=0x7f020067;
		public static final int button_rounded_orange=0x7f020068;
		public static final int button_rounded_orange_disable_orange=0x7f020069;
		public static final int button_rounded_stoke_grey=0x7f02006a;
		public static final int button_submit_disable=0x7f02006b;
		public static final int button_submit_disable_orange=0x7f02006c;
		public static final int button_submit_disable_v4=0x7f02006d;
		public static final int button_submit_enable=0x7f02006e;
		public static final int button_submit_enable_v4=0x7f02006f;
		public static final int button_white=0x7f020070;
		public static final int calculator_bar_bg=0x7f020071;
		public static final int calculator_thumb_bar=0x7f020072;
		public static final int calculator_thumb_bar_time=0x7f020073;
		public static final int calendar_bg=0x7f020074;
		public static final int calendar_bg_tag=0x7f020075;
		public static final int calendar_date_focused=0x7f020076;
		public static final int calendar_day_bg=0x7f020077;
		public static final int calendar_open=0x7f020078;
		public static final int calendar_packup=0x7f020079;
		public static final int camera=0x7f02007a;
		public static final int camera_face=0x7f02007b;
		public static final int card_icon_binded=0x7f02007c;
		public static final int card_icon_unbinded=0x7f02007d;
		public static final int cards_icon=0x7f02007e;
		public static final int cash_bg=0x7f02007f;
		public static final int ccard_disable=0x7f020080;
		public static final int ccard_enable=0x7f020081;
		public static final int ccard_icon=0x7f020082;
		public static final int certificates=0x7f020083;
		public static final int check2_enable=0x7f020084;
		public static final int checkbox_gray=0x7f020085;
		public static final int checkbox_green=0x7f020086;
		public static final int checked_gray=0x7f020087;
		public static final int checked_green=0x7f020088;
		public static final int choose_mode_banner=0x7f020089;
		public static final int circle=0x7f02008a;
		public static final int circle_blue=0x7f02008b;
		public static final int city_icon_selected=0x7f02008c;
		public static final int city_icon_unselected=0x7f02008d;
		public static final int code_text_bg=0x7f02008e;
		public static final int confirm=0x7f02008f;
		public static final int confirm_successful=0x7f020090;
		public static final int contact_add=0x7f020091;
		public static final int contact_disable=0x7f020092;
		public static final int contact_enable=0x7f020093;
		public static final int contact_picker_tip=0x7f020094;
		public static final int coupon=0x7f020095;
		public static final int credit_camera=0x7f020096;
		public static final int credit_card_auth=0x7f020097;
		public static final int credit_card_unauth=0x7f020098;
		public static final int credit_contact=0x7f020099;
		public static final int credit_credit=0x7f02009a;
		public static final int credit_education=0x7f02009b;
		public static final int credit_loading=0x7f02009c;
		public static final int credit_person=0x7f02009d;
		public static final int credit_unit=0x7f02009e;
		public static final int defult_gesture=0x7f02009f;
		public static final int delect=0x7f0200a0;
		public static final int department_icon_desable=0x7f0200a1;
		public static final int department_icon_enable=0x7f0200a2;
		public static final int dialog_bg=0x7f0200a3;
		public static final int dot_home_message=0x7f0200a4;
		public static final int dot_version_update=0x7f0200a5;
		public static final int dot_version_update_msg=0x7f0200a6;
		public static final int dotnot=0x7f0200a7;
		public static final int down_mini=0x7f0200a8;
		public static final int download_progressbar=0x7f0200a9;
		public static final int drop_down_bg=0x7f0200aa;
		public static final int editext_apply_address=0x7f0200ab;
		public static final int editext_apply_city=0x7f0200ac;
		public static final int editext_apply_department=0x7f0200ad;
		public static final int editext_apply_education=0x7f0200ae;
		public static final int editext_apply_educationpic=0x7f0200af;
		public static final int editext_apply_friend=0x7f0200b0;
		public static final int editext_apply_idcard=0x7f0200b1;
		public static final int editext_apply_marriage=0x7f0200b2;
		public static final int editext_apply_occupation=0x7f0200b3;
		public static final int editext_apply_phone=0x7f0200b4;
		public static final int editext_apply_pic=0x7f0200b5;
		public static final int editext_apply_pocket_money=0x7f0200b6;
		public static final int editext_apply_school=0x7f0200b7;
		public static final int editext_apply_tel=0x7f0200b8;
		public static final int editext_apply_time=0x7f0200b9;
		public static final int editext_apply_user=0x7f0200ba;
		public static final int editext_reg_phone=0x7f0200bb;
		public static final int editext_reg_pwd=0x7f0200bc;
		public static final int editext_style=0x7f0200bd;
		public static final int edittext_apply_money_in=0x7f0200be;
		public static final int edittext_apply_money_out=0x7f0200bf;
		public static final int encourage_money=0x7f0200c0;
		public static final int fast_speed=0x7f0200c1;
		public static final int fgflipper=0x7f0200c2;
		public static final int flipper_blank=0x7f0200c3;
		public static final int flipperone=0x7f0200c4;
		public static final int flipperthree=0x7f0200c5;
		public static final int flippertwo=0x7f0200c6;
		public static final int float_tip=0x7f0200c7;
		public static final int form_image_add=0x7f0200c8;
		public static final int form_loading=0x7f0200c9;
		public static final int free_card_bg=0x7f0200ca;
		public static final int free_card_border=0x7f0200cb;
		public static final int free_card_border_gray=0x7f0200cc;
		public static final int gongzi=0x7f0200cd;
		public static final int gongzi_disable=0x7f0200ce;
		public static final int gongzi_enable=0x7f021500;
		public static final int greebar=0x7f0200cf;
		public static final int grey_line=0x7f0200d0;
		public static final int grid_bg_amo=0x7f0200d1;
		public static final int grid_bg_cut=0x7f0200d2;
		public static final int grid_bg_disable=0x7f0200d3;
		public static final int grid_bg_per=0x7f0200d4;
		public static final int grid_item_new=0x7f0200d5;
		public static final int grid_item_overdue=0x7f0200d6;
		public static final int group2x=0x7f0200d7;
		public static final int guanbi=0x7f0200d8;
		public static final int home_tab_help=0x7f0200d9;
		public static final int home_tab_index=0x7f0200da;
		public static final int home_tab_more=0x7f0200db;
		public static final int home_tab_usercenter=0x7f0200dc;
		public static final int ic_accept=0x7f0200dd;
		public static final int ic_cancel=0x7f0200de;
		public static final int ic_clock=0x7f0200df;
		public static final int ico_enployment_approvement=0x7f0200e0;
		public static final int icon_add=0x7f0200e1;
		public static final int icon_addcontact=0x7f0200e2;
		public static final int icon_address=0x7f0200e3;
		public static final int icon_address_select=0x7f0200e4;
		public static final int icon_bank_bankcard=0x7f0200e5;
		public static final int icon_bonus_share=0x7f0200e6;
		public static final int icon_callphone=0x7f0200e7;
		public static final int icon_city=0x7f0200e8;
		public static final int icon_city_select=0x7f0200e9;
		public static final int icon_contact_head=0x7f0200ea;
		public static final int icon_current_location=0x7f0200eb;
		public static final int icon_current_location_v4=0x7f0200ec;
		public static final int icon_edu_df=0x7f0200ed;
		public static final int icon_education=0x7f0200ee;
		public static final int icon_education_pic=0x7f0200ef;
		public static final int icon_education_pic_select=0x7f0200f0;
		public static final int icon_education_select=0x7f0200f1;
		public static final int icon_expand=0x7f0200f2;
		public static final int icon_face_cer_example=0x7f0200f3;
		public static final int icon_face_cer_take_photo_example=0x7f0200f4;
		public static final int icon_friend=0x7f0200f5;
		public static final int icon_friend_select=0x7f0200f6;
		public static final int icon_home_asses_wait_repay=0x7f0200f7;
		public static final int icon_home_gray=0x7f0200f8;
		public static final int icon_home_listview_top_money=0x7f0200f9;
		public static final int icon_home_page_message_red=0x7f0200fa;
		public static final int icon_home_page_message_white=0x7f0200fb;
		public static final int icon_home_selected=0x7f0200fc;
		public static final int icon_id_card_reupload=0x7f0200fd;
		public static final int icon_id_card_select_camera=0x7f0200fe;
		public static final int icon_idcard=0x7f0200ff;
		public static final int icon_idcard_select=0x7f020100;
		public static final int icon_more_gray=0x7f020101;
		public static final int icon_more_info=0x7f020102;
		public static final int icon_more_select=0x7f020103;
		public static final int icon_occupation=0x7f020104;
		public static final int icon_occupation_select=0x7f020105;
		public static final int icon_ok=0x7f020106;
		public static final int icon_passport=0x7f020107;
		public static final int icon_person_df=0x7f020108;
		public static final int icon_phone=0x7f020109;
		public static final int icon_phone_select=0x7f02010a;
		public static final int icon_pic=0x7f02010b;
		public static final int icon_pic_select=0x7f02010c;
		public static final int icon_pic_select_green=0x7f02010d;
		public static final int icon_pop_add_contant=0x7f02010e;
		public static final int icon_pop_idcard_select_close=0x7f02010f;
		public static final int icon_problem=0x7f020110;
		public static final int icon_process_quit_aler_dialog=0x7f020111;
		public static final int icon_qin=0x7f020112;
		public static final int icon_qin_gray=0x7f020113;
		public static final int icon_red_alert=0x7f020114;
		public static final int icon_rmb_bankcard=0x7f020115;
		public static final int icon_school=0x7f020116;
		public static final int icon_school_select=0x7f020117;
		public static final int icon_shenfenzheng=0x7f020118;
		public static final int icon_tab_help=0x7f020119;
		public static final int icon_tab_help_selected=0x7f02011a;
		public static final int icon_take_photo=0x7f02011b;
		public static final int icon_time=0x7f02011c;
		public static final int icon_time_select=0x7f02011d;
		public static final int icon_to_next=0x7f02011e;
		public static final int icon_tong=0x7f02011f;
		public static final int icon_tong_gray=0x7f020120;
		public static final int icon_user=0x7f020121;
		public static final int icon_user_gray=0x7f020122;
		public static final int icon_user_select=0x7f020123;
		public static final int icon_user_select1=0x7f020124;
		public static final int icon_version_update=0x7f020125;
		public static final int icon_warning_bankcard=0x7f020126;
		public static final int icon_work_auth_example=0x7f020127;
		public static final int icon_zipped=0x7f020128;
		public static final int im_warning=0x7f020129;
		public static final int image_vertical=0x7f02012a;
		public static final int img_su=0x7f02012b;
		public static final int increase=0x7f02012c;
		public static final int indicator_code_lock_drag_direction_green_up_holo=0x7f02012d;
		public static final int indicator_code_lock_drag_direction_red_up_holo=0x7f02012e;
		public static final int indicator_code_lock_point_area_default_holo=0x7f02012f;
		public static final int indicator_code_lock_point_area_green_holo=0x7f020130;
		public static final int indicator_code_lock_point_area_red_holo=0x7f020131;
		public static final int inputbg=0x7f020132;
		public static final int iocn_problem=0x7f020133;
		public static final int isp_tel_icon=0x7f020134;
		public static final int jd=0x7f020135;
		public static final int jd_disable=0x7f020136;
		public static final int jd_enable=0x7f020137;
		public static final int juhua=0x7f020138;
		public static final int kc_psr_arrow_down=0x7f020139;
		public static final int kc_psr_arrow_up=0x7f02013a;
		public static final int kc_psr_back_white=0x7f02013b;
		public static final int kc_psr_button_black=0x7f02013c;
		public static final int kc_psr_choose=0x7f02013d;
		public static final int kc_psr_dot_green=0x7f02013e;
		public static final int kc_psr_icon_city=0x7f02013f;
		public static final int kc_psr_icon_correct=0x7f020140;
		public static final int kc_psr_icon_error=0x7f020141;
		public static final int kc_psr_icon_refresh=0x7f020142;
		public static final int kc_psr_icon_touxiang=0x7f020143;
		public static final int kc_psr_logo=0x7f020144;
		public static final int kc_psr_watermark=0x7f020145;
		public static final int layout_bg=0x7f020146;
		public static final int layout_rounded_camera=0x7f020147;
		public static final int left_arrow=0x7f020148;
		public static final int left_big=0x7f020149;
		public static final int left_small=0x7f02014a;
		public static final int left_text_arrow=0x7f02014b;
		public static final int line3x=0x7f02014c;
		public static final int line_pwd=0x7f02014d;
		public static final int linkface_alert_bg=0x7f02014e;
		public static final int linkface_alert_btn_left_pressed=0x7f02014f;
		public static final int linkface_alert_btn_right_pressed=0x7f020150;
		public static final int linkface_alert_btn_single_pressed=0x7f020151;
		public static final int linkface_alertdialog_left_selector=0x7f020152;
		public static final int linkface_alertdialog_right_selector=0x7f020153;
		public static final int linkface_alertdialog_single_selector=0x7f020154;
		public static final int linkface_blink=0x7f020155;
		public static final int linkface_blink1=0x7f020156;
		public static final int linkface_blink2=0x7f020157;
		public static final int linkface_icon_novoice=0x7f020158;
		public static final int linkface_icon_return=0x7f020159;
		public static final int linkface_icon_voice=0x7f02015a;
		public static final int linkface_main_bg=0x7f02015b;
		public static final int linkface_mask_background=0x7f02015c;
		public static final int linkface_mouth=0x7f02015d;
		public static final int linkface_mouth1=0x7f02015e;
		public static final int linkface_mouth2=0x7f02015f;
		public static final int linkface_nod=0x7f020160;
		public static final int linkface_nod1=0x7f020161;
		public static final int linkface_nod2=0x7f020162;
		public static final int linkface_nod3=0x7f020163;
		public static final int linkface_nod4=0x7f020164;
		public static final int linkface_nod5=0x7f020165;
		public static final int linkface_pic_eight=0x7f020166;
		public static final int linkface_pic_eightsolid=0x7f020167;
		public static final int linkface_pic_five=0x7f020168;
		public static final int linkface_pic_fivesolid=0x7f020169;
		public static final int linkface_pic_four=0x7f02016a;
		public static final int linkface_pic_foursolid=0x7f02016b;
		public static final int linkface_pic_nine=0x7f02016c;
		public static final int linkface_pic_ninesolid=0x7f02016d;
		public static final int linkface_pic_one=0x7f02016e;
		public static final int linkface_pic_onesolid=0x7f02016f;
		public static final int linkface_pic_seven=0x7f020170;
		public static final int linkface_pic_sevensolid=0x7f020171;
		public static final int linkface_pic_six=0x7f020172;
		public static final int linkface_pic_sixsolid=0x7f020173;
		public static final int linkface_pic_ten=0x7f020174;
		public static final int linkface_pic_tensolid=0x7f020175;
		public static final int linkface_pic_three=0x7f020176;
		public static final int linkface_pic_threesolid=0x7f020177;
		public static final int linkface_pic_two=0x7f020178;
		public static final int linkface_pic_twosolid=0x7f020179;
		public static final int linkface_round_button=0x7f02017a;
		public static final int linkface_round_shape=0x7f02017b;
		public static final int linkface_trans_bg=0x7f02017c;
		public static final int linkface_yaw=0x7f02017d;
		public static final int linkface_yaw1=0x7f02017e;
		public static final int linkface_yaw2=0x7f02017f;
		public static final int linkface_yaw3=0x7f020180;
		public static final int linkface_yaw4=0x7f020181;
		public static final int linkface_yaw5=0x7f020182;
		public static final int listview_divider_line=0x7f020183;
		public static final int load=0x7f020184;
		public static final int loading=0x7f020185;
		public static final int loan=0x7f020186;
		public static final int loans=0x7f020187;
		public static final int lock=0x7f020188;
		public static final int lock_grey=0x7f020189;
		public static final int locus_arrow=0x7f02018a;
		public static final int locus_line=0x7f02018b;
		public static final int locus_line_bule=0x7f02018c;
		public static final int locus_line_error=0x7f02018d;
		public static final int locus_line_semicircle=0x7f02018e;
		public static final int locus_line_semicircle_error=0x7f02018f;
		public static final int logout=0x7f020190;
		public static final int mailer_icon=0x7f020191;
		public static final int mailer_icon_white=0x7f020192;
		public static final int marriage_icon_desable=0x7f020193;
		public static final int marriage_icon_enable=0x7f020194;
		public static final int mascot=0x7f020195;
		public static final int mask_scanning_id_a=0x7f020196;
		public static final int mask_scanning_id_b=0x7f020197;
		public static final int mentionnow=0x7f020198;
		public static final int menu_bar_background=0x7f020199;
		public static final int message=0x7f02019a;
		public static final int message_cicle=0x7f02019b;
		public static final int mobile_disable=0x7f02019c;
		public static final int mobile_enable=0x7f02019d;
		public static final int money=0x7f02019e;
		public static final int money_in_ico=0x7f02019f;
		public static final int money_in_ico_selected=0x7f0201a0;
		public static final int money_out_ico=0x7f0201a1;
		public static final int money_out_ico_selected=0x7f0201a2;
		public static final int more_green=0x7f0201a3;
		public static final int msg_icon=0x7f0201a4;
		public static final int msg_logo=0x7f0201a5;
		public static final int my_contact=0x7f0201a6;
		public static final int newguidelines=0x7f0201a7;
		public static final int next=0x7f0201a8;
		public static final int nextmini=0x7f0201a9;
		public static final int noselect=0x7f0201aa;
		public static final int notice=0x7f0201ab;
		public static final int opt_btn_front_normal=0x7f0202c1;
		public static final int opt_btn_front_onfoucse=0x7f0202c2;
		public static final int opt_but_cancel_bg=0x7f0201ac;
		public static final int opt_but_confir_bg=0x7f0201ad;
		public static final int orange=0x7f0201ae;
		public static final int orange_circular=0x7f0201af;
		public static final int orange_indicator=0x7f0201b0;
		public static final int other_auth_icon=0x7f0201b1;
		public static final int overdue=0x7f0201b2;
		public static final int pager_bg=0x7f0201b3;
		public static final int pager_circle=0x7f0201b4;
		public static final int pager_talk=0x7f0201b5;
		public static final int passed=0x7f0201b6;
		public static final int path_bg=0x7f0201b7;
		public static final int personal=0x7f0201b8;
		public static final int personal_disable=0x7f0201b9;
		public static final int personal_enable=0x7f0201ba;
		public static final int personal_photo=0x7f0201bb;
		public static final int phone=0x7f0201bc;
		public static final int phone_grey=0x7f0201bd;
		public static final int photo_compare_lyla=0x7f0201be;
		public static final int point_green=0x7f0201bf;
		public static final int point_grey=0x7f0201c0;
		public static final int point_red=0x7f0201c1;
		public static final int process_ok=0x7f0201c2;
		public static final int process_tip=0x7f0201c3;
		public static final int progress_ring=0x7f021600;
		public static final int progressbar=0x7f0201c4;
		public static final int pull_icon_big=0x7f0201c5;
		public static final int pull_load_failed=0x7f0201c6;
		public static final int pull_load_succeed=0x7f0201c7;
		public static final int pull_loading=0x7f0201c8;
		public static final int pull_refresh_failed=0x7f0201c9;
		public static final int pull_refresh_succeed=0x7f0201ca;
		public static final int pull_refreshing=0x7f0201cb;
		public static final int pullup_icon_big=0x7f0201cc;
		public static final int qq=0x7f0201cd;
		public static final int question=0x7f0201ce;
		public static final int qzone=0x7f0201cf;
		public static final int radio_button_text_color=0x7f0201d0;
		public static final int radiobutton_apply_addr=0x7f0201d1;
		public static final int radiobutton_apply_green=0x7f0201d2;
		public static final int radiobutton_reg_clause=0x7f0201d3;
		public static final int recharge=0x7f0201d4;
		public static final int rechargesucceed=0x7f0201d5;
		public static final int rectangle_edit=0x7f0201d6;
		public static final int red_delete=0x7f0201d7;
		public static final int redeem_cards=0x7f0201d8;
		public static final int reg_handerbar=0x7f0201d9;
		public static final int reg_invite=0x7f0201da;
		public static final int reg_lock=0x7f0201db;
		public static final int reg_phone=0x7f0201dc;
		public static final int register=0x7f0201dd;
		public static final int repay_icon=0x7f0201de;
		public static final int repay_tip_logo=0x7f0201df;
		public static final int right_arrow=0x7f0201e0;
		public static final int right_big=0x7f0201e1;
		public static final int right_small=0x7f0201e2;
		public static final int right_text_arrow=0x7f0201e3;
		public static final int ring_blue=0x7f0201e4;
		public static final int rocket=0x7f0201e5;
		public static final int round_btn_orange=0x7f0201e6;
		public static final int round_grey=0x7f0201e7;
		public static final int round_orange=0x7f0201e8;
		public static final int rounded_solid_green=0x7f0201e9;
		public static final int rounded_solid_orange=0x7f0201ea;
		public static final int rounded_solid_red=0x7f0201eb;
		public static final int rounded_solid_white=0x7f0201ec;
		public static final int rounded_stroke_1dp_blue=0x7f0201ed;
		public static final int rounded_stroke_1dp_green=0x7f0201ee;
		public static final int rounded_stroke_1dp_grey=0x7f0201ef;
		public static final int rounded_stroke_1dp_orange=0x7f0201f0;
		public static final int safety=0x7f0201f1;
		public static final int safety_sure=0x7f0201f2;
		public static final int salary_auth_photo_sample=0x7f0201f3;
		public static final int sample_idcard_f=0x7f0201f4;
		public static final int sample_idcard_z=0x7f0201f5;
		public static final int sample_job_approve=0x7f0201f6;
		public static final int sample_student_f=0x7f0201f7;
		public static final int sample_student_z=0x7f0201f8;
		public static final int sample_userphoto=0x7f0201f9;
		public static final int security=0x7f0201fa;
		public static final int security_logo=0x7f0201fb;
		public static final int seeksucceed=0x7f0201fc;
		public static final int select=0x7f0201fd;
		public static final int select_home_activity_low_btn=0x7f0201fe;
		public static final int selectbox=0x7f0201ff;
		public static final int selector_btn_orange=0x7f020200;
		public static final int selector_contact_relationship=0x7f020201;
		public static final int selector_face_cer_start=0x7f020202;
		public static final int selector_face_cer_take_photo_finish=0x7f020203;
		public static final int selector_first_apply_buttom=0x7f020204;
		public static final int selector_select_id_card_bg=0x7f020205;
		public static final int shap_gray_line_border=0x7f020206;
		public static final int shape_contact_relationship_selected=0x7f020207;
		public static final int shape_contact_relationship_unselected=0x7f020208;
		public static final int shape_corner_line=0x7f020209;
		public static final int shape_corner_line_green=0x7f02020a;
		public static final int shape_home_assess_bg=0x7f02020b;
		public static final int shape_home_message_unread_red=0x7f02020c;
		public static final int shape_home_message_unread_white=0x7f02020d;
		public static final int shape_round_white=0x7f02020e;
		public static final int shape_tenor_button_selectable=0x7f02020f;
		public static final int shape_tenor_button_selected=0x7f020210;
		public static final int shape_tenor_button_selectless=0x7f020211;
		public static final int share_icon=0x7f020212;
		public static final int share_none_bg=0x7f020213;
		public static final int shebao=0x7f020214;
		public static final int sina=0x7f020215;
		public static final int sina_disable=0x7f020216;
		public static final int sina_enable=0x7f020217;
		public static final int slt_as_ios7_cancel_bt=0x7f020218;
		public static final int slt_as_ios7_other_bt_bottom=0x7f020219;
		public static final int slt_as_ios7_other_bt_middle=0x7f02021a;
		public static final int slt_as_ios7_other_bt_single=0x7f02021b;
		public static final int slt_as_ios7_other_bt_top=0x7f02021c;
		public static final int sms=0x7f02021d;
		public static final int social_security_auth=0x7f02021e;
		public static final int social_security_unauth=0x7f02021f;
		public static final int ssecurity_disable=0x7f020220;
		public static final int ssecurity_enable=0x7f020221;
		public static final int student_head=0x7f020222;
		public static final int student_select=0x7f020223;
		public static final int submit_result_s=0x7f020224;
		public static final int success_icon=0x7f020225;
		public static final int swore=0x7f020226;
		public static final int systemmessage=0x7f020227;
		public static final int tag_012x=0x7f020228;
		public static final int taobao=0x7f020229;
		public static final int taobao_disable=0x7f02022a;
		public static final int taobao_enable=0x7f02022b;
		public static final int tb_icon_list01=0x7f02022c;
		public static final int tb_icon_list02=0x7f02022d;
		public static final int tb_munion_icon=0x7f02022e;
		public static final int tb_munion_item_selector=0x7f02022f;
		public static final int telephone_logo=0x7f020230;
		public static final int text_orange_check=0x7f020231;
		public static final int text_orange_state=0x7f020232;
		public static final int thumb_dn=0x7f020233;
		public static final int thumb_dn_time=0x7f020234;
		public static final int timeline_green=0x7f020235;
		public static final int toast_bg=0x7f020236;
		public static final int toast_error=0x7f020237;
		public static final int toast_fail=0x7f020238;
		public static final int toast_info=0x7f020239;
		public static final int toast_ok=0x7f02023a;
		public static final int toast_ringor=0x7f02023b;
		public static final int toright=0x7f02023c;
		public static final int trafficboard=0x7f02023d;
		public static final int triangle=0x7f02023e;
		public static final int triangle2=0x7f02023f;
		public static final int triangle3=0x7f020240;
		public static final int umeng_common_gradient_green=0x7f020241;
		public static final int umeng_common_gradient_orange=0x7f020242;
		public static final int umeng_common_gradient_red=0x7f020243;
		public static final int umeng_socialize_action_back=0x7f020244;
		public static final int umeng_socialize_action_back_normal=0x7f020245;
		public static final int umeng_socialize_action_back_selected=0x7f020246;
		public static final int umeng_socialize_at_button=0x7f020247;
		public static final int umeng_socialize_at_normal=0x7f020248;
		public static final int umeng_socialize_at_selected=0x7f020249;
		public static final int umeng_socialize_bind_bg=0x7f02024a;
		public static final int umeng_socialize_button_blue=0x7f02024b;
		public static final int umeng_socialize_button_grey=0x7f02024c;
		public static final int umeng_socialize_button_grey_blue=0x7f02024d;
		public static final int umeng_socialize_button_login=0x7f02024e;
		public static final int umeng_socialize_button_login_normal=0x7f02024f;
		public static final int umeng_socialize_button_login_pressed=0x7f020250;
		public static final int umeng_socialize_button_red=0x7f020251;
		public static final int umeng_socialize_button_red_blue=0x7f020252;
		public static final int umeng_socialize_button_white=0x7f020253;
		public static final int umeng_socialize_button_white_blue=0x7f020254;
		public static final int umeng_socialize_default_avatar=0x7f020255;
		public static final int umeng_socialize_douban_off=0x7f020256;
		public static final int umeng_socialize_douban_on=0x7f020257;
		public static final int umeng_socialize_facebook=0x7f020258;
		public static final int umeng_socialize_fetch_image=0x7f020259;
		public static final int umeng_socialize_follow_check=0x7f02025a;
		public static final int umeng_socialize_follow_off=0x7f02025b;
		public static final int umeng_socialize_follow_on=0x7f02025c;
		public static final int umeng_socialize_google=0x7f02025d;
		public static final int umeng_socialize_light_bar_bg=0x7f02025e;
		public static final int umeng_socialize_light_bar_bg_pad=0x7f02025f;
		public static final int umeng_socialize_location_ic=0x7f020260;
		public static final int umeng_socialize_location_off=0x7f020261;
		public static final int umeng_socialize_location_on=0x7f020262;
		public static final int umeng_socialize_nav_bar_bg=0x7f020263;
		public static final int umeng_socialize_nav_bar_bg_pad=0x7f020264;
		public static final int umeng_socialize_oauth_check=0x7f020265;
		public static final int umeng_socialize_oauth_check_off=0x7f020266;
		public static final int umeng_socialize_oauth_check_on=0x7f020267;
		public static final int umeng_socialize_qq_off=0x7f020268;
		public static final int umeng_socialize_qq_on=0x7f020269;
		public static final int umeng_socialize_qzone_off=0x7f02026a;
		public static final int umeng_socialize_qzone_on=0x7f02026b;
		public static final int umeng_socialize_refersh=0x7f02026c;
		public static final int umeng_socialize_renren_off=0x7f02026d;
		public static final int umeng_socialize_renren_on=0x7f02026e;
		public static final int umeng_socialize_search_icon=0x7f02026f;
		public static final int umeng_socialize_shape_solid_black=0x7f020270;
		public static final int umeng_socialize_shape_solid_grey=0x7f020271;
		public static final int umeng_socialize_share_music=0x7f020272;
		public static final int umeng_socialize_share_pic=0x7f020273;
		public static final int umeng_socialize_share_to_button=0x7f020274;
		public static final int umeng_socialize_share_transparent_corner=0x7f020275;
		public static final int umeng_socialize_share_video=0x7f020276;
		public static final int umeng_socialize_shareboard_item_background=0x7f020277;
		public static final int umeng_socialize_sidebar_normal=0x7f020278;
		public static final int umeng_socialize_sidebar_selected=0x7f020279;
		public static final int umeng_socialize_sidebar_selector=0x7f02027a;
		public static final int umeng_socialize_sina_off=0x7f02027b;
		public static final int umeng_socialize_sina_on=0x7f02027c;
		public static final int umeng_socialize_sms_off=0x7f02027d;
		public static final int umeng_socialize_sms_on=0x7f02027e;
		public static final int umeng_socialize_title_back_bt=0x7f02027f;
		public static final int umeng_socialize_title_back_bt_normal=0x7f020280;
		public static final int umeng_socialize_title_back_bt_selected=0x7f020281;
		public static final int umeng_socialize_title_right_bt=0x7f020282;
		public static final int umeng_socialize_title_right_bt_normal=0x7f020283;
		public static final int umeng_socialize_title_right_bt_selected=0x7f020284;
		public static final int umeng_socialize_title_tab_button_left=0x7f020285;
		public static final int umeng_socialize_title_tab_button_right=0x7f020286;
		public static final int umeng_socialize_title_tab_left_normal=0x7f020287;
		public static final int umeng_socialize_title_tab_left_pressed=0x7f020288;
		public static final int umeng_socialize_title_tab_right_normal=0x7f020289;
		public static final int umeng_socialize_title_tab_right_pressed=0x7f02028a;
		public static final int umeng_socialize_twitter=0x7f02028b;
		public static final int umeng_socialize_tx_off=0x7f02028c;
		public static final int umeng_socialize_tx_on=0x7f02028d;
		public static final int umeng_socialize_wechat=0x7f02028e;
		public static final int umeng_socialize_wechat_gray=0x7f02028f;
		public static final int umeng_socialize_window_shadow_pad=0x7f020290;
		public static final int umeng_socialize_wxcircle=0x7f020291;
		public static final int umeng_socialize_wxcircle_gray=0x7f020292;
		public static final int umeng_socialize_x_button=0x7f020293;
		public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020294;
		public static final int umeng_update_btn_check_off_holo_light=0x7f020295;
		public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020296;
		public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020297;
		public static final int umeng_update_btn_check_on_holo_light=0x7f020298;
		public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020299;
		public static final int umeng_update_button_cancel_bg_focused=0x7f02029a;
		public static final int umeng_update_button_cancel_bg_normal=0x7f02029b;
		public static final int umeng_update_button_cancel_bg_selector=0x7f02029c;
		public static final int umeng_update_button_cancel_bg_tap=0x7f02029d;
		public static final int umeng_update_button_check_selector=0x7f02029e;
		public static final int umeng_update_button_close_bg_selector=0x7f02029f;
		public static final int umeng_update_button_ok_bg_focused=0x7f0202a0;
		public static final int umeng_update_button_ok_bg_normal=0x7f0202a1;
		public static final int umeng_update_button_ok_bg_selector=0x7f0202a2;
		public static final int umeng_update_button_ok_bg_tap=0x7f0202a3;
		public static final int umeng_update_close_bg_normal=0x7f0202a4;
		public static final int umeng_update_close_bg_tap=0x7f0202a5;
		public static final int umeng_update_dialog_bg=0x7f0202a6;
		public static final int umeng_update_title_bg=0x7f0202a7;
		public static final int umeng_update_wifi_disable=0x7f0202a8;
		public static final int uncheck=0x7f0202a9;
		public static final int wechat=0x7f0202aa;
		public static final int weibo=0x7f0202ab;
		public static final int weixin=0x7f0202ac;
		public static final int weixin_circle=0x7f0202ad;
		public static final int alrorex_bg=0x7f0202ae;
		public static final int welcome=0x7f0202af;
		public static final int white_rocket=0x7f0202b0;
		public static final int whitedot=0x7f0202b1;
		public static final int withdrawals=0x7f0202b2;
		public static final int withdrawals_help=0x7f0202b3;
		public static final int withdrawals_success=0x7f0202b4;
		public static final int wld_tag_02x=0x7f0202b5;
		public static final int work_auth_photo_sample=0x7f0202b6;
		public static final int working_class_head=0x7f0202b7;
		public static final int working_class_select=0x7f0202b8;
		public static final int wxcircle=0x7f0202b9;
		public static final int xinyongka=0x7f0202ba;
		public static final int xlistview_arrow=0x7f0202bb;
		public static final int xyd_divider=0x7f0202bc;
		public static final int zhifubao=0x7f0202bd;
		public static final int zhima=0x7f0202be;
		public static final int zhima_disable=0x7f0202bf;
		public static final int zhima_enable=0x7f0202c0;
		public static final int start_tab_line=0x7f021700;
	}

	public static final class anim {
		public static final int ani_bottom_in=0x7f040000;
		public static final int ani_bottom_out=0x7f040001;
		public static final int ani_calcultor_in=0x7f040002;
		public static final int ani_calcultor_out=0x7f040003;
		public static final int ani_dialog_loading=0x7f040004;
		public static final int ani_pop_in=0x7f040005;
		public static final int ani_pop_out=0x7f040006;
		public static final int ani_right_bottom_in=0x7f040007;
		public static final int cv_fade_in=0x7f040008;
		public static final int cv_push_bottom_in_1=0x7f040009;
		public static final int cv_push_left_in=0x7f04000a;
		public static final int cv_push_left_out=0x7f04000b;
		public static final int cv_push_right_in=0x7f04000c;
		public static final int cv_push_right_out=0x7f04000d;
		public static final int delete_btn_hide=0x7f04000e;
		public static final int delete_btn_show=0x7f04000f;
		public static final int error_hide=0x7f040010;
		public static final int error_show=0x7f040011;
		public static final int fade=0x7f040012;
		public static final int hold=0x7f040013;
		public static final int home_page_buttom_out=0x7f040014;
		public static final int home_page_top_in=0x7f040015;
		public static final int kc_psr_dialog_enter=0x7f040016;
		public static final int kc_psr_dialog_exit=0x7f040017;
		public static final int layout_animation=0x7f040018;
		public static final int loading=0x7f040019;
		public static final int push_left_in=0x7f04001a;
		public static final int push_left_out=0x7f04001b;
		public static final int push_right_in=0x7f04001c;
		public static final int push_right_out=0x7f04001d;
		public static final int push_up_in=0x7f04001e;
		public static final int push_up_out=0x7f04001f;
		public static final int reverse_anim=0x7f040020;
		public static final int rotating=0x7f040021;
		public static final int show_yancode=0x7f040022;
		public static final int umeng_socialize_fade_in=0x7f040023;
		public static final int umeng_socialize_fade_out=0x7f040024;
		public static final int umeng_socialize_shareboard_animation_in=0x7f040025;
		public static final int umeng_socialize_shareboard_animation_out=0x7f040026;
		public static final int umeng_socialize_slide_in_from_bottom=0x7f040027;
		public static final int umeng_socialize_slide_out_from_bottom=0x7f040028;
	}

	public static final class animator {
		public static final int in=0x7f050000;
		public static final int out=0x7f050001;
		public static final int timepicker_in=0x7f050002;
		public static final int timepicker_out=0x7f050003;
	}

	public static final class array {
		public static final int auto_bestphoto_count_name=0x7f0c0000;
		public static final int auto_bestphoto_count_value=0x7f0c0001;
		public static final int month_enum=0x7f0c0007;
		public static final int surface_size_name=0x7f0c0002;
		public static final int surface_size_value=0x7f0c0003;
		public static final int time_picker_date=0x7f0c0004;
		public static final int time_picker_hour=0x7f0c0005;
		public static final int week_day=0x7f0c0006;
	}

	public static final class attr {
		public static final int actionSheetBackground=0x7f01002a;
		public static final int actionSheetPadding=0x7f010032;
		public static final int actionSheetStyle=0x7f010029;
		public static final int actionSheetTextSize=0x7f010035;
		public static final int arcColor=0x7f01001c;
		public static final int arcWidth=0x7f01001e;
		public static final int autoPlayDuration=0x7f01000a;
		public static final int background_view=0x7f010045;
		public static final int btn_tag=0x7f010037;
		public static final int cancelButtonBackground=0x7f01002b;
		public static final int cancelButtonMarginTop=0x7f010034;
		public static final int cancelButtonTextColor=0x7f010030;
		public static final int chooseStatusImage=0x7f01003a;
		public static final int circleColor=0x7f01001b;
		public static final int circleWidth=0x7f01001d;
		public static final int circle_color=0x7f01000f;
		public static final int circle_width=0x7f01000e;
		public static final int defaultImage=0x7f01000d;
		public static final int dotCounts=0x7f010038;
		public static final int dot_height=0x7f01003d;
		public static final int dot_space_size=0x7f01003e;
		public static final int dot_with=0x7f01003c;
		public static final int emptyStatusImage=0x7f01003b;
		public static final int fixed_text=0x7f010027;
		public static final int focus_height=0x7f010024;
		public static final int focus_offsetX=0x7f010025;
		public static final int focus_offsetY=0x7f010026;
		public static final int focus_width=0x7f010023;
		public static final int image=0x7f010019;
		public static final int image_tag=0x7f01001a;
		public static final int indicatorMargin=0x7f010009;
		public static final int indicatorPosition=0x7f010007;
		public static final int indicatorShape=0x7f010002;
		public static final int indicatorSpace=0x7f010008;
		public static final int isAutoPlay=0x7f01000c;
		public static final int lineSplitHeight=0x7f01003f;
		public static final int max=0x7f01001f;
		public static final int max_time=0x7f010010;
		public static final int middleSrc=0x7f010017;
		public static final int needAnimotion=0x7f010039;
		public static final int otherButtonBottomBackground=0x7f01002e;
		public static final int otherButtonMiddleBackground=0x7f01002d;
		public static final int otherButtonSingleBackground=0x7f01002f;
		public static final int otherButtonSpacing=0x7f010033;
		public static final int otherButtonTextColor=0x7f010031;
		public static final int otherButtonTopBackground=0x7f01002c;
		public static final int redus_color=0x7f010013;
		public static final int rightLowerSrc=0x7f010018;
		public static final int scrollDuration=0x7f01000b;
		public static final int selectedIndicatorColor=0x7f010000;
		public static final int selectedIndicatorHeight=0x7f010003;
		public static final int selectedIndicatorWidth=0x7f010004;
		public static final int sliding_mode=0x7f010046;
		public static final int sliding_pointer_mode=0x7f010047;
		public static final int splitLineColor=0x7f010043;
		public static final int style=0x7f010020;
		public static final int tag=0x7f010036;
		public static final int text=0x7f010016;
		public static final int textColorFirst=0x7f010040;
		public static final int textColorSecond=0x7f010041;
		public static final int textColorThird=0x7f010042;
		public static final int textGravity=0x7f010044;
		public static final int textSize=0x7f010015;
		public static final int text_color=0x7f010012;
		public static final int text_redus=0x7f010014;
		public static final int text_size=0x7f010011;
		public static final int text_tag=0x7f010028;
		public static final int top_max=0x7f010048;
		public static final int unSelectedIndicatorColor=0x7f010001;
		public static final int unSelectedIndicatorHeight=0x7f010005;
		public static final int unSelectedIndicatorWidth=0x7f010006;
		public static final int unmask_height=0x7f010022;
		public static final int unmask_width=0x7f010021;
	}

	public static final class color {
		public static final int actionsheet_blue=0x7f07001f;
		public static final int alertdialog_line=0x7f07001e;
		public static final int bg_color=0x7f070008;
		public static final int bg_home_amount_circle=0x7f070010;
		public static final int bg_prompt=0x7f070037;
		public static final int black=0x7f070014;
		public static final int btn_back=0x7f07003e;
		public static final int btn_background=0x7f070064;
		public static final int btn_base_of_color=0x7f070050;
		public static final int btn_blue=0x7f07002d;
		public static final int btn_border=0x7f07004c;
		public static final int btn_disable=0x7f07000b;
		public static final int btn_enable_color=0x7f07000a;
		public static final int btn_green=0x7f070032;
		public static final int btn_grey=0x7f07000c;
		public static final int btn_orange=0x7f070026;
		public static final int btn_text_grey=0x7f070035;
		public static final int btn_white=0x7f070034;
		public static final int calculator_bar_ice_blue=0x7f070051;
		public static final int calculator_bar_light_grey=0x7f070011;
		public static final int calculator_btn_bg=0x7f070052;
		public static final int calculator_text_bg=0x7f070053;
		public static final int character=0x7f070067;
		public static final int checkbox=0x7f070039;
		public static final int commit_base_of_color=0x7f070054;
		public static final int commit_base_of_color_text=0x7f070055;
		public static final int darkGray=0x7f070016;
		public static final int dark_graduated=0x7f07000f;
		public static final int dark_orange=0x7f070087;
		public static final int dark_white=0x7f070083;
		public static final int darkgray=0x7f070017;
		public static final int deep_gray=0x7f070084;
		public static final int deep_s_gray=0x7f070089;
		public static final int deep_ss_gray=0x7f07008a;
		public static final int divide_line=0x7f070085;
		public static final int enrolled=0x7f07000d;
		public static final int failed_bg_red=0x7f07005f;
		public static final int failed_red=0x7f07005e;
		public static final int font=0x7f07006b;
		public static final int gesture_bg=0x7f070057;
		public static final int gesture_text=0x7f070058;
		public static final int graduated=0x7f07000e;
		public static final int gray=0x7f070013;
		public static final int gray_background=0x7f070022;
		public static final int gray_timer=0x7f070023;
		public static final int green=0x7f070061;
		public static final int grey=0x7f070062;
		public static final int half_translate=0x7f070082;
		public static final int head_color=0x7f070028;
		public static final int home_grep=0x7f070066;
		public static final int home_line=0x7f070068;
		public static final int home_list=0x7f070069;
		public static final int home_text=0x7f07006a;
		public static final int homepage_title_front_color=0x7f070029;
		public static final int information_ok_text=0x7f070060;
		public static final int kc_psr_line=0x7f070024;
		public static final int kc_psr_trans=0x7f070025;
		public static final int layout_headerbar=0x7f07003b;
		public static final int lightGray=0x7f070020;
		public static final int lightGreen=0x7f070019;
		public static final int lightYellow=0x7f07001a;
		public static final int light_blue=0x7f070031;
		public static final int light_gray=0x7f070086;
		public static final int light_green=0x7f070033;
		public static final int light_orange=0x7f070009;
		public static final int light_s_gray=0x7f070088;
		public static final int light_text_in_home_title=0x7f070078;
		public static final int lightgray=0x7f070018;
		public static final int line_grey=0x7f07003d;
		public static final int link=0x7f070065;
		public static final int loans_background=0x7f070036;
		public static final int lowwhite=0x7f070030;
		public static final int message_unread_bg=0x7f07007d;
		public static final int more_text_back=0x7f070070;
		public static final int more_text_gred=0x7f070071;
		public static final int msg_dot_color=0x7f07002a;
		public static final int orange=0x7f07001b;
		public static final int orange2=0x7f07001c;
		public static final int paymentDetails_green=0x7f070074;
		public static final int personal_bg_gread=0x7f07005d;
		public static final int personal_bg_gred=0x7f07005c;
		public static final int personal_text_blue=0x7f070059;
		public static final int personal_text_gred=0x7f07005b;
		public static final int personal_text_red=0x7f07005a;
		public static final int picker_bar_bg=0x7f07008c;
		public static final int pop_bg=0x7f07004d;
		public static final int progress_background=0x7f070012;
		public static final int push_back_background=0x7f07004e;
		public static final int push_back_title=0x7f07004f;
		public static final int red=0x7f070063;
		public static final int reg_input_bg=0x7f07007e;
		public static final int reg_input_border=0x7f07007f;
		public static final int reg_input_buttom=0x7f070080;
		public static final int reg_orange=0x7f070056;
		public static final int reg_red_text=0x7f070081;
		public static final int repay_detail_background=0x7f07007b;
		public static final int repay_detail_center_line_orange=0x7f07007c;
		public static final int selector_btn_click_text_color=0x7f07009b;
		public static final int selector_contact_relationship_text=0x7f07009c;
		public static final int split_line_gray=0x7f07008b;
		public static final int state_applied=0x7f070075;
		public static final int state_overdue=0x7f070076;
		public static final int state_settled=0x7f070077;
		public static final int system_data_gred=0x7f07006f;
		public static final int system_text_gred=0x7f07006e;
		public static final int tb_munion_item_force=0x7f07008d;
		public static final int text_back=0x7f07006c;
		public static final int text_black=0x7f070005;
		public static final int text_blue=0x7f070044;
		public static final int text_card_cut=0x7f070047;
		public static final int text_card_percent=0x7f070046;
		public static final int text_color=0x7f070021;
		public static final int text_contact_relationship_selected=0x7f070002;
		public static final int text_contact_relationship_unselected=0x7f070003;
		public static final int text_gred=0x7f07006d;
		public static final int text_green=0x7f070043;
		public static final int text_grey=0x7f070040;
		public static final int text_home_asses_wait_gray=0x7f070001;
		public static final int text_home_asses_wait_red=0x7f070000;
		public static final int text_light_blue=0x7f07003f;
		public static final int text_orange=0x7f070045;
		public static final int text_orange_new=0x7f070048;
		public static final int text_prompt=0x7f07003a;
		public static final int text_red=0x7f070007;
		public static final int text_red2=0x7f070027;
		public static final int text_red3=0x7f070042;
		public static final int text_remark=0x7f070038;
		public static final int text_shadow_black=0x7f070041;
		public static final int text_tenor_button_selectable=0x7f070049;
		public static final int text_tenor_button_selected=0x7f07004a;
		public static final int text_tenor_button_selectless=0x7f07004b;
		public static final int text_white=0x7f070004;
		public static final int title_background_grey=0x7f07003c;
		public static final int title_bar_background=0x7f07001d;
		public static final int title_blue=0x7f07002e;
		public static final int top_lable_front_color=0x7f07002c;
		public static final int top_pay_front_color=0x7f07002b;
		public static final int translucent_80_dark=0x7f070006;
		public static final int transparent_background=0x7f070072;
		public static final int transparent_background_white=0x7f070073;
		public static final int umeng_socialize_color_group=0x7f07008f;
		public static final int umeng_socialize_comments_bg=0x7f07008e;
		public static final int umeng_socialize_divider=0x7f070092;
		public static final int umeng_socialize_edit_bg=0x7f070099;
		public static final int umeng_socialize_grid_divider_line=0x7f07009a;
		public static final int umeng_socialize_list_item_bgcolor=0x7f070091;
		public static final int umeng_socialize_list_item_textcolor=0x7f070090;
		public static final int umeng_socialize_text_friends_list=0x7f070095;
		public static final int umeng_socialize_text_share_content=0x7f070096;
		public static final int umeng_socialize_text_time=0x7f070093;
		public static final int umeng_socialize_text_title=0x7f070094;
		public static final int umeng_socialize_text_ucenter=0x7f070098;
		public static final int umeng_socialize_ucenter_bg=0x7f070097;
		public static final int user_info_sub_title_color=0x7f07007a;
		public static final int user_info_view_background=0x7f070079;
		public static final int white=0x7f070015;
		public static final int yaoqing_blue=0x7f07002f;
		public static final int start_tab_text=0x7f071700;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f080005;
		public static final int activity_vertical_margin=0x7f080006;
		public static final int alphabet_size=0x7f08003d;
		public static final int contact_cell_title_size=0x7f080004;
		public static final int contact_relationship_select_button_height=0x7f080001;
		public static final int contact_relationship_select_button_marginRight=0x7f080002;
		public static final int contact_relationship_select_button_width=0x7f080000;
		public static final int contact_relationship_select_textSize=0x7f080003;
		public static final int font_size_large=0x7f080035;
		public static final int font_size_medium=0x7f080033;
		public static final int font_size_medium_50=0x7f080032;
		public static final int font_size_s_large=0x7f080034;
		public static final int font_size_small=0x7f080030;
		public static final int font_size_small1=0x7f080031;
		public static final int font_size_small_30=0x7f08002d;
		public static final int font_size_small_40=0x7f08002e;
		public static final int font_size_small_44=0x7f08002f;
		public static final int font_size_x_large=0x7f080036;
		public static final int font_size_x_large1=0x7f080037;
		public static final int font_size_x_small=0x7f08002c;
		public static final int font_size_xx_large=0x7f080038;
		public static final int font_size_xx_small=0x7f08002b;
		public static final int font_size_xxx_large=0x7f080039;
		public static final int font_size_xxxx_large=0x7f08003a;
		public static final int font_size_xxxxx_large=0x7f08003b;
		public static final int header_emptyview_size=0x7f08001c;
		public static final int header_height=0x7f08001a;
		public static final int historyscore_tb=0x7f080019;
		public static final int kc_psr_space=0x7f08000a;
		public static final int line_height_bid_disturb=0x7f080021;
		public static final int line_height_big=0x7f08001f;
		public static final int line_height_mid=0x7f080020;
		public static final int line_height_mid_orl=0x7f080022;
		public static final int line_height_no_big=0x7f080028;
		public static final int line_height_one_big=0x7f080024;
		public static final int line_height_one_mid=0x7f080025;
		public static final int line_height_one_orl=0x7f080027;
		public static final int line_height_one_small=0x7f080026;
		public static final int line_height_small=0x7f080023;
		public static final int linkface_dialog_notice_dimen=0x7f080009;
		public static final int linkface_note_title=0x7f080008;
		public static final int min_header_size=0x7f08001b;
		public static final int notice_size=0x7f080007;
		public static final int personal_item_height=0x7f08001e;
		public static final int personal_user_height=0x7f08001d;
		public static final int text_size=0x7f08000b;
		public static final int text_size14=0x7f08000f;
		public static final int text_size15=0x7f080010;
		public static final int text_size2=0x7f08000d;
		public static final int text_size3=0x7f08000e;
		public static final int text_size4=0x7f080011;
		public static final int text_size_big=0x7f080012;
		public static final int text_size_big2=0x7f080013;
		public static final int text_size_big3=0x7f080014;
		public static final int text_size_big4=0x7f080015;
		public static final int text_size_big5=0x7f080016;
		public static final int text_size_big6=0x7f080017;
		public static final int text_size_big_rmb=0x7f080018;
		public static final int text_size_title=0x7f08000c;
		public static final int umeng_socialize_pad_window_height=0x7f08003e;
		public static final int umeng_socialize_pad_window_width=0x7f08003f;
		public static final int user_info_title_margin=0x7f080029;
		public static final int user_info_title_text_size=0x7f08002a;
		public static final int wheel_line_split_height=0x7f08003c;
	}
}
