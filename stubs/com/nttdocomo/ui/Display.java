/* Stand-in for DoJa's display. */
package com.nttdocomo.ui;

public class Display {
	static Frame current;

	public static void setCurrent(Frame frame) {
		current = frame;
	}
}
