/*
 * Lists forty-six int identifiers for mipmap resources, ascending by name and value, with no gaps
 * from 0x7f0d0000 to 0x7f0d002d. Within this class each value is therefore the first value plus
 * the entry's alphabetical position; paly_back, the twenty-fifth entry, is 0x7f0d0018.
 */
package com.solderio.heart.blessing;

public final class R$mipmap {

	/**
	 * about here is 0x7f0d0000, while R$drawable.about is 0x7f070056. Nineteen names are shared
	 * with R$drawable in this way, each with different values in the two classes.
	 */
	public static final int about=0x7f0d0000;
	public static final int blue_cri=0x7f0d0001;
	public static final int btn_close=0x7f0d0002;
	public static final int btn_home_recording=0x7f0d0003;
	public static final int collect_nor=0x7f0d0004;
	public static final int collect_sel=0x7f0d0005;
	public static final int control_selected=0x7f0d0006;
	public static final int del=0x7f0d0007;
	public static final int del_n=0x7f0d0008;
	public static final int del_s=0x7f0d0009;
	public static final int edit=0x7f0d000a;
	public static final int his_nor=0x7f0d000b;
	public static final int his_play_icon=0x7f0d000c;
	public static final int his_sel=0x7f0d000d;
	public static final int home_nor=0x7f0d000e;
	public static final int home_sel=0x7f0d000f;
	public static final int ic_launcher=0x7f0d0010;
	public static final int ic_launcher_round=0x7f0d0011;
	public static final int icon_back=0x7f0d0012;
	public static final int icon_pull_down=0x7f0d0013;
	public static final int icon_video=0x7f0d0014;
	public static final int me_nor=0x7f0d0015;
	public static final int me_sel=0x7f0d0016;
	public static final int next=0x7f0d0017;
	/**
	 * The paly_ and play_ entries are different resources with distinct values, for example
	 * paly_back at 0x7f0d0018 and play_close at 0x7f0d0021.
	 */
	public static final int paly_back=0x7f0d0018;
	public static final int paly_edit=0x7f0d0019;
	public static final int paly_next=0x7f0d001a;
	public static final int paly_pause=0x7f0d001b;
	public static final int paly_thumb=0x7f0d001c;
	public static final int pic_btn_light=0x7f0d001d;
	public static final int pic_home_bg=0x7f0d001e;
	public static final int pic_home_vip_bg=0x7f0d001f;
	public static final int pic_subscribe_bg=0x7f0d0020;
	public static final int play_close=0x7f0d0021;
	public static final int play_collect=0x7f0d0022;
	public static final int play_love=0x7f0d0023;
	public static final int play_paly=0x7f0d0024;
	public static final int play_share=0x7f0d0025;
	public static final int pr=0x7f0d0026;
	public static final int rate=0x7f0d0027;
	public static final int remove_ads_icon=0x7f0d0028;
	public static final int vip=0x7f0d0029;
	public static final int weight_add=0x7f0d002a;
	public static final int weight_bg=0x7f0d002b;
	public static final int weight_nor=0x7f0d002c;
	public static final int weight_sel=0x7f0d002d;

	private R$mipmap() {}
}
