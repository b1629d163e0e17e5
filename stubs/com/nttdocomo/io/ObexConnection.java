/* Stand-in for DoJa's OBEX connection. */
package com.nttdocomo.io;

public interface ObexConnection {
	String getName();

	void setName(String name);

	int getContentLength();
}
