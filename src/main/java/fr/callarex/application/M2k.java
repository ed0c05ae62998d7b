/*
 * Starts the program and persists its settings. main shows the connection helper with one default
 * fibre address and exits when the helper found nothing. Otherwise it gathers the Panther modules
 * into one PantherDevice inside a chassis: from PanthersManager after USB or fibre detection, or a
 * single simulated module. It stores that chassis's IHM in a static field, then opens a main frame
 * whose Tools menu runs the system test. readConfigFile and writeConfigFile keep a ConfigEx as
 * java.beans XML at the path that getConfigFile resolves.
 */
package fr.callarex.application;

import fr.deli.application.errtrace.AppliException;
import fr.deli.application.main.ApplicationServeur;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.chassisextend.ConnexionHelper;
import fr.callarex.chassisextend.DeviceDetection;
import fr.callarex.chassisextend.IDeviceDetection;
import fr.callarex.chassisextend.IDeviceIPConfig;
import fr.callarex.chassisextend.PantherIPConfig;
import fr.callarex.chassisextend.SystemTest;
import fr.callarex.configextend.ConfigEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.panther.ConnectedModule;
import fr.callarex.panther.PantherEprom;
import fr.callarex.panther.PantherModule;
import fr.callarex.panther.PanthersManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The program: the connection helper, then the main window over the chassis of the device found.
 */
public class M2k extends ApplicationServeur {

	/**
	 * Private and static, so other classes reach it only through getIhmStatic; it stays null until
	 * main has built the chassis.
	 */
	private static M2kIhm ihm;

	public static M2kIhm getIhmStatic() {
		return ihm;
	}

	/**
	 * @return le dossier temporaire (java.io.tmpdir)
	 */
	public String getTmpDir() {
		return System.getProperty("java.io.tmpdir");
	}

	/**
	 * The config file is the m2k.config setting, m2k-config.xml in the user's folder by default.
	 */
	private static File getConfigFile() {
		// The property is read on every call, so changing m2k.config between a write and a read
		// sends both to the new path.
		return new File(System.getProperty("m2k.config", new File(System.getProperty("user.home"), "m2k-config.xml").getPath()));
	}

	/**
	 * @return the config read from the config file, empty when there is none, once validated
	 */
	public static ConfigEx readConfigFile() throws AppliException {
		ConfigEx cfg = new ConfigEx();
		File file = getConfigFile();
		try {
			if (file.exists()) {
				try (XMLDecoder decoder = new XMLDecoder(new FileInputStream(file))) {
					// A file written by writeConfigFile holds one ConfigEx, which readObject
					// returns as the first object.
					cfg = (ConfigEx) decoder.readObject();
				}
			}
			// validFile runs on both the loaded and the fresh config; its PropertyVetoException,
			// like a read failure, comes out as AppliException.
			cfg.validFile();
		} catch (IOException | PropertyVetoException e) {
			throw new AppliException(e);
		}
		return cfg;
	}

	public static void writeConfigFile(ConfigEx cfg) throws AppliException {
		// FileOutputStream creates or truncates the file, and try-with-resources closes the
		// encoder, which is when the XML is written out.
		try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(getConfigFile()))) {
			encoder.writeObject(cfg);
		} catch (IOException ioe) {
			throw new AppliException(ioe);
		}
	}

	public static void main(String[] args) throws AppliException {
		PantherIPConfig ipConfig = new PantherIPConfig();
		// Offers the helper a single fibre candidate: the default Panther IP and UDP port.
		ipConfig.setSystemIpAddress(IDeviceDetection.DEFAULT_PANTHER_IP);
		ipConfig.setPort(IDeviceDetection.DEFAULT_PANTHER_UDP_PORT);
		List<IDeviceIPConfig> listIpConfig = new ArrayList<>();
		listIpConfig.add(ipConfig);
		// The counts this helper reports decide everything that follows in main.
		ConnexionHelper helper = ConnexionHelper.showConnexionHelper(new DeviceDetection(), listIpConfig);
		// Rien de trouve : fin du programme
		if (helper.getNbAppDetected() == 0)
			System.exit(0);

		// Sur USB, detectUSB a laisse les modules dans PanthersManager.
		PanthersManager manager = PanthersManager.getInstance();
		// After fibre detection the manager is told how many modules to read, then reads them over
		// fibre, replacing the modules it held.
		if (helper.getNbAppFibreDetected() > 0) {
			manager.setNbModuleSimulation(helper.getNbAppFibreDetected());
			manager.detectNbPantherConnected(PanthersManager.CONNEXION_FIBRE);
		}
		ConnectedModule[] modules = manager.getModules();
		// Simulation replaces whatever the manager holds with one module named "Simulation" whose
		// EPROM has serial 0.
		if (helper.getNbAppSimuDetected() > 0)
			modules = new ConnectedModule[] { new ConnectedModule("Simulation", new PantherModule(new PantherEprom(0, false))) };
		// The fibre flag comes only from the fibre count, so USB and simulation both give a USB
		// device; PantherDevice reads modules[0], so the array must not be empty here.
		ihm = new M2kIhm(new ChassisServerEx(new PantherDevice(modules, helper.getNbAppFibreDetected() > 0)));

		// Created only to be handed to SystemTest from the menu listener.
		final M2k m2k = new M2k();
		JMenuItem itemSystemTest = new JMenuItem("System test");
		itemSystemTest.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemTest systemTest = new SystemTest(m2k);
				systemTest.setDialogTitle("System test");
				// Asks the system test to measure both the disk write rate and the USB rate.
				SystemTest.ConsignFlowTest consignTests = new SystemTest.ConsignFlowTest();
				consignTests.debitDisk = true;
				consignTests.debitUSB = true;
				try {
					systemTest.autoTestSystem(consignTests);
				} catch (AppliException ae) {
					// Errors go to AppliException.process on the event thread instead of escaping
					// the listener.
					ae.process();
				}
			}
		});
		JMenu menu = new JMenu("Tools");
		menu.add(itemSystemTest);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menu);
		JFrame frame = new JFrame("M2k");
		frame.setJMenuBar(menuBar);
		frame.getContentPane().setBackground(M2KUI.DARK_GREY_M2M);
		// Closing the main window ends the JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(800, 600);
		frame.setLocationRelativeTo(null);
		// Registers the frame as the application's main component before it is shown.
		setMainComponent(frame);
		frame.setVisible(true);
	}
}
