package fr.callarex.config;

import java.beans.PropertyVetoException;
import java.util.Arrays;

/**
 * The settings kept in the config file: the rates measured by the system test and the stored
 * rates of each device.
 */
public class Config {

	private AppPerf[] appPerfs;

	private double debitDisk;

	private double debitUsb;

	private double debitFibre;

	private int typeApp;

	/**
	 * @return les performances enregistrees, ou null s'il n'y en a pas
	 */
	public AppPerf[] getAppPerfs() {
		return appPerfs;
	}

	public void setAppPerfs(AppPerf[] appPerfs) throws PropertyVetoException {
		this.appPerfs = appPerfs;
	}

	public void addAppPerfs(AppPerf appPerf) throws PropertyVetoException {
		AppPerf[] tab = appPerfs == null ? new AppPerf[1] : Arrays.copyOf(appPerfs, appPerfs.length + 1);
		tab[tab.length - 1] = appPerf;
		setAppPerfs(tab);
	}

	public void removeAppPerfs(int index) throws PropertyVetoException {
		AppPerf[] tab = new AppPerf[appPerfs.length - 1];
		System.arraycopy(appPerfs, 0, tab, 0, index);
		System.arraycopy(appPerfs, index + 1, tab, index, tab.length - index);
		setAppPerfs(tab);
	}

	public double getDebitDisk() {
		return debitDisk;
	}

	public void setDebitDisk(double debitDisk) throws PropertyVetoException {
		this.debitDisk = debitDisk;
	}

	public double getDebitUsb() {
		return debitUsb;
	}

	public void setDebitUsb(double debitUsb) throws PropertyVetoException {
		this.debitUsb = debitUsb;
	}

	public double getDebitFibre() {
		return debitFibre;
	}

	public void setDebitFibre(double debitFibre) throws PropertyVetoException {
		this.debitFibre = debitFibre;
	}

	public int getTypeApp() {
		return typeApp;
	}

	public void setTypeApp(int typeApp) throws PropertyVetoException {
		this.typeApp = typeApp;
	}
}
