package fr.callarex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

/**
 * Finds the showing windows and components as a user sees them, and clicks.
 */
public class Gui {

	/** Waits for a showing window with this title. */
	public static Window window(String title) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
				if (w.isShowing() && title.equals(t))
					return w;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("No window " + title);
	}

	public static boolean showing(String title) {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof Dialog && title.equals(((Dialog) w).getTitle()))
				return true;
		}
		return false;
	}

	/** The showing button or label of c with this text, or null. */
	public static Component find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (!child.isShowing())
				continue;
			if ((child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
					|| (child instanceof JLabel && text.equals(((JLabel) child).getText())))
				return child;
			if (child instanceof Container) {
				Component found = find((Container) child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Waits for the showing button or label of c with this text. */
	public static Component get(Container c, String text) throws InterruptedException {
		Component found = find(c, text);
		for (int i = 0; i < 100 && found == null; i++) {
			Thread.sleep(20);
			found = find(c, text);
		}
		if (found == null)
			throw new AssertionError("Not showing: " + text);
		return found;
	}

	/** Clicks without waiting, since a click may open a modal window. */
	public static void click(Container c, String text) throws InterruptedException {
		final AbstractButton b = (AbstractButton) get(c, text);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/** Selects a connection of the helper by the radio button beside its label, then Next. */
	public static void choose(Container helper, String label) throws InterruptedException {
		for (Component c : get(helper, label).getParent().getComponents()) {
			if (c instanceof JRadioButton)
				((JRadioButton) c).doClick();
		}
		click(helper, "Next");
	}

	/** Waits until no window with this title is showing. */
	public static void hidden(String title) throws InterruptedException {
		for (int i = 0; i < 200 && showing(title); i++)
			Thread.sleep(50);
		if (showing(title))
			throw new AssertionError("Still showing " + title);
	}
}
