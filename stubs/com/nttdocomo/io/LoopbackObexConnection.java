/* Stand-in for the phone's OBEX: operation byte, name, length and body on the ad hoc link. */
package com.nttdocomo.io;

import java.io.*;
import java.net.Socket;

public class LoopbackObexConnection implements ServerObexConnection, FelicaClientObexConnection {
	private DataInputStream in;
	private DataOutputStream out;
	private boolean client;
	private int operation;
	private String name;
	private int length;
	private ByteArrayOutputStream output = new ByteArrayOutputStream();
	private int response;

	public LoopbackObexConnection(Socket link) throws IOException {
		in = new DataInputStream(link.getInputStream());
		out = new DataOutputStream(link.getOutputStream());
	}

	/**
	 * Writes one byte and returns without reading a reply, whereas an OBEX CONNECT waits for the
	 * server's response.
	 */
	public void connect() throws IOException {
		client = true;
		out.write(128);
	}

	public void accept() throws IOException {
		in.read();
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public int getOperation() {
		return operation;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getContentLength() {
		return length;
	}

	public OutputStream openOutputStream() {
		return output;
	}

	public DataOutputStream openDataOutputStream() {
		return new DataOutputStream(output);
	}

	public InputStream openInputStream() {
		return new FilterInputStream(in) {
			public void close() {
			}
		};
	}

	public DataInputStream openDataInputStream() {
		return new DataInputStream(openInputStream());
	}

	public void sendRequest() throws IOException {
		out.write(operation);
		out.writeUTF(name);
		out.writeInt(output.size());
		output.writeTo(out);
		response = in.read();
	}

	public int getResponseCode() {
		return response;
	}

	public void receiveRequest() throws IOException {
		operation = in.read();
		if(operation != 129) {
			name = in.readUTF();
			length = in.readInt();
		}
	}

	public void sendResponse(int code) throws IOException {
		out.write(code);
	}

	public void close() throws IOException {
		if(client)
			out.write(129);
		out.close();
	}
}
