package fr.callarex.deviceextend;

/**
 * A module's EPROM, as read.
 */
public class Eprom {

	private final int serialNumber;

	public Eprom(int serialNumber) {
		this.serialNumber = serialNumber;
	}

	public int getSerialNumber() {
		return serialNumber;
	}
}
