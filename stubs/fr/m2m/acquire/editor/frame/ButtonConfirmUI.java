package fr.m2m.acquire.editor.frame;

import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Replacement of the outside library's look of the confirm buttons: the basic button look.
 */
public class ButtonConfirmUI extends BasicButtonUI {

	public static ButtonUI createUI(JComponent c) {
		return new ButtonConfirmUI();
	}
}
