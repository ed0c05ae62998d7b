/*
 * Measures disk write speed and the link speed of each chassis device, saves the results in the
 * configuration file, then shows them as gauges in a modal dialog. autoTestSystem opens a modal
 * progress monitor and runs the tests on a background thread. The calling thread blocks in waitEnd
 * until the monitor ends, and it saves and displays only when the run was not cancelled. The test
 * thread hands its results back through static fields. Each device is measured by its own
 * ThreadCalculDebit; semaphores release all of them together so their measurements overlap.
 * PanelDebitFactory builds each text row and gauge row.
 */
package fr.callarex.chassisextend;

import fr.deli.application.errtrace.AppliException;
import fr.deli.application.main.ApplicationServeur;
import fr.deli.java.util.DresourceBundle;
import fr.deli.javax.swing.ModalProgressMonitor;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.sequencer.ThreadedDiskWriter;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.application.M2KUI;
import fr.callarex.application.M2k;
import fr.callarex.config.AppPerf;
import fr.callarex.config.ConfigFactory;
import fr.callarex.config.ModulePerf;
import fr.callarex.configextend.ConfigEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.m2kihm.M2kIhm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.text.NumberFormat;
import java.util.concurrent.Semaphore;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SystemTest {


	/**
	 * Flags that choose which tests run: debitDisk for the sequential disk write test, debitUSB
	 * for the per-device link test. With neither set, the test thread still runs and marks the USB
	 * result as not tested.
	 */
	public static class ConsignFlowTest {
		public boolean debitDisk;
		public boolean debitUSB;
	}

	/**
	 * Static, so it is shared by the test thread and the caller. Each call to autoTestSystem
	 * replaces it.
	 */
	private static ModalProgressMonitor progressM;

	/**
	 * Written by the test thread and read by the caller once waitEnd returns. Because these fields
	 * are static, all SystemTest instances share them.
	 */
	private static double debitDisk = 0;
	/**
	 * Sum of the per-device rates, or Double.MAX_VALUE when the test thread ran without the USB
	 * test.
	 */
	private static double debitUSB = 0;
	/**
	 * One entry per chassis device, in the chassis order, filled only when the USB test runs.
	 */
	private static double[] debitUSBParApp;
	private static GenericNativeDevice.TestUSBResult[] resultDebitParApp;
	/**
	 * Used as the title of both the progress monitor and the results dialog. It is null unless
	 * setDialogTitle was called first.
	 */
	private String dialogTitle;

	M2k root;
	DresourceBundle res = DresourceBundle.getBundle(SystemTest.class);

	public SystemTest(M2k root) {
		this.root = root;
	}

	public void autoTestSystem(final ConsignFlowTest consignTests) throws AppliException {

		final String tmpDir = root.getTmpDir();
		// The progress range runs from 1 to 100, and setting progress to 100 ends the monitor.
		progressM = new ModalProgressMonitor(ApplicationServeur.getApplication().getMainComponent(), dialogTitle, res.getString("auto_test_encours"), null, 1, 100);
		// Both delays are zero, so the monitor appears at once.
		progressM.setMillisToDecideToPopup(0);
		progressM.setMillisToPopup(0);

		// The bar is determinate only when the disk test runs, because that test receives the
		// monitor. A run that tests only USB shows an indeterminate bar.
		if (consignTests.debitDisk) {
			progressM.setNote(res.getString("testLaunchedIn") + " : \"" + tmpDir + "\"");
			progressM.setIndeterminate(false);
		} else {
			progressM.setIndeterminate(true);
		}

		progressM.setButtonCancel(true);
		// A progress value of 2 starts the bar before the test thread begins.
		progressM.setProgress(2); // Démarrer la progressBar pour afficher le
		// thread.

		final M2kIhm ihm = M2k.getIhmStatic();

		Thread th = new Thread() {
			public void run() {
				try {
					// Tests.

					int maxVal = 99;
					// maxVal goes to the disk writer together with the monitor. It is 99 when the
					// disk test runs alone and 50 when the USB test follows.
					if (consignTests.debitUSB)
						maxVal = 50;

					if (consignTests.debitDisk) {
						debitDisk = ThreadedDiskWriter.doTestEcritureSequentielle(progressM, maxVal, tmpDir);
					}

					// A cancel during the disk test skips the USB test and the final
					// setProgress(100).
					if (!progressM.isCanceled()) {
						if (consignTests.debitUSB) {
							// Only device 0 sets the note, and only when it is a Panther device.
							// Every device is cast to MS8UsMDeviceEx.
							MS8UsMDeviceEx device = (MS8UsMDeviceEx) ihm.getChassis().getAbstractUsMDevices(0);
							if (ChassisServerEx.isDeviceTypePanther(device.getType())) {
								if (((PantherDevice) device).getConnexionFibre()) {
									progressM.setNote(res.getString("testFibre"));
								} else {
									progressM.setNote(res.getString("testUSB"));
								}
							}
							int nbApp = ihm.getChassis().getAbstractUsMDevicesLength();
							debitUSBParApp = new double[nbApp];
							resultDebitParApp = new GenericNativeDevice.TestUSBResult[nbApp];
							// One measuring thread per device, each wrapping the device at the
							// same index.
							ThreadCalculDebit[] tabThread = new ThreadCalculDebit[nbApp];
							// Thread permettant de lancer tous les tests en
							// parallèle
							for (int i = 0; i < nbApp; i++) {
								tabThread[i] = new ThreadCalculDebit((MS8UsMDeviceEx) ihm.getChassis().getAbstractUsMDevices(i));
								// After start, each thread blocks on its start semaphore before it
								// measures.
								tabThread[i].start();
							}
							// Permet de lancer tous les threads en même temps
							for (int i = 0; i < nbApp; i++) {
								// All threads are released only after every one of them has
								// started, so the devices are measured at the same time.
								tabThread[i].startCalcul();
							}
							// Attend la fin de tous les threads puis somme les
							// débits de chaque appareil
							debitUSB = 0;
							// waitDebitLocal blocks until that device has finished. For example,
							// rates of 18.4 and 12.0 give debitUSB = 30.4.
							for (int i = 0; i < nbApp; i++) {
								debitUSBParApp[i] = tabThread[i].waitDebitLocal();
								resultDebitParApp[i] = tabThread[i].getDebitResult();
								debitUSB += debitUSBParApp[i];
							}

						} else {
							// Marks the USB rate as not measured when only the disk test runs.
							debitUSB = Double.MAX_VALUE;
						}
						// Fin des calculs.
						progressM.setProgress(100);
					}
				} catch (Exception e) {
					// The failure is reported and the monitor ends as cancelled, so nothing is saved.
					new AppliException(e).process();
					progressM.cancel();
				}
			}
		};
		th.start();
		// Blocks the caller until the monitor ends, through progress 100 or cancel. An exception
		// thrown in the test thread cancels it.
		progressM.waitEnd();

		try {
			// Enregistrer les resultats.

			boolean isFibre = false;
			// Saving and the dialog happen only after a completed run. A cancel, or a failure in
			// the test thread, leaves the config file unchanged.
			if (!progressM.isCanceled()) {
				// The type of device 0 is stored as the chassis type.
				int typeElectronique = ihm.getChassis().getAbstractUsMDevices(0).getType();
				ConfigEx cfg = M2k.readConfigFile();

				if (consignTests.debitDisk) {
					// Keeps 90 % of the measured rate, truncated to tenths. For example, 87.37 × 9
					// = 786.33, which truncates to 786 and gives 78.6.
					debitDisk = (int) (debitDisk * 9) / 10D;
					cfg.setDebitDisk(debitDisk);
				}

				cfg.setTypeApp(typeElectronique);
				if (consignTests.debitUSB) {
					int nbApp = ihm.getChassis().getAbstractUsMDevicesLength();
					for (int i = 0; i < nbApp; i++) {
						MS8UsMDeviceEx device = (MS8UsMDeviceEx) ihm.getChassis().getAbstractUsMDevices(i);
						// Reuses the entry that matches this device and device count, or appends a
						// new one.
						AppPerf perf = cfg.getCompatibleAppPerf(device, nbApp);
						if (perf == null) {
							perf = ConfigFactory.createAppPerf();
							cfg.addAppPerfs(perf);
						}

						// TODO vérifier que la config suffit à différencier les différents appareils
						perf.setSerial(device.getNumAppareil());

						perf.setTypeApp(device.getType());
						if (ChassisServerEx.isDeviceTypePanther(device.getType())) {
							if (((PantherDevice) device).getConnexionFibre()) {
								isFibre = true;
								perf.setDebitFibre(debitUSBParApp[i]);
								perf.setFibrePath(device.getDeviceFibrePath());
								// The cut to 90 % applies once, at the first device, and only to a
								// real measured sum. Zero and the Double.MAX_VALUE "not tested"
								// mark are stored unchanged.
								if (i == 0 && debitUSB > 0 && debitUSB != Double.MAX_VALUE) {

									// Example: 30.4 × 9 = 273.6, which truncates to 273 and gives
									// 27.3. The reduced sum is kept in debitUSB, which later feeds
									// the dialog.
									debitUSB = (int) (debitUSB * 9) / 10D;
									cfg.setDebitFibre(debitUSB);
								} else {
									// For the second and later devices, this stores the sum
									// already reduced at index 0 once more.
									cfg.setDebitFibre(debitUSB);
								}
							} else {
								perf.setDebitUsb(debitUSBParApp[i]);
								perf.setUsbPath(device.getDeviceUsbPath());
								// Same rule as for fibre: only a positive, measured sum is cut to
								// 90 %, once.
								if (i == 0 && debitUSB > 0 && debitUSB != Double.MAX_VALUE) {
									debitUSB = (int) (debitUSB * 9) / 10D;
									cfg.setDebitUsb(debitUSB);
								} else {
									cfg.setDebitUsb(debitUSB);
								}
							}
						} else {
							perf.setDebitUsb(debitUSBParApp[i]);
							perf.setUsbPath(device.getDeviceUsbPath());
							// Same rule for devices that are not Panther: only a positive,
							// measured sum is cut to 90 %, once.
							if (i == 0 && debitUSB > 0 && debitUSB != Double.MAX_VALUE) {
								debitUSB = (int) (debitUSB * 9) / 10D;
								cfg.setDebitUsb(debitUSB);
							} else {
								cfg.setDebitUsb(debitUSB);
							}
						}
						perf.setNbAppDuringTest(nbApp);
						if (ChassisServerEx.isDeviceTypePanther(device.getType())) {

							// The module count and the per-module results come from this device's
							// test result, read at the same index i.
							int nbModule = resultDebitParApp[i].getNbModule();
							perf.setNbModule(nbModule);
							PantherDevice pDevice = (PantherDevice) device;
							ModulePerf[] tabModule = new ModulePerf[nbModule];
							for (int indexModule = 0; indexModule < nbModule; indexModule++) {

								tabModule[indexModule] = ConfigFactory.createModulePerf();
								if (pDevice.getConnexionFibre()) {
									tabModule[indexModule].setFibrePath(resultDebitParApp[i].getPathForModule(indexModule));
									tabModule[indexModule].setDebitFibre(resultDebitParApp[i].getDebitForModule(indexModule));
								} else {
									tabModule[indexModule].setUsbPath(resultDebitParApp[i].getPathForModule(indexModule));
									tabModule[indexModule].setDebitUsb(resultDebitParApp[i].getDebitForModule(indexModule));

								}
								// Module serials are paired with the result's modules by index.
								tabModule[indexModule].setSerial(pDevice.getModules()[indexModule].getModule().getEprom().getSerialNumber());
							}
							perf.setModulePerfs(tabModule);
						} else {
							// A device that is not Panther is recorded as one module.
							perf.setNbModule(1);
						}
					}
				}
				// The config is written once, after every device has been recorded.
				M2k.writeConfigFile(cfg);

				// Tableau de dialogue.
				final M2mJPanel panelInfo = new M2mJPanel(new GridBagLayout());
				panelInfo.setBackground(M2KUI.DARK_GREY_M2M);
				panelInfo.setBorder(BorderFactory.createEmptyBorder(10, 20, 20, 10));

				GridBagConstraints gbc = new GridBagConstraints();

				// The dialog is owned by the main application frame.
				final JDialog dialog = new JDialog((JFrame) ApplicationServeur.getMainComponent());

				// objet curPanel
				gbc.gridx = 0;
				gbc.gridy = 0;
				gbc.insets = new Insets(5, 5, 5, 5);
				// First row: the total USB or fibre rate on a 0–40 scale, with the low threshold
				// at 20 and the excellent threshold at 30.
				if (consignTests.debitUSB) {
					PanelDebitFactory panelDebit = new PanelDebitFactory();
					panelDebit.rangeMin = 0;
					panelDebit.rangeMax = 40;
					panelDebit.seuilFaible = 20;
					panelDebit.seuilExcellent = 30;
					if (isFibre) {
						// isFibre is true when any Panther device in the loop above was on fibre.
						panelDebit.initPanels(res.getString("debitFibre"), debitUSB);
					} else {
						panelDebit.initPanels(res.getString("debitUSB"), debitUSB);
					}

					gbc.anchor = GridBagConstraints.NORTHWEST;
					gbc.insets = new Insets(5, 5, 5, 20);
					// The text panel goes in column 0 and the gauge in column 1 of the same grid
					// row.
					panelInfo.add(panelDebit.getPanelValue(), gbc);

					gbc.gridx++;
					gbc.anchor = GridBagConstraints.EAST;
					gbc.insets = new Insets(5, 20, 5, 5);

					panelInfo.add(panelDebit.getPanelJauge(), gbc);

					// objet next Panel
					gbc.gridy++;
					gbc.gridx = 0;
					// Per-device rows appear only when the chassis has more than one device. With
					// a single device they would repeat the total.
					if (debitUSBParApp.length > 1) {
						for (int i = 0; i < debitUSBParApp.length; i++) {
							panelDebit = new PanelDebitFactory();
							panelDebit.rangeMin = 0;
							panelDebit.rangeMax = 40;
							panelDebit.seuilFaible = 20;
							panelDebit.seuilExcellent = 30;

							MS8UsMDeviceEx device = (MS8UsMDeviceEx) ihm.getChassis().getAbstractUsMDevices(i);
							// Each row is labelled with the device number and shows that device's
							// rate before the 90 % cut.
							panelDebit.initPanels(res.getString("App") + " n° " + device.getNumAppareil(), debitUSBParApp[i]);

							gbc.anchor = GridBagConstraints.NORTHWEST;
							gbc.insets = new Insets(5, 5, 5, 20);
							panelInfo.add(panelDebit.getPanelValue(), gbc);

							gbc.gridx++;
							gbc.anchor = GridBagConstraints.EAST;
							gbc.insets = new Insets(5, 20, 5, 5);

							panelInfo.add(panelDebit.getPanelJauge(), gbc);

							// objet next Panel
							gbc.gridy++;
							gbc.gridx = 0;

						}

					}
					// fin objet

				}

				// The disk row uses a 0–150 scale with thresholds 20 and 50. It goes in the next
				// free row, below any USB rows.
				if (consignTests.debitDisk) {
					PanelDebitFactory panelDebit = new PanelDebitFactory();
					panelDebit.rangeMin = 0;
					panelDebit.rangeMax = 150;
					panelDebit.seuilFaible = 20;
					panelDebit.seuilExcellent = 50;
					panelDebit.initPanels(res.getString("debitDisk"), debitDisk);

					gbc.anchor = GridBagConstraints.NORTHWEST;
					gbc.insets = new Insets(5, 5, 5, 20);
					panelInfo.add(panelDebit.getPanelValue(), gbc);

					gbc.gridx++;
					gbc.insets = new Insets(5, 20, 5, 5);
					gbc.anchor = GridBagConstraints.EAST;
					panelInfo.add(panelDebit.getPanelJauge(), gbc);

				}
				JPanel panelFinal = new JPanel(new BorderLayout());
				panelFinal.setBackground(M2KUI.DARK_GREY_M2M);
				
				//affichage du bouton
				JPanel panelOK = new JPanel(new FlowLayout(FlowLayout.RIGHT));
				panelOK.setBackground(M2KUI.DARK_GREY_M2M);
				
				panelOK.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 20));
				JButton buttonOK = new JButton("  OK  ");
				
				buttonOK.setBackground(M2KUI.DARK_GREY_M2M);
				
				buttonOK.addActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e) {
						// Hiding the modal dialog makes setVisible(true) return, and the dialog is
						// then disposed.
						dialog.setVisible(false);
					}
					
				});
				

				panelOK.add(buttonOK);
				panelFinal.add(panelInfo, BorderLayout.CENTER);
				panelFinal.add(panelOK, BorderLayout.SOUTH);
				dialog.setTitle(dialogTitle);
				dialog.getContentPane().setLayout(new FlowLayout());
				dialog.getContentPane().setBackground(M2KUI.DARK_GREY_M2M);
				dialog.add(panelFinal);
				// Modal, so setVisible(true) blocks autoTestSystem until OK is pressed or the
				// dialog is closed.
				dialog.setModal(true);
				dialog.pack();
				dialog.setLocationRelativeTo(null);
				dialog.setAlwaysOnTop(true);

				dialog.setVisible(true);
				dialog.dispose();

			}
		} catch (PropertyVetoException pve) {
			// A veto is reported through AppliException, and the rest of the save and display is
			// skipped.
			new AppliException(pve).process();
		}
	}

	/**
	 * The caller sets the range and threshold fields, then calls initPanels. The getters return
	 * null before initPanels.
	 */
	private class PanelDebitFactory {

		protected double rangeMin = 0;

		// Min =< seuilFaible < seuilExcellent < rangeMax
		protected double seuilFaible = 10;
		/**
		 * The gauge's three equal thirds split at seuilFaible and seuilExcellent.
		 */
		protected double seuilExcellent = 30;

		protected double rangeMax = 39;

		/**
		 * Replaced by initPanels and read by JPanelJauge each time it paints.
		 */
		private double valCour = 32;

		M2mJPanel panelValue;
		M2mJPanel panelJauge;

		public JPanel getPanelValue() {
			return panelValue;
		}

		public JPanel getPanelJauge() {
			return panelJauge;
		}

		/**
		 * Builds two panels: a text line with the label and the rate, and a gauge made of a
		 * gradient bar above a marker strip.
		 */
		public void initPanels(String labelDebit, double value) {

			this.valCour = value;

			panelValue = new M2mJPanel(new FlowLayout(FlowLayout.LEFT, 0, 8));
			panelValue.setBackground(M2KUI.DARK_GREY_M2M);
			NumberFormat nf = NumberFormat.getInstance();
			// One decimal place, in the default locale's number format. For example, 27.3 shows as
			// "27.3" or "27,3".
			nf.setMaximumFractionDigits(1);
			String labelDebitFull = labelDebit + " " + nf.format(value) + " Mo/s.";
			JLabel debit = new JLabel(labelDebitFull, SwingConstants.LEFT);
			setFontForLabel(debit);
			panelValue.add(debit);

			panelJauge = new M2mJPanel(new BorderLayout(0, 0));
			panelJauge.setBackground(M2KUI.DARK_GREY_M2M);
			M2mJPanel panelLabel = new M2mJPanel(new BorderLayout());
			JPanel panelFaible = new JPanelGradient();
			panelLabel.add(panelFaible);
			panelJauge.add(panelLabel, BorderLayout.CENTER);

			// The gradient bar is 400×34 and the marker strip below it is 400×15, so both share
			// the same width scale.
			panelLabel.setPreferredSize(new Dimension(400, 34));

			JPanelJauge panJauge = new JPanelJauge(this);
			panJauge.setBackground(M2KUI.DARK_GREY_M2M);
			panJauge.setPreferredSize(new Dimension(400, 15));
			panelJauge.add(panJauge, BorderLayout.SOUTH);

		}

		public void setFontForLabel(JLabel label) {
			label.setForeground(Color.WHITE);
			label.setFont(label.getFont().deriveFont(12f));
		}

		/**
		 * Fills its whole area with a red-to-amber-to-green gradient and writes the low, average
		 * and high labels at the left, centre and right.
		 */
		private class JPanelGradient extends JPanel {

			private final float[] fraction = new float[] { 0.0f, 0.5f, 1.0f };

			@Override
			public void paint(Graphics g) {
				Graphics2D g2d = (Graphics2D) g;

				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

				// The gradient runs horizontally across the current width, so it stretches when
				// the panel is resized.
				LinearGradientPaint gradient = new LinearGradientPaint(0, 0, getWidth(), 0, fraction, new Color[] { new Color(230, 12, 20), new Color(230, 180, 50), new Color(26, 136, 55) });
				Paint oldPaint = g2d.getPaint();
				g2d.setPaint(gradient);

				g2d.scale(1, 1);
				g2d.fillRect(0, 0, getWidth(), getHeight());

				g2d.setPaint(oldPaint);

				g2d.setFont(g2d.getFont().deriveFont(12f));

				g2d.setFont(g2d.getFont().deriveFont(Font.BOLD));
				// The baseline sits near the vertical centre. For example, a height of 34 and a
				// font height of 15 give 17 + 7 − 5 = 19.
				int y = (getHeight() / 2) + (g2d.getFontMetrics().getHeight() / 2) - 5;
				// paint "Low" Debit
				g2d.setColor(Color.WHITE);
				g2d.drawString(SystemTest.this.res.getString("low"), 30, y);
				// paint "Average" Debit
				String mess = SystemTest.this.res.getString("average");
				int widthMess = g2d.getFontMetrics().stringWidth(mess);
				g2d.drawString(mess, getWidth() / 2 - widthMess / 2, y);

				// paint "High" Debit
				mess = SystemTest.this.res.getString("high");
				widthMess = g2d.getFontMetrics().stringWidth(mess);
				// The high label is right-aligned 30 px from the right edge, matching the 30 px
				// left offset of the low label.
				g2d.drawString(mess, getWidth() - widthMess - 30, y);

			}
		}

		/**
		 * Draws a white triangle under the gradient bar at the position of the peer's current
		 * value.
		 */
		private class JPanelJauge extends JPanel {

			PanelDebitFactory panelPeer;

			public JPanelJauge(PanelDebitFactory panelPeer) {
				super();
				this.panelPeer = panelPeer;
			}

			/**
			 * Maps the value to a fraction from 0 to 1 in three equal thirds. rangeMin to
			 * seuilFaible maps to the first third, seuilFaible to seuilExcellent to the second,
			 * and seuilExcellent to rangeMax to the last. For example, on the USB scale 27.3 gives
			 * (7.3/10 + 1)/3 ≈ 0.577.
			 */
			public double getCurrentPos() {

				double current = panelPeer.valCour;

				if (current < panelPeer.seuilFaible) {
					// valeur entre panelPeer.rangeMin et panelPeer.seuilFaible

					if (current < panelPeer.rangeMin) {
						// Values below rangeMin are pinned to the left end.
						current = panelPeer.rangeMin;
					}
					double val = (current - panelPeer.rangeMin) / (panelPeer.seuilFaible - panelPeer.rangeMin);
					return val / 3;

				} else if (current < panelPeer.seuilExcellent) {
					// valeur entre panelPeer.seuilFaible et
					// panelPeer.seuilExcellent

					double val = (current - panelPeer.seuilFaible) / (panelPeer.seuilExcellent - panelPeer.seuilFaible);
					return (val + 1) / 3;

				} else {
					// valeur entre panelPeer.seuilExcellent et
					// panelPeer.rangeMax

					if (current > panelPeer.rangeMax) {
						// Values above rangeMax, such as Double.MAX_VALUE, are pinned to 1.
						current = panelPeer.rangeMax;
					}
					double val = (current - panelPeer.seuilExcellent) / (panelPeer.rangeMax - panelPeer.seuilExcellent);
					return (val + 2) / 3;

				}
			}

			@Override
			public void paint(Graphics g) {
				super.paint(g);
				Graphics2D g2d = (Graphics2D) g;
				g2d.setColor(Color.WHITE);
				// Converts the fraction to pixels. For example, 0.577 × 400 gives 230.
				int pos = (int) (getCurrentPos() * getWidth());

				int[] posX = new int[3];
				int[] posY = new int[3];
				int delta = 10;
				// Keeps the triangle, which is 10 px wide on each side, inside the panel. A value
				// of 0 is drawn at pos 10.
				if (pos + delta > getWidth())
					pos = getWidth() - delta;
				if (pos - delta < 0)
					pos = delta;

				posX[0] = pos;
				posX[1] = pos - delta;
				posX[2] = pos + delta;
				posY[0] = 0;
				posY[1] = delta;
				posY[2] = delta;

				// The tip is at the top, under the bar, and the base is 10 px below.
				g2d.fillPolygon(posX, posY, 3);
			}

		}

	}

	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}

	/**
	 * Measures one device. semaStart holds the thread until startCalcul, and semaDebitCalculated
	 * hands the result to waitDebitLocal.
	 */
	private class ThreadCalculDebit extends Thread {

		private final MS8UsMDeviceEx appareil;

		GenericNativeDevice.TestUSBResult debitLocal = null;

		Semaphore semaDebitCalculated = new Semaphore(0);

		Semaphore semaStart = new Semaphore(0);

		public ThreadCalculDebit(MS8UsMDeviceEx appareil) {
			this.appareil = appareil;
		}

		@Override
		public void run() {
			M2k.getIhmStatic();
			try {
				// If interrupted while waiting, the thread prints the trace and measures anyway.
				semaStart.acquire();
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			debitLocal = appareil.getDll().testDebitUSB();
			// The release publishes debitLocal to the thread that acquires the semaphore in
			// waitDebitLocal.
			semaDebitCalculated.release();
		}

		public void startCalcul() {
			semaStart.release();
		}

		/**
		 * Blocks until run has stored the result, then returns the device's total rate.
		 */
		public double waitDebitLocal() {
			try {
				semaDebitCalculated.acquire();
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			return debitLocal.getDebitTotal();
		}

		/**
		 * Returns null until run has finished, so callers read it after waitDebitLocal.
		 */
		public GenericNativeDevice.TestUSBResult getDebitResult() {
			return debitLocal;
		}
	}

}
