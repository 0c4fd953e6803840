/*
 * Holds four int identifiers for animation resources; the private constructor stops instances, so
 * the fields are read statically.
 */
package com.solderio.heart.blessing;

public final class R$anim {

	public static final int pickerview_dialog_scale_in=0x7f010020;
	public static final int pickerview_dialog_scale_out=0x7f010021;
	public static final int pickerview_slide_in_bottom=0x7f010022;
	public static final int pickerview_slide_out_bottom=0x7f010023;

	private R$anim() {}
}
