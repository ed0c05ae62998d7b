/*
 * Tests how ConfigEx picks a stored AppPerf entry for a device and a number of applications. The
 * helpers build a two-module Panther (paths U0 and U1, serials 11 and 12) and the entry that a USB
 * test of it leaves. Each test changes one stored value and checks whether the match still holds.
 */
package fr.callarex.configextend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.callarex.config.AppPerf;
import fr.callarex.config.ModulePerf;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.panther.ConnectedModule;
import fr.callarex.panther.PantherEprom;
import fr.callarex.panther.PantherModule;

import org.junit.Test;

public class ConfigExTest {

	/** A Panther of modules U0 and U1, serials 11 and 12: device number 11. */
	static PantherDevice panther(boolean fibre) {
		return new PantherDevice(new ConnectedModule[] { module("U0", 11), module("U1", 12) }, fibre);
	}

	static ConnectedModule module(String path, int serial) {
		return new ConnectedModule(path, new PantherModule(new PantherEprom(serial, false)));
	}

	static ModulePerf modulePerf(String path, int serial) {
		ModulePerf mp = new ModulePerf();
		mp.setUsbPath(path);
		mp.setSerial(serial);
		return mp;
	}

	/** The entry a USB test of panther(false) alone leaves. */
	static AppPerf perf() {
		AppPerf perf = new AppPerf();
		perf.setSerial(11);
		perf.setTypeApp(8);
		perf.setNbAppDuringTest(1);
		perf.setUsbPath("U0");
		perf.setDebitUsb(30);
		perf.setNbModule(2);
		// The module entries are in the reverse order of the device's modules, yet the good entry
		// matches, so modules are paired by path and serial, not by position.
		perf.setModulePerfs(new ModulePerf[] { modulePerf("U1", 12), modulePerf("U0", 11) });
		return perf;
	}

	/**
	 * A fresh ConfigEx on each call, so each assertion sees only the entries passed to it.
	 */
	static ConfigEx config(AppPerf... perfs) throws Exception {
		ConfigEx cfg = new ConfigEx();
		for (AppPerf perf : perfs)
			cfg.addAppPerfs(perf);
		return cfg;
	}

	@Test
	public void usbPantherMatchesEveryStoredValue() throws Exception {
		PantherDevice usb = panther(false);
		AppPerf good = perf();
		// The stored instance itself is returned; asking for 2 applications fails because the
		// entry was recorded with 1.
		assertSame(good, config(good).getCompatibleAppPerf(usb, 1));
		assertTrue(config(good).hasCompatibleAppPerf(usb, 1));
		assertNull(config(good).getCompatibleAppPerf(usb, 2));
		assertNull(new ConfigEx().getCompatibleAppPerf(usb, 1));

		// Seven copies, each differing from the good entry in exactly one value: serial,
		// application type, USB path, zero USB rate, module count, one module's serial, one
		// module's path. Any one of these differences must prevent the match.
		AppPerf[] wrong = new AppPerf[7];
		for (int i = 0; i < wrong.length; i++)
			wrong[i] = perf();
		wrong[0].setSerial(12);
		wrong[1].setTypeApp(3);
		wrong[2].setUsbPath("U1");
		wrong[3].setDebitUsb(0);
		wrong[4].setNbModule(1);
		wrong[5].getModulePerfs()[0].setSerial(13);
		wrong[6].getModulePerfs()[1].setUsbPath("U2");
		for (AppPerf perf : wrong) {
			assertNull(config(perf).getCompatibleAppPerf(usb, 1));
			assertFalse(config(perf).hasCompatibleAppPerf(usb, 1));
		}
		// An entry missing a module is passed over for the next one
		assertSame(good, config(wrong[5], good).getCompatibleAppPerf(usb, 1));
	}

	@Test
	public void fibrePantherNeedsAFibreRateNotTheUsbPath() throws Exception {
		PantherDevice fibre = new PantherDevice(new ConnectedModule[] { module("127.0.0.7", 11) }, true);
		AppPerf perf = perf();
		perf.setNbModule(1);
		perf.setUsbPath(null);
		perf.setDebitUsb(0);
		// A fibre Panther ignores the null USB path and the zero USB rate but needs a fibre rate:
		// with none, no match; with 25, a match.
		assertNull(config(perf).getCompatibleAppPerf(fibre, 1));
		perf.setDebitFibre(25);
		assertSame(perf, config(perf).getCompatibleAppPerf(fibre, 1));
	}

	@Test
	public void otherDeviceMatchesOnItsUsbPath() throws Exception {
		// A device other than a Panther is matched on its type, number and USB path; the entry has
		// no module list and a zero USB rate, so neither value is checked for it.
		MS8UsMDeviceEx device = new MS8UsMDeviceEx(null, "U0", null);
		device.setType(3);
		device.setNumAppareil(11);
		AppPerf perf = perf();
		perf.setTypeApp(3);
		perf.setModulePerfs(null);
		perf.setDebitUsb(0);
		assertSame(perf, config(perf).getCompatibleAppPerf(device, 1));
		perf.setUsbPath("U1");
		assertNull(config(perf).getCompatibleAppPerf(device, 1));
	}

	@Test
	public void getAppPerfWithSerialMatchesSerialsAndCountsOnly() throws Exception {
		PantherDevice usb = panther(false);
		AppPerf perf = perf();
		perf.setTypeApp(3);
		perf.setUsbPath("U9");
		// The application type, path, NaN rate and module path all differ, yet the entry is found,
		// because only the serials and the counts are compared.
		perf.setDebitUsb(Double.NaN);
		perf.getModulePerfs()[0].setUsbPath("U9");
		assertSame(perf, config(perf).getAppPerfWithSerial(usb, 1, 2));
		assertNull(new ConfigEx().getAppPerfWithSerial(usb, 1, 2));
		assertNull(config(perf).getAppPerfWithSerial(usb, 2, 2));
		// The third argument is compared with the stored module count of 2.
		assertNull(config(perf).getAppPerfWithSerial(usb, 1, 1));
		perf.getModulePerfs()[0].setSerial(13);
		assertNull(config(perf).getAppPerfWithSerial(usb, 1, 2));
		perf.getModulePerfs()[0].setSerial(12);
		perf.setSerial(12);
		// The module serials match again, but the device serial no longer does.
		assertNull(config(perf).getAppPerfWithSerial(usb, 1, 2));
	}
}
