/*
 * Serves a long text with a link on its first line, and a short text, from a JDK HttpServer on a
 * free loopback port; paths with no context get the server's 404. The Download and GetStringNet
 * tests each try a served path and a missing one. They check errorFlag, err and the result only
 * after the progress dialog has closed.
 */
package ceres.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Download, GetStringNet and InfoNetDialog against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
	private HttpServer server;
	private String base;
	private String longText;
	private Activity activity;

	@Before
	public void setUp() throws IOException {
		StringBuilder text = new StringBuilder("See https://example.com/help\n");
		while (text.length() < 3000) text.append("日本語 text ");
		longText = text.toString();
		// Port 0 lets the system choose a free port; base then uses the port that was actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve("/long", longText);
		serve("/short", "short");
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void serve(String path, String text) {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		server.createContext(path, exchange -> {
			// Sending the byte length, not the character count, gives a fixed-length body that
			// matches the UTF-8 bytes written.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	@After
	public void tearDown() {
		// stop(0) closes the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	/** The background thread dismisses the dialog through the main looper. */
	private static void waitDismissed(Dialog dialog) throws InterruptedException {
		assertTrue(dialog.isShowing());
		// Up to 100 polls, 50 ms apart, give about five seconds; the main looper is idled each
		// time so the posted dismissal can run.
		for (int i = 0; i < 100 && dialog.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialog.isShowing());
	}

	@Test
	public void downloadCopiesTheUrlIntoTheFile() throws Exception {
		File dest = new File(activity.getFilesDir(), "long.txt");
		Download download = new Download(activity);
		download.start(base + "/long", "loading", dest.getPath(), 1);
		waitDismissed(download.progressDialog);
		assertFalse(download.errorFlag);
		assertEquals(longText, new String(Files.readAllBytes(dest.toPath()), StandardCharsets.UTF_8));

		Download missing = new Download(activity);
		missing.start(base + "/missing", "loading", dest.getPath(), 2);
		waitDismissed(missing.progressDialog);
		assertTrue(missing.errorFlag);
		assertNotNull(missing.err);
	}

	@Test
	public void getStringNetReadsTheWholeText() throws Exception {
		GetStringNet get = new GetStringNet(activity);
		get.start(base + "/long", "loading", 1);
		waitDismissed(get.progressDialog);
		assertFalse(get.errorFlag);
		assertEquals(longText, get.recStr);

		GetStringNet missing = new GetStringNet(activity);
		missing.start(base + "/missing", "loading", 2);
		waitDismissed(missing.progressDialog);
		assertTrue(missing.errorFlag);
		assertNotNull(missing.err);
	}

	@Test
	public void infoNetDialogShowsTheTextWithLinksUntilOk() throws Exception {
		InfoNetDialog dialog = new InfoNetDialog(activity, "Info", base + "/long");
		// The text is expected to be filled in the constructor, before show, with the URL on the
		// first line turned into a link.
		assertEquals(longText, dialog.text.getText().toString());
		assertEquals("https://example.com/help", dialog.text.getUrls()[0].getURL());
		dialog.show();
		assertTrue(dialog.isShowing());
		dialog.okBtn.performClick();
		assertFalse(dialog.isShowing());

		// A text this short is expected to keep the dialog from showing at all.
		InfoNetDialog tooShort = new InfoNetDialog(activity, "Info", base + "/short");
		tooShort.show();
		assertFalse(tooShort.isShowing());
	}

	/**
	 * A failed fetch surfaces as an IOException from the constructor, not later at show.
	 */
	@Test(expected = IOException.class)
	public void infoNetDialogThrowsWhenTheFetchFails() throws Exception {
		new InfoNetDialog(activity, "Info", base + "/missing");
	}
}
