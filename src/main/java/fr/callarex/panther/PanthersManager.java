package fr.callarex.panther;

import fr.deli.application.errtrace.AppliException;
import fr.m2m.multi2000.eprom.EpromNative;
import fr.m2m.multi2000.eprom.EpromSelector;
import fr.callarex.panther.drvusb.JDrvUsbPanther;

/**
 * Keeps the Panther modules found, from which the program builds its chassis.
 */
public class PanthersManager {

	public static final int CONNEXION_USB = 0;

	public static final int CONNEXION_FIBRE = 1;

	private static final PanthersManager instance = new PanthersManager();

	private int nbModuleSimulation = 0;

	private ConnectedModule[] modules = new ConnectedModule[0];

	public static PanthersManager getInstance() {
		return instance;
	}

	/**
	 * Sets how many modules the next detectNbPantherConnected reads.
	 */
	public void setNbModuleSimulation(int nbModule) {
		nbModuleSimulation = nbModule;
	}

	/**
	 * Reads the EPROM of each module, reached over USB or fiber (CONNEXION_*), and keeps the
	 * modules with their path.
	 *
	 * @return le nombre de modules
	 */
	public int detectNbPantherConnected(int connexion) throws AppliException {
		EpromNative dll = EpromNative.getDll();
		JDrvUsbPanther drv = JDrvUsbPanther.getInstance();
		long[] epromH = new long[nbModuleSimulation];
		dll.fillEpromPtr(epromH);
		ConnectedModule[] found = new ConnectedModule[nbModuleSimulation];
		for (int moduleIndex = 0; moduleIndex < nbModuleSimulation; moduleIndex++) {
			String path = connexion == CONNEXION_FIBRE ? drv.getFibreAddress(moduleIndex) : drv.getUSBPath(moduleIndex);
			found[moduleIndex] = new ConnectedModule(path, new PantherModule(EpromSelector.createEprom(dll, epromH[moduleIndex], false, moduleIndex)));
		}
		modules = found;
		return modules.length;
	}

	public ConnectedModule[] getModules() {
		return modules;
	}
}
