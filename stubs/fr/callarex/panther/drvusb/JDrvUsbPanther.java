package fr.callarex.panther.drvusb;

import com.sun.jna.Pointer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Panther's native driver: the device is not here and nothing is sent on any
 * network. The panther.fibre setting, read at each call, lists the address:port pairs at which a
 * Panther answers over optical fiber.
 */
public class JDrvUsbPanther {

	private static final JDrvUsbPanther instance = new JDrvUsbPanther();

	private final List<String> fibreAddresses = new ArrayList<>();

	public static JDrvUsbPanther getInstance() {
		return instance;
	}

	/**
	 * Entry i of each array is one probe.
	 *
	 * @return how many probed entries have a Panther; they are the fiber modules from then on
	 */
	public synchronized int detectFibre(int[] localIP, String[] address, int[] port) {
		List<String> answering = Arrays.asList(System.getProperty("panther.fibre", "").split(","));
		fibreAddresses.clear();
		for (int i = 0; i < address.length; i++) {
			if (answering.contains(address[i] + ":" + port[i]))
				fibreAddresses.add(address[i]);
		}
		return fibreAddresses.size();
	}

	/** @return the address of the fiber module found by the last detectFibre */
	public synchronized String getFibreAddress(int moduleIndex) {
		return fibreAddresses.get(moduleIndex);
	}

	/** @return the USB path of a module */
	public String getUSBPath(int moduleIndex) {
		return "USB\\PANTHER\\" + moduleIndex;
	}

	/** @return the module's handle, module i having the handle i + 1 */
	public Pointer getHandle(int moduleIndex) {
		return new Pointer(moduleIndex + 1);
	}

	public void resetComFW(Pointer handle) {
		System.out.println("Firmware communication reset, module " + (Pointer.nativeValue(handle) - 1));
	}
}
