/*
 * Tests device detection against the system properties that the EPROM and fibre driver code reads:
 * panther.usb is how many USB modules answer, panther.evo makes them Evo modules, and
 * panther.fibre lists the address:port pairs that answer. Each test sets properties and may
 * redirect standard output, and the After method restores both so that the next test starts clean.
 */
package fr.callarex.chassisextend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.callarex.panther.ConnectedModule;
import fr.callarex.panther.PanthersManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class DeviceDetectionTest {

	/**
	 * Collects what the detection code prints once System.out points at it; it is reset between
	 * phases so that each phase's output is checked on its own.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	/**
	 * The stream in place before any test, kept so that clear() can put it back.
	 */
	private final PrintStream out = System.out;

	@After
	public void clear() {
		System.setOut(out);
		System.clearProperty("panther.usb");
		System.clearProperty("panther.evo");
		System.clearProperty("panther.fibre");
	}

	@Test
	public void detectUSBKeepsTheModulesAndResetsEvoPanthers() {
		System.setProperty("panther.usb", "2");
		System.setProperty("panther.evo", "true");
		System.setOut(new PrintStream(printed, true));
		// Module i gets the handle i + 1 and its serial is that handle, which is why serials 1 and
		// 2 are expected below.
		assertEquals(2, new DeviceDetection().detectUSB());

		ConnectedModule[] modules = PanthersManager.getInstance().getModules();
		assertEquals(2, modules.length);
		assertEquals(1, modules[0].getModule().getEprom().getSerialNumber());
		assertEquals(2, modules[1].getModule().getEprom().getSerialNumber());
		// resetComFW prints the module index (its handle minus one), so these checks show that
		// both Evo modules were reset.
		assertTrue(printed.toString().contains("module 0"));
		assertTrue(printed.toString().contains("module 1"));

		// Without Evo Panthers nothing is reset, and without module nothing is read
		printed.reset();
		System.setProperty("panther.evo", "false");
		assertEquals(2, new DeviceDetection().detectUSB());
		System.clearProperty("panther.usb");
		// With panther.usb cleared, no module answers; the manager still holds the two earlier
		// modules, so an empty detection does not wipe them.
		assertEquals(0, new DeviceDetection().detectUSB());
		assertEquals(2, PanthersManager.getInstance().getModules().length);
		assertEquals("", printed.toString());
	}

	@Test
	public void detectFibreCountsTheAnsweringEntries() {
		System.setProperty("panther.fibre", "127.0.0.9:15560");
		List<IDeviceIPConfig> list = new ArrayList<>();
		for (String address : Arrays.asList("127.0.0.8", "127.0.0.9")) {
			PantherIPConfig config = new PantherIPConfig();
			config.setSystemIpAddress(address);
			config.setPort(IDeviceDetection.DEFAULT_PANTHER_UDP_PORT);
			list.add(config);
		}
		// The second has no local address: the default one is taken
		((PantherIPConfig) list.get(0)).setLocalIpAddress("127.0.0.1");
		assertEquals(1, new DeviceDetection().detectFibre(list));

		System.setOut(new PrintStream(printed, true));
		assertEquals(0, new DeviceDetection().detectFibre(new ArrayList<IDeviceIPConfig>()));
		// An empty list prints a warning and counts 0; trimming and adding one space compares the
		// message whatever line ending println wrote.
		assertEquals("NO PANTHER IP DEFINED !! ", printed.toString().trim() + " ");
	}

	@Test
	public void getAdressFWRegPacksMostSignificantFirst() {
		// The first byte goes in the top 8 bits and each byte is read unsigned, so (byte) 192,
		// which is negative, still gives 0xC0.
		assertEquals(0xC0A800A0, DeviceDetection.getAdressFWReg(new byte[] { (byte) 192, (byte) 168, 0, (byte) 160 }));
		assertEquals(0x7F000001, DeviceDetection.getAdressFWReg(new byte[] { 127, 0, 0, 1 }));
	}
}
