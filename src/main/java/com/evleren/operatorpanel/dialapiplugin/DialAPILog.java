package com.evleren.operatorpanel.dialapiplugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class DialAPILog {

	// Writes the error to the plug-in's log, without a dialog
	public static void logErrorNoPopup(String message, Throwable e) {
		// This Status form leaves the code at 0, which the log shows as code=0.
		Activator.getDefault().getLog().log(new Status(IStatus.ERROR, Activator.PLUGIN_ID, message, e));
	}

}
