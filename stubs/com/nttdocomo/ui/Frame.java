/* Stand-in for DoJa's screen. */
package com.nttdocomo.ui;

public class Frame {
	public static final int SOFT_KEY_1 = 0;

	public void setSoftLabel(int key, String label) {
		System.out.println("[" + label + "]");
	}

	/**
	 * Fixed here; a real phone reports its own screen size.
	 */
	public int getWidth() {
		return 240;
	}

	public int getHeight() {
		return 240;
	}
}
