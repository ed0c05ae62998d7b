package fr.deli.javax.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Replacement of the outside library's modal progress monitor: a modal dialog with a message, a
 * note, a progress bar and, when asked, a Cancel button. It ends when the progress reaches its
 * maximum or on Cancel. It pops up as soon as waitEnd is called, whatever popup delays are set.
 */
public class ModalProgressMonitor {

	private final JDialog dialog;

	private final JLabel labelNote;

	private final JProgressBar progressBar;

	private final JPanel panelButton = new JPanel(new FlowLayout(FlowLayout.RIGHT));

	private final int max;

	private boolean ended = false;

	private volatile boolean canceled = false;

	public ModalProgressMonitor(Component parent, String title, String message, String note, int min, int max) {
		this.max = max;
		Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
		if (parent instanceof Window)
			owner = (Window) parent;
		dialog = new JDialog(owner, title, JDialog.ModalityType.APPLICATION_MODAL);
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		labelNote = new JLabel(note == null ? " " : note);
		progressBar = new JProgressBar(min, max);
		JPanel panel = new JPanel(new GridLayout(0, 1, 5, 5));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(new JLabel(message));
		panel.add(labelNote);
		panel.add(progressBar);
		dialog.add(panel, BorderLayout.CENTER);
		dialog.add(panelButton, BorderLayout.SOUTH);
	}

	public void setMillisToDecideToPopup(int millis) {
	}

	public void setMillisToPopup(int millis) {
	}

	public void setNote(final String note) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				labelNote.setText(note);
			}
		});
	}

	public void setIndeterminate(boolean indeterminate) {
		progressBar.setIndeterminate(indeterminate);
	}

	public void setButtonCancel(boolean withCancel) {
		panelButton.removeAll();
		if (withCancel) {
			JButton buttonCancel = new JButton("Cancel");
			buttonCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cancel();
				}
			});
			panelButton.add(buttonCancel);
		}
	}

	/** Reaching the maximum ends the monitor. */
	public void setProgress(final int progress) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressBar.setValue(progress);
			}
		});
		if (progress >= max)
			end();
	}

	/** Ends the monitor as Cancel does. */
	public void cancel() {
		canceled = true;
		end();
	}

	public boolean isCanceled() {
		return canceled;
	}

	/**
	 * Shows the dialog and blocks until the monitor ended or was cancelled. On the event thread the
	 * modal dialog keeps the events going meanwhile.
	 */
	public void waitEnd() {
		Runnable popup = new Runnable() {
			public void run() {
				if (!isEnded()) {
					dialog.pack();
					dialog.setLocationRelativeTo(dialog.getOwner());
					dialog.setVisible(true);
				}
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			popup.run();
			return;
		}
		SwingUtilities.invokeLater(popup);
		synchronized (this) {
			while (!ended) {
				try {
					wait();
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}

	private synchronized boolean isEnded() {
		return ended;
	}

	private void end() {
		synchronized (this) {
			ended = true;
			notifyAll();
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dialog.setVisible(false);
				dialog.dispose();
			}
		});
	}
}
