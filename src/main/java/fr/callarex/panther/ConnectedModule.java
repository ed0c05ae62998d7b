package fr.callarex.panther;

/**
 * A module as it is reached: its path (its USB path, or its fiber address) and the module.
 */
public class ConnectedModule {

	private final String path;

	private final PantherModule module;

	public ConnectedModule(String path, PantherModule module) {
		this.path = path;
		this.module = module;
	}

	public String getUSBPath() {
		return path;
	}

	public PantherModule getModule() {
		return module;
	}
}
