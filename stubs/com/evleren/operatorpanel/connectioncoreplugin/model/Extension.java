/*
 * Stand-in for an extension of the operator panel's connection core.
 */
package com.evleren.operatorpanel.connectioncoreplugin.model;

public class Extension {

	private String extension;

	public Extension(String extension) {
		this.extension = extension;
	}

	public String getExtension() {
		return extension;
	}

}
