/*
 * Wraps one module's EPROM, from which PantherDevice takes the serial it uses as the device
 * number.
 */
package fr.callarex.panther;

import fr.callarex.deviceextend.Eprom;

/**
 * A Panther acquisition module.
 */
public class PantherModule {

	private final Eprom eprom;

	public PantherModule(Eprom eprom) {
		this.eprom = eprom;
	}

	public Eprom getEprom() {
		return eprom;
	}
}
