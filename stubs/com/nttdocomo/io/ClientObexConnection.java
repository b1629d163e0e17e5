/* Stand-in for DoJa's OBEX client. */
package com.nttdocomo.io;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface ClientObexConnection extends Connection {
	void connect() throws IOException;

	void setOperation(int operation);

	void sendRequest() throws IOException;

	int getResponseCode();
}
