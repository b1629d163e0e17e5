/* Stand-in for the FeliCa ad hoc link: a loopback socket. */
package com.nttdocomo.device.felica;

import com.nttdocomo.ui.Phone;

import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;

public class AdhocDataTransfer {
	public void setup(String adfURL, String command, Hashtable params) throws IOException {
		Phone.link = new Socket((String)null, Phone.peer);
	}

	public void terminateAdhoc() throws IOException {
		Phone.link.close();
	}
}
