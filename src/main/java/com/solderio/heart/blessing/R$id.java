/*
 * Lists int identifiers for ids in ascending order of both value and name, with uppercase names
 * first. Most fields take their value in their declaration. Thirteen are blank finals assigned in
 * the static block, so those thirteen are not compile-time constants. As a result they can't serve
 * as switch case labels, and other classes read them from this class at run time instead of
 * copying the number in.
 */
package com.solderio.heart.blessing;

public final class R$id {
	/**
	 * Uppercase names sort before lowercase ones, so LL_edit_current_weight and Tv_inital_date
	 * come first and hold the lowest values, 0x7f080005 and 0x7f08000f.
	 */
	public static final int LL_edit_current_weight=0x7f080005;
	public static final int Tv_inital_date=0x7f08000f;
	public static final int btnCancel=0x7f08005f;
	public static final int btnSubmit=0x7f080060;
	public static final int center=0x7f080064;
	public static final int content_container=0x7f08007b;
	public static final int day=0x7f080084;
	public static final int edit_pop=0x7f0800a1;
	/**
	 * This blank final gets 0x7f0800a8 in the static block. Because it isn't a constant
	 * expression, a switch statement must compare against it with if tests rather than a case
	 * label.
	 */
	public static final int et_baby_name;
	public static final int et_current=0x7f0800a9;
	public static final int et_inital_weight=0x7f0800aa;
	public static final int fa_start_record=0x7f0800ae;
	public static final int feedback;
	public static final int fl_banner;
	public static final int fragment=0x7f0800bb;
	public static final int fragment_container=0x7f0800bc;
	public static final int hour=0x7f0800cc;
	public static final int iv_add=0x7f0800dc;
	public static final int iv_back=0x7f0800dd;
	public static final int iv_close;
	public static final int iv_collect=0x7f0800df;
	public static final int iv_del=0x7f0800e0;
	public static final int iv_edit=0x7f0800e1;
	public static final int iv_love=0x7f0800e2;
	public static final int iv_next=0x7f0800e3;
	public static final int iv_play=0x7f0800e4;
	public static final int iv_share=0x7f0800e5;
	public static final int iv_weight_bg;
	/**
	 * left, center and right are plain identifiers here; their values follow the same ordering as
	 * every other entry in this class.
	 */
	public static final int left=0x7f0800eb;
	public static final int line_chart=0x7f0800ef;
	public static final int ll_edit_initual_weight=0x7f0800f3;
	public static final int ll_first=0x7f0800f4;
	public static final int ll_vip=0x7f0800f5;
	public static final int ll_weight=0x7f0800f6;
	public static final int min=0x7f08010d;
	public static final int month=0x7f08010f;
	public static final int music=0x7f08012f;
	public static final int outmost_container=0x7f08013f;
	public static final int privacy;
	public static final int rb_boy=0x7f080154;
	public static final int rb_don=0x7f080155;
	public static final int rb_girl=0x7f080156;
	public static final int rb_his=0x7f080157;
	public static final int rb_home=0x7f080158;
	public static final int rb_me=0x7f080159;
	public static final int rb_weight=0x7f08015a;
	public static final int recycler_his=0x7f08015c;
	public static final int recycler_weight=0x7f08015d;
	public static final int rg_gender=0x7f08015f;
	public static final int rg_home=0x7f080160;
	public static final int right=0x7f080161;
	public static final int rl_con=0x7f080165;
	public static final int rv_topbar=0x7f080168;
	public static final int second=0x7f08017d;
	public static final int seekArc=0x7f08017e;
	public static final int seekbar=0x7f08017f;
	public static final int timeView=0x7f0801c6;
	public static final int timepicker=0x7f0801c7;
	public static final int tvTitle=0x7f0801d7;
	public static final int tv_baby_name=0x7f0801d8;
	public static final int tv_cancel=0x7f0801d9;
	public static final int tv_conception=0x7f0801da;
	public static final int tv_continue;
	public static final int tv_date=0x7f0801dc;
	public static final int tv_date_of_conception=0x7f0801dd;
	public static final int tv_done=0x7f0801de;
	public static final int tv_due=0x7f0801df;
	public static final int tv_finish=0x7f0801e0;
	public static final int tv_gained=0x7f0801e1;
	public static final int tv_gender=0x7f0801e2;
	public static final int tv_name=0x7f0801e3;
	public static final int tv_next;
	public static final int tv_pay;
	public static final int tv_start_record=0x7f0801e6;
	public static final int tv_terms_of_use;
	public static final int tv_time=0x7f0801e8;
	public static final int tv_time_dur=0x7f0801e9;
	public static final int tv_title=0x7f0801ea;
	public static final int tv_view_analy;
	public static final int tv_vip=0x7f0801ec;
	public static final int tv_week=0x7f0801ed;
	public static final int tv_weight=0x7f0801ee;
	public static final int tv_your_pregancy;
	public static final int view_close;
	public static final int view_line=0x7f0801f6;
	public static final int web_policy=0x7f0801fd;
	public static final int year=0x7f080202;

	static {
		// Runs once when the class is initialised. Each blank final above must be assigned exactly
		// once here, or the class won't compile. The assigned values keep the ascending order:
		// et_baby_name, 0x7f0800a8, falls between edit_pop at 0x7f0800a1 and et_current at
		// 0x7f0800a9.
		et_baby_name=0x7f0800a8;
		feedback=0x7f0800b0;
		fl_banner=0x7f0800b7;
		iv_close=0x7f0800de;
		iv_weight_bg=0x7f0800e6;
		privacy=0x7f08014f;
		tv_continue=0x7f0801db;
		tv_next=0x7f0801e4;
		tv_pay=0x7f0801e5;
		tv_terms_of_use=0x7f0801e7;
		tv_view_analy=0x7f0801eb;
		tv_your_pregancy=0x7f0801ef;
		view_close=0x7f0801f5;
	}

	/**
	 * The constructor is private and empty, so no instance can be made, and all access goes
	 * through the static fields.
	 */
	private R$id() {}
}
