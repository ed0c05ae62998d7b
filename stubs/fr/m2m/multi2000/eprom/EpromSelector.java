package fr.m2m.multi2000.eprom;

import fr.deli.application.errtrace.AppliException;
import fr.callarex.deviceextend.Eprom;
import fr.callarex.panther.PantherEprom;

/**
 * Stand-in for the reading of a module's EPROM: the device is not here. Every module is a Panther,
 * an Evo one when the panther.evo setting is true; its serial number is its handle. The flag is
 * not used here.
 */
public class EpromSelector {

	public static Eprom createEprom(EpromNative dll, long handle, boolean flag, int moduleIndex) throws AppliException {
		if (handle <= 0)
			throw new AppliException("No EPROM for module " + moduleIndex);
		return new PantherEprom((int) handle, Boolean.getBoolean("panther.evo"));
	}
}
