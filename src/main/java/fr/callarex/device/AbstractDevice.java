/*
 * Abstract lifecycle of an acquisition device: opened, initialized from its folder and closed,
 * with queries for its status and base folder.
 */
package fr.callarex.device;

import fr.deli.application.errtrace.AppliException;

/**
 * An acquisition device.
 */
public abstract class AbstractDevice {

	public abstract void open() throws AppliException;

	/**
	 * @param dirName dossier de l'appareil
	 */
	public abstract int initialize(String dirName) throws AppliException;

	public abstract int getStatus();

	public abstract void close() throws AppliException;

	public abstract String getBaseDir();
}
