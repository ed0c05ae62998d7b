/*
 * Builds one chassis device from the detected modules. The native access gets every module's path.
 * The first module's path becomes the fibre or the USB path, depending on the connection. The
 * first module's EPROM serial becomes the device number, so the array must hold at least one
 * module.
 */
package fr.callarex.deviceextend;

import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.panther.ConnectedModule;

/**
 * A Panther and its modules. Its number is its first module's serial number, and its path the
 * first module's.
 */
public class PantherDevice extends MS8UsMDeviceEx {

	private final ConnectedModule[] modules;

	private final boolean connexionFibre;

	public PantherDevice(ConnectedModule[] modules, boolean connexionFibre) {
		// Example: the simulated module gives USB path "Simulation", a null fibre path, and device
		// number 0 from its serial.
		super(new GenericNativeDevice(getPaths(modules)), connexionFibre ? null : modules[0].getUSBPath(), connexionFibre ? modules[0].getUSBPath() : null);
		this.modules = modules;
		this.connexionFibre = connexionFibre;
		setType(ChassisServerEx.DEVICE_TYPE_PANTHER);
		setNumAppareil(modules[0].getModule().getEprom().getSerialNumber());
	}

	private static String[] getPaths(ConnectedModule[] modules) {
		String[] paths = new String[modules.length];
		for (int i = 0; i < modules.length; i++)
			paths[i] = modules[i].getUSBPath();
		return paths;
	}

	public boolean getConnexionFibre() {
		return connexionFibre;
	}

	public ConnectedModule[] getModules() {
		return modules;
	}
}
