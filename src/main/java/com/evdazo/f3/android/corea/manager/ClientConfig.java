package com.evdazo.f3.android.corea.manager;

/**
 * The servers' addresses. They point at this machine, where the module server stand-in
 * (stubs/java/stubserver/ModuleServer.java) listens on the same port.
 */
public class ClientConfig {
	public static final String ModuleServer = "http://127.0.0.1:18690";
	/**
	 * Both names hold one address, so either kind of request reaches the same listener.
	 */
	public static final String Global_ServerDomain = ModuleServer;
}
