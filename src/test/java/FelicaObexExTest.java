/* Runs the app on the stand-in phone, plays the other phone and reads the screen. */
import static org.junit.Assert.*;

import com.nttdocomo.ui.Phone;

import java.io.*;
import java.net.*;

import org.junit.Before;
import org.junit.Test;

public class FelicaObexExTest {
	/**
	 * Static so the count keeps rising across tests even though JUnit builds a new instance for
	 * each test.
	 */
	private static int port = 7100;
	private ByteArrayOutputStream screen = new ByteArrayOutputStream();
	/**
	 * Index in the captured screen just past the last match, so await only finds text printed
	 * after it.
	 */
	private int seen;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(screen, true, "UTF-8"));
		// Each test takes two fresh ports: the app listens on port and dials its peer on port + 1.
		port += 2;
		Phone.start("FelicaObexEx", port, port + 1);
	}

	private void await(String text) throws Exception {
		// Polls up to 100 times, 50 ms apart (about five seconds), before failing.
		for(int i = 0; i < 100; i++, Thread.sleep(50)) {
			int at = screen.toString("UTF-8").indexOf(text, seen);
			if(at >= 0) {
				seen = at + text.length();
				return;
			}
		}
		fail("the screen lacks " + text);
	}

	/**
	 * Waits for the IME prompt after key 20 because Phone.input passes text to the IME only while
	 * it is on.
	 */
	private void edit(String text) throws Exception {
		Phone.input("20");
		await("IME: ");
		Phone.input(text);
	}

	/**
	 * Writes operation byte 130, the name, a declared length and the body; tests may declare more
	 * bytes than they send.
	 */
	private void put(DataOutputStream out, int length, String text) throws Exception {
		out.write(130);
		out.writeUTF("key");
		out.writeInt(length);
		out.writeBytes(text);
	}

	@Test
	public void startShowsPromptAndSoftLabel() throws Exception {
		await("[送信]");
		await("決定キーで入力[255バイト以内]：\n");
	}

	@Test
	public void editShowsTextAndRefusesOver255Bytes() throws Exception {
		edit("abc");
		await("abc\n");
		// 256 bytes is one past the limit, and the next IME prompt must still hold abc.
		edit("x".repeat(256));
		await("エラー: 255バイト以内にして下さい");
		Phone.input("20");
		await("IME: abc");
	}

	@Test
	public void sendPutsKeyToPeer() throws Exception {
		// The app dials port + 1 when sending, so this server must exist before key 21 is pressed.
		try(ServerSocket other = new ServerSocket(port + 1)) {
			other.setSoTimeout(5000);
			edit("abc");
			Phone.input("21");
			Socket link = other.accept();
			link.setSoTimeout(5000);
			DataInputStream in = new DataInputStream(link.getInputStream());
			assertEquals(128, in.read());
			assertEquals(130, in.read());
			assertEquals("key", in.readUTF());
			assertEquals("abc", new String(in.readNBytes(in.readInt())));
			// Any reply byte ends sendRequest's wait; the closing 129 is written only by a client
			// connection.
			link.getOutputStream().write(32);
			assertEquals(129, in.read());
		}
	}

	@Test
	public void receiveShowsKeyAndEndsOnOver255Bytes() throws Exception {
		// A null host means loopback, where the app's listener is bound.
		try(Socket link = new Socket((String)null, port)) {
			link.setSoTimeout(5000);
			DataOutputStream out = new DataOutputStream(link.getOutputStream());
			out.write(128);
			// Declares three bytes but sends one, and the rest after a pause, so the screen must
			// wait for the whole body.
			put(out, 3, "a");
			Thread.sleep(100);
			out.writeBytes("bc");
			assertEquals(32, link.getInputStream().read());
			await("abc\n");
			// Declares 256 bytes with none sent; the app must end the link, read here as end of
			// stream.
			put(out, 256, "");
			assertEquals(-1, link.getInputStream().read());
		}
		Phone.input("20");
		await("IME: abc");
	}
}
