/*
 * An EPROM with a serial number and a pantherEvo flag, both fixed at construction; the simulated
 * module gets serial 0 and false.
 */
package fr.callarex.panther;

import fr.callarex.deviceextend.Eprom;

/**
 * The EPROM of a Panther module.
 */
public class PantherEprom extends Eprom {

	private final boolean pantherEvo;

	public PantherEprom(int serialNumber, boolean pantherEvo) {
		super(serialNumber);
		this.pantherEvo = pantherEvo;
	}

	public boolean isPantherEvo() {
		return pantherEvo;
	}
}
