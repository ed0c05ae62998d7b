package fr.callarex.config;

/**
 * Le resultat du test de debit d'un appareil : les valeurs d'un module (numero de serie, chemins,
 * debits) pour l'appareil entier, et celles de ses modules.
 */
public class AppPerf extends ModulePerf {

	private int typeApp;

	private int nbAppDuringTest;

	private int nbModule;

	private ModulePerf[] modulePerfs;

	public int getTypeApp() {
		return typeApp;
	}

	public void setTypeApp(int typeApp) {
		this.typeApp = typeApp;
	}

	public int getNbAppDuringTest() {
		return nbAppDuringTest;
	}

	public void setNbAppDuringTest(int nbAppDuringTest) {
		this.nbAppDuringTest = nbAppDuringTest;
	}

	public int getNbModule() {
		return nbModule;
	}

	public void setNbModule(int nbModule) {
		this.nbModule = nbModule;
	}

	public ModulePerf[] getModulePerfs() {
		return modulePerfs;
	}

	public void setModulePerfs(ModulePerf[] modulePerfs) {
		this.modulePerfs = modulePerfs;
	}
}
