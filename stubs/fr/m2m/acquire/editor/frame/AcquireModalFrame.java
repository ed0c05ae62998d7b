package fr.m2m.acquire.editor.frame;

import fr.m2m.acquire.ui.AcquireColors;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Replacement of the outside library's modal window: a centre that callers replace and a Close
 * button. Close and the window's own close both hide it and call the close listener. The style
 * chose the outside library's frame decoration; this replacement has one look.
 */
public class AcquireModalFrame extends JDialog {

	public interface CloseListener {
		void frameClosed();
	}

	private JComponent center;

	private CloseListener closeListener;

	public AcquireModalFrame(Window owner, String title, int style) {
		super(owner, title, ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		JButton buttonClose = new JButton("Close");
		buttonClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		JPanel panelClose = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panelClose.setBackground(AcquireColors.colorBackground);
		panelClose.add(buttonClose);
		getContentPane().add(panelClose, BorderLayout.SOUTH);
	}

	public void setComponentCenter(JComponent component) {
		if (center != null)
			getContentPane().remove(center);
		center = component;
		getContentPane().add(component, BorderLayout.CENTER);
		getContentPane().revalidate();
	}

	public void setCloseListener(CloseListener closeListener) {
		this.closeListener = closeListener;
	}

	private void close() {
		setVisible(false);
		if (closeListener != null)
			closeListener.frameClosed();
	}
}
