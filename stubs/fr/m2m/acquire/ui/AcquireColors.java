package fr.m2m.acquire.ui;

import java.awt.Color;

/**
 * Replacement of the outside library's colours: the dark background of the acquisition windows.
 */
public class AcquireColors {

	public static final Color colorBackground = new Color(44, 52, 64);
}
