/* Stand-in for DoJa's application class. */
package com.nttdocomo.ui;

public abstract class IApplication {
	public abstract void start();
}
