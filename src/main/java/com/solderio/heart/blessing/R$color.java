/*
 * Lists int identifiers for nineteen color resources, one for each name, in ascending order of
 * both name and value.
 */
package com.solderio.heart.blessing;

public final class R$color {

	/**
	 * These ints are lookup keys, not colors: black here is 0x7f050021, and it must be resolved
	 * through the resources before use rather than treated as an ARGB value.
	 */
	public static final int black=0x7f050021;
	public static final int blue_300=0x7f050022;
	public static final int colorAccent=0x7f050034;
	public static final int colorPrimary=0x7f050035;
	public static final int colorPrimaryDark=0x7f050036;
	public static final int default_blue_light=0x7f050037;
	public static final int pickerview_bg_topbar=0x7f0500bf;
	public static final int pickerview_timebtn_nor=0x7f0500c0;
	public static final int pickerview_timebtn_pre=0x7f0500c1;
	public static final int progress_gray=0x7f0500ca;
	public static final int progress_gray_dark=0x7f0500cb;
	public static final int purple_200=0x7f0500cc;
	public static final int purple_500=0x7f0500cd;
	public static final int purple_700=0x7f0500ce;
	public static final int red_400=0x7f0500d0;
	public static final int red_500=0x7f0500d1;
	public static final int teal_200=0x7f0500de;
	public static final int teal_700=0x7f0500df;
	public static final int white=0x7f0500e4;

	private R$color() {}
}
