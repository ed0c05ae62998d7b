/*
 * Holds the fixed array of devices given at construction and hands them out by index;
 * DEVICE_TYPE_PANTHER is the type code a PantherDevice sets on itself.
 */
package fr.callarex.chassisextend;

import fr.callarex.deviceextend.AbstractDeviceEx;

/**
 * The devices of the program's chassis.
 */
public class ChassisServerEx {

	public static final int DEVICE_TYPE_PANTHER = 8;

	private final AbstractDeviceEx[] devices;

	public ChassisServerEx(AbstractDeviceEx... devices) {
		this.devices = devices;
	}

	public static boolean isDeviceTypePanther(int type) {
		return type == DEVICE_TYPE_PANTHER;
	}

	public AbstractDeviceEx getAbstractUsMDevices(int index) {
		return devices[index];
	}

	public int getAbstractUsMDevicesLength() {
		return devices.length;
	}
}
