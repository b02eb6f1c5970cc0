/*
 * Stand-in for the operator panel application that loads the plug-in: it
 * starts an OSGi framework, starts the plug-in as the workbench does and stops
 * both when Enter is pressed.
 */
package com.evleren.operatorpanel;

import com.evleren.operatorpanel.dialapiplugin.Activator;
import com.evleren.operatorpanel.dialapiplugin.Startup;

import java.util.ServiceLoader;

import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class OperatorPanel {

	public static void main(String[] args) throws Exception {
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(null);
		framework.start();
		Activator activator = new Activator();
		activator.start(framework.getBundleContext());
		new Startup().earlyStartup();
		System.in.read();
		activator.stop(framework.getBundleContext());
		framework.stop();
	}

}
