/*
 * Groups the attribute identifiers from R$attr into three arrays, SeekArc, SlideItemLayout and
 * pickerview. Each array is followed by int constants that give the position of one attribute
 * within it. Each array is in ascending order, and the suffix of each constant names the attribute
 * at that position.
 */
package com.solderio.heart.blessing;

public final class R$styleable {

	/**
	 * Holds fifteen values in ascending order. SeekArc[SeekArc_progress] is SeekArc[5], which is
	 * 0x7f0302a6, the same as R$attr.progress. Reordering this array without renumbering the index
	 * constants below would read the wrong attribute.
	 */
	public static final int[] SeekArc={
		0x7f030034, 0x7f030036, 0x7f0300ab, 0x7f030131, 
		0x7f030240, 0x7f0302a6, 0x7f0302a9, 0x7f0302aa, 
		0x7f0302ba, 0x7f0302bc, 0x7f0302e9, 0x7f030305, 
		0x7f03034a, 0x7f03034d, 0x7f030373
	};
	public static final int SeekArc_arcColor=0;
	public static final int SeekArc_arcWidth=1;
	public static final int SeekArc_clockwise=2;
	public static final int SeekArc_enabled=3;
	public static final int SeekArc_max=4;
	public static final int SeekArc_progress=5;
	public static final int SeekArc_progressColor=6;
	public static final int SeekArc_progressWidth=7;
	public static final int SeekArc_rotation=8;
	public static final int SeekArc_roundEdges=9;
	public static final int SeekArc_startAngle=10;
	public static final int SeekArc_sweepAngle=11;
	public static final int SeekArc_thumb=12;
	public static final int SeekArc_thumbOffset=13;
	public static final int SeekArc_touchInside=14;
	public static final int[] SlideItemLayout={
		0x7f0301a9
	};
	public static final int SlideItemLayout_isIos=0;
	public static final int[] pickerview={
		0x7f030394, 0x7f030395, 0x7f030396, 0x7f030397, 
		0x7f030398, 0x7f030399, 0x7f03039a
	};
	/**
	 * pickerview_wheelview_textSize is 6, the last slot, which holds 0x7f03039a, equal to
	 * R$attr.wheelview_textSize.
	 */
	public static final int pickerview_wheelview_dividerColor=0;
	public static final int pickerview_wheelview_dividerWidth=1;
	public static final int pickerview_wheelview_gravity=2;
	public static final int pickerview_wheelview_lineSpacingMultiplier=3;
	public static final int pickerview_wheelview_textColorCenter=4;
	public static final int pickerview_wheelview_textColorOut=5;
	public static final int pickerview_wheelview_textSize=6;

	private R$styleable() {}
}
