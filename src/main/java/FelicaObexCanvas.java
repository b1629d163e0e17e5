/*
 * Shows one line of text, lets the user edit it through the IME, and exchanges it with another
 * device as an OBEX PUT named "key" over a FeliCa ad hoc link. run repaints every 100 ms and acts
 * on the last key code that processEvent stored: select opens the IME and soft key 1 sends.
 * receiveAdHoc runs on a separate thread and overwrites the shared text field with each received
 * body until a DISCONNECT arrives. Both typed and received text are capped at 255 bytes.
 */
import com.nttdocomo.device.felica.AdhocDataTransfer;
import com.nttdocomo.device.felica.Felica;
import com.nttdocomo.io.FelicaClientObexConnection;
import com.nttdocomo.io.ServerObexConnection;
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Dialog;
import com.nttdocomo.ui.Frame;
import com.nttdocomo.ui.Graphics;

import java.io.DataInputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;


public class FelicaObexCanvas extends Canvas implements Runnable {
	/**
	 * Holds the last key code until run consumes it; -999 means no key is pending.
	 */
	private int		key_event = -999;
	private String 	text      = "";

	public void paint(Graphics g) {
	}

	public void processEvent(int type, int param) {
		// 0: key pressed event
		if(type == 0)
			key_event = param;
	}

	public void processIMEEvent(int type, String str) {
		// 0: input committed
		if(type == 0) {
			// The limit counts bytes in the default encoding, not characters. Input over the limit
			// leaves text unchanged.
			if(str.getBytes().length <= 255)
				text = str;
			else
				showDialog("255バイト以内にして下さい");
		}
	}

	public void receiveAdHoc() {
		ServerObexConnection server_con = null;
		DataInputStream ins = null;

		try {
			server_con = (ServerObexConnection)Connector.open
						("obex:/felicaserver", Connector.READ, true);
			server_con.accept();

			// Handles one request per pass until DISCONNECT. Other operations, and PUTs with any
			// other name, are skipped.
			while(true) {
				server_con.receiveRequest();
				int operation = server_con.getOperation();

				// 130: PUT, 129: DISCONNECT
				if(operation == 130) {
					if(server_con.getName().equals("key")) {
						ins = server_con.openDataInputStream();
						int length = server_con.getContentLength();
						// A negative or oversized length throws into the catch, which closes the
						// connection and ends receiving.
						if(length < 0 || length > 255)
							throw new Exception();
						byte[] b_data = new byte [length];
						ins.readFully(b_data);
						ins.close();
						// Replaces the shared text, so the next repaint in run shows the received
						// value.
						text = new String(b_data);
						// 32: OK
						server_con.sendResponse(32);
					}
				}
				else if(operation == 129) {
					server_con.close();
					break;
				}
			}
		}
		catch(Exception e) {
			// Any failure ends the receive session. Errors while closing are ignored.
			try {
				if(ins != null) 		ins.close();
				if(server_con != null) 	server_con.close();
			}
			catch(Exception ee) {}
		}
	}

	public void run() {
		Graphics g = getGraphics();

		setSoftLabel(Frame.SOFT_KEY_1, "送信");

		while(true) {
			g.lock();

			g.setColor(Graphics.getColorOfName(Graphics.WHITE));
			g.fillRect(0, 0, getWidth(), getHeight());

			g.setColor(Graphics.getColorOfName(Graphics.BLACK));
			g.drawString("決定キーで入力[255バイト以内]：", 0, 12);
			g.drawString(text, 0, 24);

			g.unlock(true);

			// Clearing the code as it is taken means each key press is handled only once.
			int key = key_event;
			key_event = -999;

			// 20: select key, 21: soft key 1
			if(key == 20)
				imeOn(text, 0, 2);
			else if(key == 21)
				sendAdHoc(text.getBytes());

			try {
				Thread.sleep(100);
			} catch(Exception e) {}
		}
	}

	private void sendAdHoc(byte[] text) {
		FelicaClientObexConnection client_con = null;
		OutputStream outs = null;
		AdhocDataTransfer ad = null;
 
		try {
			Felica.open();
			ad = Felica.getAdhocDataTransfer();
			ad.setup("http://app.example/dl/FelicaObexEx.jam", "demo", null);

			String url = "obex:/felicaclient";
			client_con = (FelicaClientObexConnection)Connector.open
						(url, Connector.WRITE, true);
			client_con.connect();
			// 130: PUT
			client_con.setOperation(130);
			client_con.setName("key");
			outs = client_con.openOutputStream();
			outs.write(text);
			outs.close();
			// The body is written and its stream closed before the request is sent.
			client_con.sendRequest();
			// 32: OK
			if(client_con.getResponseCode() != 32)
				throw new Exception();
			// On success, resources are released in this order: connection, ad hoc session, RF
			// power, then Felica.
			client_con.close();
			ad.terminateAdhoc();
			Felica.turnOffRFPower();
			Felica.close();
		}
		catch(Exception e) {
			// Repeats the release for whatever was acquired. The Felica calls run even if open
			// failed.
			try {
				if(outs != null)		outs.close();
				if(client_con != null)	client_con.close();
				if(ad != null)			ad.terminateAdhoc();
				Felica.turnOffRFPower();
				Felica.close();
			}
			catch(Exception ee) {}
		}
	}

	private void showDialog(String str) {
		Dialog dialog = new Dialog(Dialog.DIALOG_ERROR, "エラー");
		dialog.setText(str);
		dialog.show();
	}
}
