package fr.callarex.configextend;

import fr.deli.application.errtrace.AppliException;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.config.AppPerf;
import fr.callarex.config.Config;
import fr.callarex.config.ModulePerf;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;

import java.beans.PropertyVetoException;

public class ConfigEx extends Config {	

  public boolean hasCompatibleAppPerf(MS8UsMDeviceEx ad, int nbAppDuringTest){
    return getCompatibleAppPerf(ad, nbAppDuringTest) != null;
  }
  
  /**
   * Validation des donnees du fichier
   */
  public void validFile() throws PropertyVetoException, AppliException{
  	
  	AppPerf[] tabApp = getAppPerfs();
  	if ( tabApp == null ) return;
  	
  	// Suppression des donnees concernant des applications mal configurées
  	for ( int i=tabApp.length-1; i >= 0; i-- ) {
  		// The loop runs from the last index down so that removing entry i leaves the positions of
  		// the lower, not yet checked, entries unchanged.
  		AppPerf perf = tabApp[i];
  		// An entry is dropped if either rate is NaN, even when the device would only use the other
  		// link.
  		if ( Double.isNaN(perf.getDebitUsb()) || Double.isNaN(perf.getDebitFibre()) )
  			this.removeAppPerfs( i );
  	}
  }
  
  /**
   * Methode qui retourne la configuration de performance compatible avec une application, si elle est dans la liste.
   * 
   * @param app
   * @param nbAppDuringTest
   * @return la configuration compatible, ou null
   */
	public AppPerf getCompatibleAppPerf( MS8UsMDeviceEx app, int nbAppDuringTest){
		AppPerf[] tabApp = this.getAppPerfs();
		if ( tabApp == null ) return null;
		
		// This label lets the inner module loop reject the whole entry and move straight to the
		// next AppPerf.
		nextPerf:
		for(int i=0;i<tabApp.length;i++){
			AppPerf perf = tabApp[i];
			// Entries are tried in list order and the first one that passes every check is
			// returned. Device count, serial and type must all match.
			if( perf.getNbAppDuringTest() != nbAppDuringTest ) continue;
			if( perf.getSerial() != app.getNumAppareil() ) continue;
			if( perf.getTypeApp() != app.getType() ) continue;

			//Passe devant si on utilise la fibre
			if( ChassisServerEx.isDeviceTypePanther(app.getType()) ){
				// For a fibre-connected Panther the USB path is not compared, but the fibre rate
				// must be neither NaN nor 0.
				if ( ((PantherDevice)app).getConnexionFibre() ){
					  if( Double.isNaN(perf.getDebitFibre()) || perf.getDebitFibre() == 0) continue; 
				}else{
				  if( ! app.getDeviceUsbPath().equals(perf.getUsbPath()) ) continue;
				  if( Double.isNaN(perf.getDebitUsb())  || perf.getDebitUsb() == 0) continue; 
				}

				//On verifie que les modules soient les meme
				int nbModule = ((PantherDevice)app).getModules().length;
				// The module count must match exactly. With a single module, only the device-level
				// checks apply.
				if( perf.getNbModule() != nbModule) continue;

				//Et que les USB et les numeros de serie soient identiques.
				if( nbModule > 1) {
					PantherDevice panther = (PantherDevice)app;
					for ( int numModule=0; numModule < nbModule; numModule++){
						//Numero de serie
						int serial = panther.getModules()[numModule].getModule().getEprom().getSerialNumber();
						//USB path
						String usbPath = panther.getModules()[numModule].getUSBPath();

						ModulePerf[] tabMP = perf.getModulePerfs();
						boolean trouve = false;
						for ( ModulePerf mp : tabMP ) {
							// Each device module needs a ModulePerf with the same serial and USB
							// path. Extra ModulePerf entries in perf do not reject it.
							if ( mp.getSerial() == serial && usbPath.equals(mp.getUsbPath()) ) {
								trouve = true;
								break;
							}
						}
						
						// Si on n'a pas trouve le module de l'application pour cette config
						// alors on n'a pas trouve l'application pour cette config
						if ( trouve == false ) continue nextPerf;
					}
				}
			}
			else{
				if( ! perf.getUsbPath().equals(app.getDeviceUsbPath()) ) continue;
				if( Double.isNaN(perf.getDebitUsb())) continue;
			}
			return perf;
		}
		return null;
	}

	/**
	 * This matches on serial, device count and module count only. Type, USB path and rates are not
	 * checked, and modules are matched by serial alone.
	 */
	public AppPerf getAppPerfWithSerial(MS8UsMDeviceEx app, int nbAppDuringTest, int nbModule){
		AppPerf[] tabApp = getAppPerfs();
		if ( tabApp == null ) return null;
		
		nextPerf:
		for(int i=0;i<tabApp.length;i++){
			AppPerf perf = tabApp[i];
			int serial = perf.getSerial();
			if( serial != app.getNumAppareil() ) continue;
			if( perf.getNbAppDuringTest() != nbAppDuringTest ) continue;
			if( perf.getNbModule() != nbModule ) continue;

			//On verifie que les numéros de série des modules soient identique
			if( nbModule > 1) {
			  // The cast to PantherDevice is reached only when nbModule is above 1.
			  PantherDevice panther = (PantherDevice) app;
				for ( int numModule=0; numModule < nbModule; numModule++){
					int modSerial = panther.getModules()[numModule].getModule().getEprom().getSerialNumber();
					ModulePerf[] tabMP = perf.getModulePerfs();
					
					// On recherche dans la liste des appPerf le meme numero de serie de module
					boolean trouve = false;
					for ( ModulePerf mp : tabMP ) {
						if ( mp.getSerial() == modSerial ) {
							trouve = true;
							break;
						}
					}
					
					// Si on n'a pas trouve le module de l'application pour cette config
					// alors on n'a pas trouve l'application pour cette config
					if ( trouve == false ) continue nextPerf;
				}
			}
			return perf;
		}
		return null;
	}
}
