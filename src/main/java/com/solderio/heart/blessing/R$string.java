/*
 * Lists nine int identifiers for string resources: app_name and eight pickerview_ labels. The
 * values are lookup keys that must be resolved to text through the resources before display.
 */
package com.solderio.heart.blessing;

public final class R$string {

	public static final int app_name=0x7f0f001c;
	public static final int pickerview_cancel=0x7f0f0070;
	public static final int pickerview_day=0x7f0f0071;
	public static final int pickerview_hours=0x7f0f0072;
	public static final int pickerview_minutes=0x7f0f0073;
	public static final int pickerview_month=0x7f0f0074;
	public static final int pickerview_seconds=0x7f0f0075;
	public static final int pickerview_submit=0x7f0f0076;
	public static final int pickerview_year=0x7f0f0077;

	private R$string() {}
}
