/*
 * Starts an embedded OSGi framework, starts the plug-in's activator against its bundle context,
 * and talks to local port 50004 over TCP. Standard output is captured in a buffer, so the tests
 * can check both the dial lines that profiles print and the error lines from the log. Each test
 * stops the activator before it ends.
 */
package com.evleren.operatorpanel.dialapiplugin;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ServiceLoader;

import org.junit.Before;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class DialAPITest {

	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Activator activator = new Activator();
	private BundleContext context;

	@Before
	public void start() throws Exception {
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(null);
		framework.start();
		context = framework.getBundleContext();
		// alice resolves to extension 201. bob's empty value gives a profile with no selected
		// extension. carol has no property, so her lookup returns null.
		System.setProperty("profile.alice", "201");
		System.setProperty("profile.bob", "");
		// Autoflush is on so that each println reaches the buffer at once and can be seen by
		// waitFor.
		System.setOut(new PrintStream(out, true));
	}

	private static Socket connect() throws Exception {
		// Tries up to 101 times, 100 ms apart, because the port may open only after start returns.
		// The last failure is rethrown.
		for (int i = 0;; i++) {
			try {
				return new Socket("127.0.0.1", 50004);
			} catch (IOException e) {
				if (i == 100) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
	}

	private void waitFor(String text) throws InterruptedException {
		// Polls up to 100 times, 100 ms apart. The assertion then fails if the text never
		// appeared.
		for (int i = 0; i < 100 && !out.toString().contains(text); i++) {
			Thread.sleep(100);
		}
		assertTrue(out.toString().contains(text));
	}

	@Test
	public void dialsCompleteRequestsOnly() throws Exception {
		ConnectionListener listener = new ConnectionListener();
		listener.shutdown();
		listener.run();
		activator.start(context);
		try (Socket socket = connect()) {
			// Each request ends with a blank line. Of the six requests, only the first and last
			// give a profile and a number that resolve to an extension, so only those two dial.
			socket.getOutputStream().write(("profile:alice\nnumber:5551234\n\n"
					+ "number:1\n\n"
					+ "profile:alice\n\n"
					+ "profile:carol\nnumber:2\n\n"
					+ "profile:bob\nnumber:3\n\n"
					+ "profile:alice\nnumber:4\n\n").getBytes());
			// "-> 4" comes from the last request, so once it appears the exact comparison after
			// stop sees all of the output.
			waitFor("-> 4");
		} finally {
			activator.stop(context);
		}
		assertEquals("Originate 201 -> 5551234\nOriginate 201 -> 4\n", out.toString());
	}

	@Test
	public void stopClosesThePort() throws Exception {
		activator.start(context);
		connect().close();
		activator.stop(context);
		// the port may take a moment to close
		assertThrows(ConnectException.class, () -> {
			for (int i = 0; i < 100; i++) {
				new Socket("127.0.0.1", 50004).close();
				Thread.sleep(100);
			}
		});
	}

	@Test
	public void logsWhenThePortIsTaken() throws Exception {
		// Binds the port first, with a backlog of 1, so that the activator's own listen fails and
		// is logged.
		try (ServerSocket taken = new ServerSocket(50004, 1, InetAddress.getByName("127.0.0.1"))) {
			activator.start(context);
			waitFor("Status ERROR: DialAPIPlugin code=0 Dial API handler could not listen on port:50004");
			activator.stop(context);
		}
	}

}
