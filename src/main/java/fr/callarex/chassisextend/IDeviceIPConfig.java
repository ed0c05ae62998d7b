package fr.callarex.chassisextend;

/**
 * Where to reach a Panther over optical fiber, and from which local address.
 */
public interface IDeviceIPConfig {

	String getSystemIpAddress();

	String getLocalIpAddress();

	int getPort();
}
