package fr.m2m.multi2000.eprom;

/**
 * Stand-in for the Panther's native EPROM access over USB: the device is not here. How many
 * modules answer on USB is the panther.usb setting, read at each call (none when unset).
 */
public class EpromNative {

	private static final EpromNative dll = new EpromNative();

	public static EpromNative getDll() {
		return dll;
	}

	/** @return the number of modules on USB */
	public int detectHardware() {
		return Integer.getInteger("panther.usb", 0);
	}

	/** Fills one handle a module, module i having the handle i + 1. */
	public void fillEpromPtr(long[] epromH) {
		for (int i = 0; i < epromH.length; i++)
			epromH[i] = i + 1;
	}
}
