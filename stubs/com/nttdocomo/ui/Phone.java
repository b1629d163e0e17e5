/* Stand-in for the DoJa phone: Phone APP PORT PEER runs APP on typed key codes. */
package com.nttdocomo.ui;

import com.nttdocomo.device.felica.FelicaAdhocListener;
import com.nttdocomo.io.LoopbackObexConnection;

import java.io.*;
import java.net.*;
import java.util.Hashtable;

import javax.microedition.io.Connection;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorAdapter;

public class Phone {
	public static int peer;
	public static Socket link;

	public static void main(String[] args) throws Exception {
		start(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		BufferedReader keys = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = keys.readLine()) != null; )
			input(line);
		System.exit(0);
	}

	public static void start(String app, int port, int peer) throws Exception {
		Phone.peer = peer;
		ImplFactory.registerGCF("obex", new ConnectorAdapter() {
			public Connection open(String name, int mode, boolean timeouts) throws IOException {
				return new LoopbackObexConnection(link);
			}
		});
		// Unlike a real handset, ad hoc FeliCa links arrive here as loopback TCP connections, and
		// each new one replaces link.
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		IApplication application = (IApplication)Class.forName(app).getDeclaredConstructor().newInstance();
		application.start();
		new Thread(() -> {
			try {
				while(true) {
					link = server.accept();
					if(!(application instanceof FelicaAdhocListener)
							|| !((FelicaAdhocListener)application).requestReceived(new Hashtable()))
						link.close();
				}
			}
			catch(IOException e) {}
		}).start();
	}

	/**
	 * Key presses come from typed decimal lines, not from a keypad.
	 */
	public static void input(String line) {
		Canvas canvas = (Canvas)Display.current;
		if(canvas.ime) {
			canvas.ime = false;
			canvas.processIMEEvent(0, line);
		}
		else if(line.matches("\\d+"))
			canvas.processEvent(0, Integer.parseInt(line));
	}
}
