/*
 * Stand-in for a profile of the operator panel's connection core: it prints
 * the call that the real core would send to the exchange.
 */
package com.evleren.operatorpanel.connectioncoreplugin.model;

public class Profile {

	private Extension selectedOriginatingExtension;

	public Profile(Extension selectedOriginatingExtension) {
		this.selectedOriginatingExtension = selectedOriginatingExtension;
	}

	public Extension getSelectedOriginatingExtension() {
		return selectedOriginatingExtension;
	}

	public void originateInsideAction(String extension, String number, boolean flag) {
		System.out.println("Originate " + extension + " -> " + number);
	}

}
