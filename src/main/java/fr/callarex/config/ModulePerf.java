/*
 * Plain bean for one module's throughput result: serial number, USB and fibre paths, and USB and
 * fibre rates. AppPerf extends it to hold the values of a whole device. Each field keeps its
 * default (0 or null) until set.
 */
package fr.callarex.config;

/**
 * Le resultat du test de debit d'un module.
 */
public class ModulePerf {

	private int serial;

	private String usbPath;

	private String fibrePath;

	private double debitUsb;

	private double debitFibre;

	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	public String getUsbPath() {
		return usbPath;
	}

	public void setUsbPath(String usbPath) {
		this.usbPath = usbPath;
	}

	public String getFibrePath() {
		return fibrePath;
	}

	public void setFibrePath(String fibrePath) {
		this.fibrePath = fibrePath;
	}

	public double getDebitUsb() {
		return debitUsb;
	}

	public void setDebitUsb(double debitUsb) {
		this.debitUsb = debitUsb;
	}

	public double getDebitFibre() {
		return debitFibre;
	}

	public void setDebitFibre(double debitFibre) {
		this.debitFibre = debitFibre;
	}
}
