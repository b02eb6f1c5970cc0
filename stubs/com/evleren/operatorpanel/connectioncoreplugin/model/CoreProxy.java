/*
 * Stand-in for the operator panel's connection core, which can't be had here.
 * Its profiles come from system properties: profile.NAME=EXTENSION.
 */
package com.evleren.operatorpanel.connectioncoreplugin.model;

public class CoreProxy {

	public static CoreProxy getCore() {
		return new CoreProxy();
	}

	public Profile getProfile(String name) {
		String extension = System.getProperty("profile." + name);
		if (extension == null) {
			return null;
		}
		return new Profile(extension.isEmpty() ? null : new Extension(extension));
	}

}
