/* Stand-in for DoJa's canvas: events come from the terminal. */
package com.nttdocomo.ui;

public abstract class Canvas extends Frame {
	volatile boolean ime;

	public void processEvent(int type, int param) {
	}

	public void processIMEEvent(int type, String text) {
	}

	public Graphics getGraphics() {
		return new Graphics();
	}

	public void imeOn(String text, int displayMode, int inputMode) {
		ime = true;
		System.out.println("IME: " + text);
	}
}
