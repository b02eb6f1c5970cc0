/*
 * Listens on the loopback address at a fixed port and starts one DialRequestHandler thread for
 * each accepted connection. Both fields are volatile because shutdown runs on a different thread
 * from the accept loop.
 */
package com.evleren.operatorpanel.dialapiplugin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

public class ConnectionListener extends Thread {
	private volatile ServerSocket serverSocket;
	private volatile boolean run = true;
	private static final int BIND_PORT = 50004;
	private static final String BIND_IP = "127.0.0.1";

	public void run() {
		try {
			serverSocket = new ServerSocket();
			serverSocket.bind(new InetSocketAddress(BIND_IP, BIND_PORT));
		} catch (IOException e) {
			DialAPILog.logErrorNoPopup("Dial API handler could not listen on port:" + BIND_PORT, e);
		}

		try {
			while (run) {
				new DialRequestHandler(serverSocket.accept()).start();
			}
			serverSocket.close();
		} catch (IOException e) {
			// accept fails once the socket has been closed or could not be bound
			return;
		}
	}

	/**
	 * Clearing run alone would not wake a blocked accept; closing the socket makes accept throw,
	 * which ends run.
	 */
	public void shutdown() {
		run = false;
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
			DialAPILog.logErrorNoPopup("Failed to close dial API listening socket",e);
		}
	}

}
