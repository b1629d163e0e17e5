/* Stand-in for DoJa's graphics: prints the strings drawn when they change. */
package com.nttdocomo.ui;

public class Graphics {
	public static final int WHITE = 0xFFFFFF;
	public static final int BLACK = 0;

	private String frame;
	private String last;

	/**
	 * Returns the name unchanged rather than the phone's color for it.
	 */
	public static int getColorOfName(int name) {
		return name;
	}

	public void setColor(int color) {
	}

	public void fillRect(int x, int y, int width, int height) {
	}

	public void drawString(String str, int x, int y) {
		frame += str + "\n";
	}

	public void lock() {
		frame = "";
	}

	public void unlock(boolean forced) {
		if(!frame.equals(last))
			System.out.print(last = frame);
	}
}
