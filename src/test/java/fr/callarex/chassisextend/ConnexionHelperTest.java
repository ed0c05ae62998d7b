/*
 * Runs the connection helper on its own, without the rest of the program. showHelper starts
 * showConnexionHelper on a separate thread inside a FutureTask and waits for the "No Panther
 * connected" window. Each test drives one page, and the future's result gives the detection
 * counts. The panther.usb and panther.fibre properties decide what answers; closeHelper clears
 * both and closes the helper if a test left it open. The adapter tests run the helper in a child
 * JVM, through this class's main, with a hosts file of their own to control name lookups.
 */
package fr.callarex.chassisextend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.callarex.Gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConnexionHelperTest {

	/**
	 * Completes with the helper once a choice or a successful detection closes it; isDone tells
	 * whether the helper is still open.
	 */
	private FutureTask<ConnexionHelper> helper;

	private Window frame;

	@Before
	public void showHelper() throws Exception {
		PantherIPConfig config = new PantherIPConfig();
		config.setSystemIpAddress(IDeviceDetection.DEFAULT_PANTHER_IP);
		config.setPort(IDeviceDetection.DEFAULT_PANTHER_UDP_PORT);
		final List<IDeviceIPConfig> list = new ArrayList<>();
		list.add(config);
		helper = new FutureTask<>(new Callable<ConnexionHelper>() {
			public ConnexionHelper call() {
				// Blocks until the helper closes, so it must not run on the test thread that
				// clicks it.
				return ConnexionHelper.showConnexionHelper(new DeviceDetection(), list);
			}
		});
		new Thread(helper).start();
		frame = Gui.window("No Panther connected");
	}

	@After
	public void closeHelper() throws Exception {
		System.clearProperty("panther.usb");
		System.clearProperty("panther.fibre");
		// get waits at most 10 seconds, so a helper that never closes fails the test with a
		// timeout instead of blocking the suite.
		if (!helper.isDone())
			Gui.click(frame, "Close");
		helper.get(10, TimeUnit.SECONDS);
	}

	/** Runs one detection and checks its popup; closing it ends the helper when something was found. */
	private void detect(String button, String title, String message) throws InterruptedException {
		// Waits until the popup is hidden so the next detection in the same test opens a fresh
		// popup.
		Gui.click(frame, button);
		Window popup = Gui.window(title);
		Gui.get(popup, message);
		Gui.click(popup, "Close");
		Gui.hidden(title);
	}

	@Test
	public void usbRetryUntilModulesAnswer() throws Exception {
		Gui.click(frame, "Next");
		// With panther.usb unset nothing answers, and the helper stays open after the popup
		// closes.
		detect("Retry", "USB detection", "No device connected.");
		assertTrue(frame.isShowing());
		assertFalse(helper.isDone());

		System.setProperty("panther.usb", "2");
		// Two modules now answer; closing the popup ends the helper with 2 USB devices counted in
		// the total.
		detect("Retry", "USB detection", "Device detected, press Close to continue.");
		ConnexionHelper result = helper.get(10, TimeUnit.SECONDS);
		assertEquals(2, result.getNbAppUSBDetected());
		assertEquals(2, result.getNbAppDetected());
	}

	/** The Network IP label shows the selected adapter's address. */
	private String adapterAddress() throws Exception {
		JLabel labelIP = null;
		// The last JLabel beside the "Network IP : " caption is the one that holds the address.
		for (Component c : Gui.get(frame, "Network IP : ").getParent().getComponents()) {
			if (c instanceof JLabel)
				labelIP = (JLabel) c;
		}
		String adapter = (String) findCombo(frame).getSelectedItem();
		List<String> addresses = new ArrayList<>();
		// Collects every address of the interfaces whose display name matches the selected
		// adapter; the label must show one of them.
		for (NetworkInterface nw : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			if (nw.getDisplayName().equals(adapter))
				for (InetAddress adr : Collections.list(nw.getInetAddresses()))
					addresses.add(adr.getHostAddress());
		}
		assertTrue(addresses.contains(labelIP.getText()));
		return labelIP.getText();
	}

	/**
	 * Depth-first search for the first showing combo box; returns null when none is showing.
	 */
	private static JComboBox<?> findCombo(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JComboBox && child.isShowing())
				return (JComboBox<?>) child;
			JComboBox<?> combo = child instanceof Container ? findCombo((Container) child) : null;
			if (combo != null)
				return combo;
		}
		return null;
	}

	@Test
	public void fibreDetectProbesTheAdapterSubnet() throws Exception {
		Gui.choose(frame, "Optical fiber connection");
		String address = adapterAddress();
		// The last host address of the subnet
		System.setProperty("panther.fibre", address.substring(0, address.lastIndexOf('.')) + ".254:15560");
		// Detect is pressed without typing an address, so finding the .254 host shows that the
		// helper probed the adapter's subnet.
		detect("Detect", "Optical fiber detection", "Device detected, press Close to continue.");
		assertEquals(1, helper.get(10, TimeUnit.SECONDS).getNbAppFibreDetected());
	}

	@Test
	public void fibreRetryProbesTheTypedAddress() throws Exception {
		Gui.choose(frame, "Optical fiber connection");
		String panther = adapterAddress().replaceAll("\\d+$", "7");
		System.setProperty("panther.fibre", panther + ":15560");
		detect("Retry", "Optical fiber detection", "No device connected.");
		assertFalse(helper.isDone());

		// Component 2 of the caption's parent is the IP field, which starts on the default Panther
		// IP.
		JTextField textIP = (JTextField) Gui.get(frame, "Panther IP : ").getParent().getComponent(2);
		assertEquals(IDeviceDetection.DEFAULT_PANTHER_IP, textIP.getText());
		// Typing the answering address makes the next Retry find the device.
		textIP.setText(panther);
		detect("Retry", "Optical fiber detection", "Device detected, press Close to continue.");
		ConnexionHelper result = helper.get(10, TimeUnit.SECONDS);
		assertEquals(1, result.getNbAppFibreDetected());
		assertEquals(1, result.getNbAppDetected());
	}

	@Test
	public void simulationEndsWithOneDevice() throws Exception {
		// Choosing simulation ends the helper at once with one simulated device.
		Gui.choose(frame, "Simulation mode");
		ConnexionHelper result = helper.get(10, TimeUnit.SECONDS);
		assertEquals(1, result.getNbAppSimuDetected());
		assertEquals(1, result.getNbAppDetected());
	}

	/** Run by childAdapters in a JVM of its own: prints the adapters of the fiber page. */
	public static void main(String[] args) {
		// The exit status tells childAdapters whether listing worked: 0 after printing, 1 with the
		// trace on stderr; System.exit also ends the JVM while the helper's window is still open.
		try {
			ConnexionHelperTest test = new ConnexionHelperTest();
			test.showHelper();
			Gui.choose(test.frame, "Optical fiber connection");
			Gui.get(test.frame, "Network IP : ");
			JComboBox<?> combo = findCombo(test.frame);
			// One adapter name per line on stdout, which the parent reads back.
			for (int i = 0; i < combo.getItemCount(); i++)
				System.out.println(combo.getItemAt(i));
			System.exit(0);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	/** The adapters of the fiber page when the names resolve as in hosts. */
	private static String childAdapters(String hosts) throws Exception {
		// The jdk.net.hosts.file setting makes the child JVM resolve names from this file only, so
		// each test decides which lookups succeed.
		File file = File.createTempFile("hosts", "");
		Files.write(file.toPath(), hosts.getBytes());
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djdk.net.hosts.file=" + file,
				"-cp", System.getProperty("java.class.path"), ConnexionHelperTest.class.getName())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Reads stdout to its end before waitFor, while stderr goes to this process, so the child
		// cannot stall on a full pipe.
		String adapters = new String(child.getInputStream().readAllBytes()).trim();
		assertEquals(0, child.waitFor());
		file.delete();
		return adapters;
	}

	@Test
	public void helperOpensWhenAddressLookupsFail() throws Exception {
		String name = InetAddress.getLocalHost().getHostName();
		String loopback = NetworkInterface.getByInetAddress(InetAddress.getByName("127.0.0.1")).getDisplayName();
		// The host name also resolves to an address that no adapter holds
		assertEquals(loopback, childAdapters("192.0.2.1 " + name + "\n127.0.0.1 " + name + "\n"));
		// The host name does not resolve
		assertEquals("", childAdapters("127.0.0.1 localhost\n"));
	}

	@Test
	public void mainListsTheAdapters() throws Exception {
		// System.out is captured while ConnexionHelper.main prints and restored in finally, so
		// later output is not lost.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			ConnexionHelper.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Every line must name an interface and an address, and the local host's address must
		// appear as a full line.
		String[] lines = printed.toString().trim().split("\n");
		assertTrue(printed.toString().contains("Adr =" + InetAddress.getLocalHost().getHostAddress() + "\n"));
		for (String line : lines)
			assertTrue(line, line.matches("nwInter : .+  -  Adr =[0-9a-f.:%\\w]+"));
		// As many lines as adapters in the helper's list
		Gui.choose(frame, "Optical fiber connection");
		Gui.get(frame, "Network IP : ");
		assertEquals(findCombo(frame).getItemCount(), lines.length);
	}
}
