/*
 * Colour constants for the program; the dark grey paints the main window's background.
 */
package fr.callarex.application;

import java.awt.Color;

/**
 * The program's colours.
 */
public class M2KUI {

	public static final Color DARK_GREY_M2M = new Color(64, 64, 64);
}
