package fr.deli.java.util;

import java.util.ResourceBundle;

/**
 * Replacement of the outside library's bundle: the properties bundle named after a class, read
 * through java.util.ResourceBundle.
 */
public class DresourceBundle {

	private final ResourceBundle bundle;

	private DresourceBundle(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	public static DresourceBundle getBundle(Class<?> cls) {
		return new DresourceBundle(ResourceBundle.getBundle(cls.getName()));
	}

	public String getString(String key) {
		return bundle.getString(key);
	}
}
