/*
 * Lists nine int identifiers for dimension resources: four named for audio seek bars and five for
 * the picker view.
 */
package com.solderio.heart.blessing;

public final class R$dimen {

	public static final int audio_course_item_seek_bar_progress_height=0x7f060053;
	public static final int audio_course_item_seek_bar_radius=0x7f060054;
	public static final int audio_seek_bar_thumb_ring_width=0x7f060055;
	public static final int audio_seek_bar_thumb_size=0x7f060056;
	/**
	 * The values are not contiguous (0x7f060056 is followed by 0x7f060198), so one identifier
	 * can't be derived from another by adding an offset.
	 */
	public static final int pickerview_textsize=0x7f060198;
	public static final int pickerview_topbar_btn_textsize=0x7f060199;
	public static final int pickerview_topbar_height=0x7f06019a;
	public static final int pickerview_topbar_padding=0x7f06019b;
	public static final int pickerview_topbar_title_textsize=0x7f06019c;

	private R$dimen() {}
}
