package fr.callarex.m2kihm;

import fr.callarex.chassisextend.ChassisServerEx;

/**
 * The program's IHM, over its chassis.
 */
public class M2kIhm {

	private final ChassisServerEx chassis;

	public M2kIhm(ChassisServerEx chassis) {
		this.chassis = chassis;
	}

	public ChassisServerEx getChassis() {
		return chassis;
	}
}
