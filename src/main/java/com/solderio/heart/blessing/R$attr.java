/*
 * Lists int identifiers for attributes in ascending order of name and value. Each value appears
 * exactly once in an R$styleable array: isIos forms SlideItemLayout, the seven wheelview_ entries
 * form pickerview, and the other fifteen form SeekArc.
 */
package com.solderio.heart.blessing;

public final class R$attr {

	/**
	 * Changing a number here without changing the same number in R$styleable breaks the match
	 * between the two classes. For example, SeekArc_arcColor is 0, and SeekArc[0] is 0x7f030034,
	 * which is this value.
	 */
	public static final int arcColor=0x7f030034;
	public static final int arcWidth=0x7f030036;
	public static final int clockwise=0x7f0300ab;
	public static final int enabled=0x7f030131;
	public static final int isIos=0x7f0301a9;
	public static final int max=0x7f030240;
	public static final int progress=0x7f0302a6;
	public static final int progressColor=0x7f0302a9;
	public static final int progressWidth=0x7f0302aa;
	public static final int rotation=0x7f0302ba;
	public static final int roundEdges=0x7f0302bc;
	public static final int startAngle=0x7f0302e9;
	public static final int sweepAngle=0x7f030305;
	public static final int thumb=0x7f03034a;
	public static final int thumbOffset=0x7f03034d;
	public static final int touchInside=0x7f030373;
	public static final int wheelview_dividerColor=0x7f030394;
	public static final int wheelview_dividerWidth=0x7f030395;
	public static final int wheelview_gravity=0x7f030396;
	public static final int wheelview_lineSpacingMultiplier=0x7f030397;
	public static final int wheelview_textColorCenter=0x7f030398;
	public static final int wheelview_textColorOut=0x7f030399;
	public static final int wheelview_textSize=0x7f03039a;

	private R$attr() {}
}
