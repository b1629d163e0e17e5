/* Stand-in for the phone's FeliCa chip. */
package com.nttdocomo.device.felica;

public class Felica {
	public static void open() {
	}

	public static AdhocDataTransfer getAdhocDataTransfer() {
		return new AdhocDataTransfer();
	}

	public static void turnOffRFPower() {
	}

	public static void close() {
	}
}
