/*
 * Checks that the base device leaves open, initialize and close unimplemented: each throws the
 * checked AppliException, and the status then reads -1.
 */
package fr.callarex.deviceextend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import fr.deli.application.errtrace.AppliException;

import org.junit.Test;

public class AbstractDeviceExTest {

	@Test
	public void unimplementedOperationsRaiseAppliException() {
		AbstractDeviceEx device = new AbstractDeviceEx();
		try {
			device.open();
			// Reached only if no exception was thrown.
			fail();
		} catch (AppliException ae) {
		}
		try {
			device.initialize("dir");
			fail();
		} catch (AppliException ae) {
		}
		try {
			device.close();
			fail();
		} catch (AppliException ae) {
		}
		assertEquals(-1, device.getStatus());
	}
}
