package fr.m2m.lib.tools;

/**
 * Replacement of the outside library's thread tools.
 */
public class ToolThread {

	/** Sleeps, ending early without an exception when interrupted. */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		}
	}
}
