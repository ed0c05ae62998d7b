/*
 * Keeps a native access object and the device's USB and fibre paths, all fixed at construction;
 * PantherDevice fills one of the two paths and leaves the other null.
 */
package fr.callarex.deviceextend;

import fr.m2m.nativeaccess.GenericNativeDevice;

/**
 * A device reached through its native access, over USB or fiber.
 */
public class MS8UsMDeviceEx extends AbstractDeviceEx {

	private final GenericNativeDevice dll;

	private final String deviceUsbPath;

	private final String deviceFibrePath;

	public MS8UsMDeviceEx(GenericNativeDevice dll, String deviceUsbPath, String deviceFibrePath) {
		this.dll = dll;
		this.deviceUsbPath = deviceUsbPath;
		this.deviceFibrePath = deviceFibrePath;
	}

	public GenericNativeDevice getDll() {
		return dll;
	}

	public String getDeviceUsbPath() {
		return deviceUsbPath;
	}

	public String getDeviceFibrePath() {
		return deviceFibrePath;
	}
}
