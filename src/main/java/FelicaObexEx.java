/*
 * Shows the canvas and starts its repaint thread. When an ad hoc request arrives, it accepts the
 * request and runs the canvas's receive loop on a new thread.
 */
import com.nttdocomo.device.felica.FelicaAdhocListener;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.IApplication;

import java.util.Hashtable;


public class FelicaObexEx extends IApplication implements FelicaAdhocListener, Runnable {
	private FelicaObexCanvas canvas;

	public boolean requestReceived(Hashtable params) {
		new Thread(this).start();
		return true;
	}

	public void run() {
		canvas.receiveAdHoc();
	}

	public void start() {
		canvas = new FelicaObexCanvas();
		Display.setCurrent(canvas);
		new Thread(canvas).start();
	}
}
