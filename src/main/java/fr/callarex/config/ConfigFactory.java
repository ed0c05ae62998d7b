/*
 * Creates empty AppPerf and ModulePerf instances with default field values.
 */
package fr.callarex.config;

public class ConfigFactory {

	public static AppPerf createAppPerf() {
		return new AppPerf();
	}

	public static ModulePerf createModulePerf() {
		return new ModulePerf();
	}
}
