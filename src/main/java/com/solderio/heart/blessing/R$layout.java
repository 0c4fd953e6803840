/*
 * Lists int identifiers for twenty-three layout resources in ascending order of name and value.
 * There are gaps in the numbering, for example from base_fragment at 0x7f0b0023 to edit_pop_layout
 * at 0x7f0b0036, so values can't be computed from one another.
 */
package com.solderio.heart.blessing;

public final class R$layout {

	/**
	 * The activity_ entries run in a row from 0x7f0b001c to 0x7f0b0022. Names such as
	 * activity_frist and activity_paly must be used exactly as written.
	 */
	public static final int activity_frist=0x7f0b001c;
	public static final int activity_main=0x7f0b001d;
	public static final int activity_paly=0x7f0b001e;
	public static final int activity_persona_iinfo=0x7f0b001f;
	public static final int activity_privacy_use_of=0x7f0b0020;
	public static final int activity_splsh=0x7f0b0021;
	public static final int activity_vip=0x7f0b0022;
	public static final int base_fragment=0x7f0b0023;
	public static final int edit_pop_layout=0x7f0b0036;
	public static final int his_fragment=0x7f0b0037;
	public static final int home_fragment=0x7f0b0038;
	public static final int include_pickerview_topbar=0x7f0b0039;
	public static final int item_view_sweep=0x7f0b003a;
	public static final int layout_basepickerview=0x7f0b003b;
	public static final int me_fragment=0x7f0b004a;
	public static final int persona_information_layout=0x7f0b006e;
	public static final int pickerview_custom_lunar=0x7f0b006f;
	public static final int pickerview_time=0x7f0b0070;
	public static final int remove_ads_pop_layout=0x7f0b0071;
	public static final int reward_ad_pop_window_layout=0x7f0b0072;
	/**
	 * weight_fragment, weight_layout_iitem and weigth_pop_layout are each looked up by their exact
	 * spelling, so a reference spelled any other way fails to compile.
	 */
	public static final int weight_fragment=0x7f0b0086;
	public static final int weight_layout_iitem=0x7f0b0087;
	public static final int weigth_pop_layout=0x7f0b0088;

	private R$layout() {}
}
