package com.evdazo.f3.android.corea.manager;

public class TTModule {
	private String moduleEnter;

	/**
	 * Holds the config's string for one plug id unchanged.
	 */
	public TTModule(String moduleEnter) {
		this.moduleEnter = moduleEnter;
	}

	/** The class name of the module's entry screen. */
	public String getModuleEnter() {
		return moduleEnter;
	}
}
