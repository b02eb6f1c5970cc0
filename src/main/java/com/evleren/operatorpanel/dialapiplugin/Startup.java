/*
 * Implements the workbench early-startup hook with an empty body.
 */
package com.evleren.operatorpanel.dialapiplugin;

import org.eclipse.ui.IStartup;

public class Startup implements IStartup {

	public Startup() {
		
	}
	
	@Override
	public void earlyStartup() {
		// Do nothing.
		
	}

}
