package fr.deli.application.main;

import java.awt.Component;

/**
 * Replacement of the outside library's application base: it keeps the running application and its
 * main window.
 */
public class ApplicationServeur {

	private static ApplicationServeur application;

	private static Component mainComponent;

	protected ApplicationServeur() {
		application = this;
	}

	public static ApplicationServeur getApplication() {
		return application;
	}

	public static Component getMainComponent() {
		return mainComponent;
	}

	public static void setMainComponent(Component component) {
		mainComponent = component;
	}
}
