/* Stand-in for DoJa's ad hoc request listener. */
package com.nttdocomo.device.felica;

import java.util.Hashtable;

public interface FelicaAdhocListener {
	boolean requestReceived(Hashtable params);
}
