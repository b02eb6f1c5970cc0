/*
 * Reads a client connection line by line and turns each block of profile: and number: lines into
 * an outgoing call. Both values persist across lines until an empty line triggers a dial attempt
 * and resets them, so one connection can carry several requests. The socket is closed when the
 * stream ends or reading fails.
 */
package com.evleren.operatorpanel.dialapiplugin;

import com.evleren.operatorpanel.connectioncoreplugin.model.CoreProxy;
import com.evleren.operatorpanel.connectioncoreplugin.model.Extension;
import com.evleren.operatorpanel.connectioncoreplugin.model.Profile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

public class DialRequestHandler extends Thread {

	private Socket client;
	private BufferedReader in;

	private String profile = null;
	private String number = null;

	public DialRequestHandler(Socket client) {
		this.client = client;
	}

	public void run() {
		try {
			in = new BufferedReader(new InputStreamReader(client.getInputStream()));
			String line = "";
			while ((line = in.readLine()) != null) {
				handleLine(line);
			}

		} catch (IOException e) {
			DialAPILog.logErrorNoPopup("Failed to create buffered reader for dial API connection", e);
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				DialAPILog.logErrorNoPopup("Failed to close dial API request socket", e);
			}
		}

	}

	private void handleLine(String line) {
		if (line.startsWith("profile:")) {
			profile = line.replace("profile:", "");
		} else if (line.startsWith("number:")) {
			number = line.replace("number:", "");
		} else if (line.equals("")) {
			// need to dial
			Profile userProfile = null;
			Extension extension = null;
			// The dial happens only when both values were sent, the profile exists and it has a
			// selected originating extension; otherwise the block is dropped without any message.
			if (profile != null
			&& number != null
			&& (userProfile = CoreProxy.getCore().getProfile(profile)) != null
			&& (extension = userProfile.getSelectedOriginatingExtension()) != null){
				userProfile.originateInsideAction(extension.getExtension(), number,false);
			}
			profile = null;
			number = null;
		}
	}

}
