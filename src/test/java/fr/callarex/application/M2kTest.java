/*
 * Drives the real program end to end. Each test starts M2k.main on its own thread, answers the
 * connection helper through Gui lookups, then checks the chassis built or the config file written
 * by the system test. Before each test, setConfigFile points m2k.config at a fresh path that does
 * not exist. After it, clear deletes the file, drops the properties and disposes every window, so
 * no test sees another's file or dialogs. The USB tests set panther.usb to make two modules
 * answer.
 */
package fr.callarex.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.deli.application.main.ApplicationServeur;
import fr.callarex.Gui;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.config.AppPerf;
import fr.callarex.config.ModulePerf;
import fr.callarex.configextend.ConfigEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.panther.ConnectedModule;
import fr.callarex.panther.PantherEprom;
import fr.callarex.panther.PantherModule;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class M2kTest {

	private File configFile;

	@Before
	public void setConfigFile() throws Exception {
		// createTempFile gives a unique name; deleting it at once lets readConfigFile start from
		// an empty config and lets cancelSavesNothing check that no file was written.
		configFile = File.createTempFile("m2k-config", ".xml");
		configFile.delete();
		System.setProperty("m2k.config", configFile.getPath());
	}

	@After
	public void clear() {
		configFile.delete();
		System.clearProperty("m2k.config");
		System.clearProperty("panther.usb");
		// Disposed windows stop showing, so Gui.window in the next test cannot match a helper,
		// frame or dialog left open by a failed test.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test
	public void configFileReadsBackWithoutNaNEntries() throws Exception {
		// No file exists yet, so the fresh config comes back with null perfs.
		assertNull(M2k.readConfigFile().getAppPerfs());
		ConfigEx cfg = new ConfigEx();
		cfg.setDebitDisk(111.1);
		cfg.setTypeApp(8);
		AppPerf kept = new AppPerf();
		kept.setSerial(11);
		kept.setDebitUsb(30.5);
		kept.setUsbPath("U0");
		ModulePerf module = new ModulePerf();
		module.setSerial(12);
		kept.setModulePerfs(new ModulePerf[] { module });
		// This entry, with a NaN fibre rate, is added first; the test expects only the kept entry
		// to come back, with serial 11 and its one module.
		AppPerf dropped = new AppPerf();
		dropped.setDebitFibre(Double.NaN);
		cfg.addAppPerfs(dropped);
		cfg.addAppPerfs(kept);
		// Written to the temporary path through m2k.config and read back through the same
		// property.
		M2k.writeConfigFile(cfg);

		ConfigEx read = M2k.readConfigFile();
		assertEquals(111.1, read.getDebitDisk(), 0);
		assertEquals(8, read.getTypeApp());
		assertEquals(1, read.getAppPerfs().length);
		AppPerf perf = read.getAppPerfs()[0];
		assertEquals(11, perf.getSerial());
		assertEquals(30.5, perf.getDebitUsb(), 0);
		assertEquals("U0", perf.getUsbPath());
		assertEquals(12, perf.getModulePerfs()[0].getSerial());
	}

	/** Starts the program as its user does, up to the helper. */
	private static Window start() throws Exception {
		// main blocks inside the helper, so it runs off the test thread; its exceptions are only
		// printed, and a failure shows as the window wait timing out after 200 × 50 ms.
		new Thread() {
			public void run() {
				try {
					M2k.main(new String[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		return Gui.window("No Panther connected");
	}

	private static JMenuItem systemTestItem(JFrame frame) {
		// The first item of the first menu, which main builds as Tools > System test.
		return (JMenuItem) frame.getJMenuBar().getMenu(0).getItem(0);
	}

	@Test
	public void startWithSimulationOpensTheMainWindow() throws Exception {
		Window helper = start();
		// Choosing simulation makes main build one device with one module and the fibre flag off.
		Gui.choose(helper, "Simulation mode");
		JFrame frame = (JFrame) Gui.window("M2k");
		assertEquals(frame, ApplicationServeur.getMainComponent());
		assertEquals("System test", systemTestItem(frame).getText());
		PantherDevice device = (PantherDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
		assertEquals(1, M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength());
		assertEquals(1, device.getModules().length);
		assertFalse(device.getConnexionFibre());
	}

	/** Starts with two Panther modules on USB and opens System test. */
	private JFrame startOnUsbAndRunSystemTest() throws Exception {
		// Two USB modules answer; Next without a choice leads to the USB page, Retry detects them,
		// and Close on the detection popup ends the helper.
		System.setProperty("panther.usb", "2");
		Window helper = start();
		Gui.click(helper, "Next");
		Gui.click(helper, "Retry");
		Gui.click(Gui.window("USB detection"), "Close");
		JFrame frame = (JFrame) Gui.window("M2k");
		runSystemTest(frame);
		return frame;
	}

	private static void runSystemTest(final JFrame frame) {
		// Clicked through invokeLater so the test thread stays free to wait for the dialog the
		// system test opens.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				systemTestItem(frame).doClick();
			}
		});
	}

	/** Waits for the results dialog and checks that it shows the saved rates, then closes it with OK. */
	private static ConfigEx closeResults() throws Exception {
		// Polls up to 200 × 50 ms, about 10 seconds, for any showing window that holds the padded
		// "  OK  " button of the results.
		Container results = null;
		for (int i = 0; i < 200 && results == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w.isShowing() && Gui.find(w, "  OK  ") != null)
					results = w;
		}
		// Read after the dialog appears, so the rates shown must match the saved ones, formatted
		// with at most one decimal in the default locale, e.g. 111.1 as "111.1" and 30 as "30".
		ConfigEx cfg = M2k.readConfigFile();
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(1);
		Gui.get(results, "USB rate: " + nf.format(cfg.getDebitUsb()) + " Mo/s.");
		Gui.get(results, "Disk write rate: " + nf.format(cfg.getDebitDisk()) + " Mo/s.");
		Gui.click(results, "  OK  ");
		// Waits for the System test dialog to close so the next run or assertion starts from a
		// closed test.
		Gui.hidden("System test");
		return cfg;
	}

	@Test
	public void systemTestSavesTheRates() throws Exception {
		JFrame frame = startOnUsbAndRunSystemTest();
		ConfigEx cfg = closeResults();

		assertTrue(cfg.getDebitDisk() > 0);
		// The disk rate is stored truncated to one decimal: floor(x × 10) / 10 gives it back, so
		// 123.4 passes and 123.45 would fail.
		assertEquals(cfg.getDebitDisk(), Math.floor(cfg.getDebitDisk() * 10) / 10, 1e-9);
		assertEquals(8, cfg.getTypeApp());
		// One USB device gives one entry, numbered with the first module's serial 1 and holding
		// its path.
		assertEquals(1, cfg.getAppPerfs().length);
		AppPerf perf = cfg.getAppPerfs()[0];
		assertEquals(1, perf.getSerial());
		assertEquals(8, perf.getTypeApp());
		assertEquals("USB\\PANTHER\\0", perf.getUsbPath());
		assertEquals(1, perf.getNbAppDuringTest());
		assertEquals(2, perf.getNbModule());
		// The saved USB rate is 90% of the device's rate, truncated to one decimal: 31.7 × 9 =
		// 285.3, cast to 285, divided by 10 gives 28.5.
		assertEquals((int) (perf.getDebitUsb() * 9) / 10D, cfg.getDebitUsb(), 0);
		ModulePerf[] modules = perf.getModulePerfs();
		assertEquals(2, modules.length);
		// The device's USB rate must equal the sum of its two modules' rates.
		assertEquals(perf.getDebitUsb(), modules[0].getDebitUsb() + modules[1].getDebitUsb(), 1e-6);
		for (int i = 0; i < 2; i++) {
			assertEquals(i + 1, modules[i].getSerial());
			assertEquals("USB\\PANTHER\\" + i, modules[i].getUsbPath());
		}

		// A second run reuses the entry
		runSystemTest(frame);
		// The second run replaces the same device's entry instead of appending one, so the count
		// stays at one.
		assertEquals(1, closeResults().getAppPerfs().length);
	}

	private static PantherDevice usbPanther(int serial) {
		// A one-module USB device whose serial also ends its path, so serials 1 and 2 give two
		// distinct entries.
		return new PantherDevice(new ConnectedModule[] { new ConnectedModule("USB\\PANTHER\\" + serial, new PantherModule(new PantherEprom(serial, false))) }, false);
	}

	@Test
	public void twoDevicesStoreNinetyPercentOfTheirSum() throws Exception {
		Gui.choose(start(), "Simulation mode");
		JFrame frame = (JFrame) Gui.window("M2k");
		// The chassis the start builds holds one device: this one holds two
		Field ihm = M2k.class.getDeclaredField("ihm");
		ihm.setAccessible(true);
		ihm.set(null, new M2kIhm(new ChassisServerEx(usbPanther(1), usbPanther(2))));
		runSystemTest(frame);
		ConfigEx cfg = closeResults();
		AppPerf[] perfs = cfg.getAppPerfs();
		assertEquals(2, perfs.length);
		// The 90% rule here applies to the sum: 20 + 15 = 35, × 9 = 315, / 10 = 31.5.
		assertEquals((int) ((perfs[0].getDebitUsb() + perfs[1].getDebitUsb()) * 9) / 10D, cfg.getDebitUsb(), 0);
	}

	@Test
	public void cancelSavesNothing() throws Exception {
		// Cancel as soon as the progress shows
		final CountDownLatch cancelled = new CountDownLatch(1);
		AWTEventListener cancel = new AWTEventListener() {
			public void eventDispatched(AWTEvent event) {
				Window w = ((WindowEvent) event).getWindow();
				// A window that opens holding a Cancel button is the progress window; its Cancel
				// is clicked at once on the thread dispatching the event.
				if (event.getID() == WindowEvent.WINDOW_OPENED && Gui.find(w, "Cancel") != null) {
					((AbstractButton) Gui.find(w, "Cancel")).doClick();
					cancelled.countDown();
				}
			}
		};
		// WINDOW_EVENT_MASK limits the listener to window events, which makes its cast to
		// WindowEvent hold.
		Toolkit.getDefaultToolkit().addAWTEventListener(cancel, AWTEvent.WINDOW_EVENT_MASK);
		try {
			startOnUsbAndRunSystemTest();
			assertTrue(cancelled.await(10, TimeUnit.SECONDS));
			Gui.hidden("System test");
			// Leaves a second for any late write before checking that no file exists.
			Thread.sleep(1000);
		} finally {
			// Removed in finally so windows opened by later tests are not cancelled.
			Toolkit.getDefaultToolkit().removeAWTEventListener(cancel);
		}
		assertFalse(Gui.showing("System test"));
		// setConfigFile deleted this path, so its absence means the cancelled test saved nothing.
		assertFalse(configFile.exists());
	}
}
