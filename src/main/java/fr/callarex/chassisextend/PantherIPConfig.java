/*
 * Mutable bean implementing IDeviceIPConfig; main and the helper test fill the system address and
 * port with the Panther defaults, and the local address stays null until set.
 */
package fr.callarex.chassisextend;

public class PantherIPConfig implements IDeviceIPConfig {

	private String systemIpAddress;

	private String localIpAddress;

	private int port;

	public String getSystemIpAddress() {
		return systemIpAddress;
	}

	public void setSystemIpAddress(String systemIpAddress) {
		this.systemIpAddress = systemIpAddress;
	}

	public String getLocalIpAddress() {
		return localIpAddress;
	}

	public void setLocalIpAddress(String localIpAddress) {
		this.localIpAddress = localIpAddress;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
