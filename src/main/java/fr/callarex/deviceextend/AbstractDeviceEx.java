/*
 * Base device that only holds a device number and a type; open, initialize and close throw
 * AppliException, and getStatus reports the error through process() and returns -1 instead of
 * throwing, so subclasses must override these methods to be usable.
 */
package fr.callarex.deviceextend;

import fr.deli.application.errtrace.AppliException;
import fr.callarex.device.AbstractDevice;

public class AbstractDeviceEx extends AbstractDevice{
	/**
	 * Package-private and 0 until setNumAppareil is called.
	 */
	int numAppareil=0;
	
	/** type */
	protected int type=-1;
			
	public void open() throws AppliException{
		throw new AppliException("méthode non implémentée");
	}

	/* (non-Javadoc)
	 * @see fr.callarex.device.AbstractDevice#initialize(java.lang.String)
	 */
	public int initialize( String dirName ) throws AppliException {
		throw new AppliException("méthode non implémentée");
	}

	/* (non-Javadoc)
	 * @see fr.callarex.device.AbstractDevice#getStatus()
	 */
	public int getStatus() {
		( new AppliException("méthode non implémentée")).process();
		// Callers get -1 as a status rather than an exception.
		return -1;
	}

	/* (non-Javadoc)
	 * @see fr.callarex.device.AbstractDevice#close()
	 */
	public void close() throws AppliException {
		throw new AppliException("méthode non implémentée");
	}
	
	public void setType( int t ){
		type = t;
	}
	
	public int getType(){
		return type;
	}

	/* (non-Javadoc)
	 * @see fr.callarex.device.AbstractDevice#getBaseDir()
	 */
	public String getBaseDir() {
		return null;
	}

	public void setNumAppareil(int numAppareil) {
		this.numAppareil = numAppareil;
	}

	public int getNumAppareil() {
		return numAppareil;
	}

}
