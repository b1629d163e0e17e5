/* Stand-in for DoJa's OBEX connection. */
package com.nttdocomo.io;

import javax.microedition.io.StreamConnection;

public interface ObexConnection extends StreamConnection {
	String getName();

	void setName(String name);

	int getContentLength();
}
