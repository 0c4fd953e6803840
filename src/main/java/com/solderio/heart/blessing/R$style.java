/*
 * Lists seven int identifiers for style resources in ascending order of name and value, with
 * uppercase names before lowercase; the private constructor prevents instances.
 */
package com.solderio.heart.blessing;

public final class R$style {

	public static final int AppBarOverlay=0x7f100008;
	public static final int AppTheme=0x7f100009;
	public static final int PopupOverlay=0x7f100102;
	public static final int Theme_RecrodingTest=0x7f1001d7;
	public static final int custom_dialog2=0x7f1002d7;
	public static final int picker_view_scale_anim=0x7f1002d8;
	public static final int picker_view_slide_anim=0x7f1002d9;

	private R$style() {}
}
