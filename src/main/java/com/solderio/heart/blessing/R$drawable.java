/*
 * Lists int identifiers for drawable resources in ascending order of name and value, with gaps
 * between some values. Nineteen of these names also appear in R$mipmap with different numbers. The
 * class named in a reference therefore decides which resource is loaded, and swapping R$drawable
 * for R$mipmap silently points at another resource.
 */
package com.solderio.heart.blessing;

public final class R$drawable {

	/**
	 * For example, about is 0x7f070056 here but 0x7f0d0000 in R$mipmap; the two are separate
	 * resources even though the names match.
	 */
	public static final int about=0x7f070056;
	public static final int btn_home_recording=0x7f07005d;
	public static final int collect_nor=0x7f070062;
	public static final int collect_sel=0x7f070063;
	public static final int current_left_ic=0x7f070064;
	public static final int done_bg=0x7f07006a;
	public static final int edit_me_bg=0x7f07006b;
	public static final int edit_pop_bg=0x7f07006c;
	public static final int edit_pop_edit_bg=0x7f07006d;
	public static final int first_next_btn_enable=0x7f07006e;
	public static final int first_next_btn_nor=0x7f07006f;
	public static final int frist_next_bg_sel=0x7f070070;
	public static final int gender_recycler_bg=0x7f070071;
	public static final int his_item_bg=0x7f070072;
	public static final int his_nor=0x7f070073;
	public static final int his_sel=0x7f070074;
	/**
	 * his_selector, home_selector, me_selector and weight_selector each sit beside _nor and _sel
	 * entries with the same stem. All three are separate identifiers, so code must pick the one it
	 * needs by its exact name.
	 */
	public static final int his_selector=0x7f070075;
	public static final int home_nor=0x7f070076;
	public static final int home_sel=0x7f070077;
	public static final int home_selector=0x7f070078;
	/**
	 * ic_launcher and ic_launcher_round exist both here and in R$mipmap, and each pair has
	 * different values.
	 */
	public static final int ic_launcher=0x7f07007b;
	public static final int ic_launcher_background=0x7f07007c;
	public static final int ic_launcher_foreground=0x7f07007d;
	public static final int ic_launcher_round=0x7f07007e;
	public static final int icon=0x7f070083;
	public static final int me_nor=0x7f07008e;
	public static final int me_sel=0x7f07008f;
	public static final int me_selector=0x7f070090;
	public static final int next=0x7f07009c;
	public static final int pic_home_bg=0x7f0700a9;
	public static final int pic_home_vip_bg=0x7f0700aa;
	public static final int play=0x7f0700ab;
	public static final int recommen_left_ic=0x7f0700ac;
	public static final int recording_time_dot=0x7f0700ad;
	public static final int remove_ads_bg=0x7f0700ae;
	/**
	 * The four scrubber_control_ entries hold consecutive values, 0x7f0700af to 0x7f0700b2. Other
	 * code should still refer to each one by name and not by offset, because most neighbouring
	 * entries here have gaps.
	 */
	public static final int scrubber_control_disabled_holo=0x7f0700af;
	public static final int scrubber_control_focused_holo=0x7f0700b0;
	public static final int scrubber_control_normal_holo=0x7f0700b1;
	public static final int scrubber_control_pressed_holo=0x7f0700b2;
	public static final int seek_arc_control_selector=0x7f0700b3;
	public static final int seekbar_bg=0x7f0700b4;
	public static final int selector_pickerview_btn=0x7f0700b5;
	public static final int sex_text_color_selector=0x7f0700b6;
	public static final int start_bg=0x7f0700b7;
	public static final int title_bg=0x7f0700b9;
	public static final int vip=0x7f0700bc;
	public static final int vip_btn_bg=0x7f0700bd;
	public static final int vip_icon_bg=0x7f0700be;
	public static final int week_bg=0x7f0700bf;
	public static final int week_item_bg=0x7f0700c0;
	public static final int weight_add=0x7f0700c1;
	public static final int weight_nor=0x7f0700c2;
	public static final int weight_pop_layout_bg=0x7f0700c3;
	public static final int weight_sel=0x7f0700c4;
	public static final int weight_selector=0x7f0700c5;

	private R$drawable() {}
}
