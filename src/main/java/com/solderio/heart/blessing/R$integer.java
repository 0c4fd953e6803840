/*
 * Holds one int identifier, animation_default_duration; the private constructor blocks instances.
 */
package com.solderio.heart.blessing;

public final class R$integer {

	public static final int animation_default_duration=0x7f090002;

	private R$integer() {}
}
