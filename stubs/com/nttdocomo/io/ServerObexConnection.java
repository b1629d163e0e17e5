/* Stand-in for DoJa's OBEX server. */
package com.nttdocomo.io;

import java.io.IOException;

public interface ServerObexConnection extends ObexConnection {
	void accept() throws IOException;

	void receiveRequest() throws IOException;

	int getOperation();

	void sendResponse(int code) throws IOException;
}
