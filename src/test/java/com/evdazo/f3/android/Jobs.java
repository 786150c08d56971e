package com.evdazo.f3.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubserver.ModuleServer;

/**
 * What the tests and the start share: the module server stand-in on ClientConfig's port, and
 * running the main looper until the program's background work has answered.
 */
public class Jobs {
	private static HttpServer server;

	public static void startServer() throws Exception {
		// Starts at most once per class loader.
		if (server == null) {
			try {
				server = ModuleServer.start(ModuleServer.DEFAULT_PORT, new File("stubs/data"));
			} catch (BindException e) {
				// already serving this port for another sandbox of this run
			}
		}
	}

	/** Starts the server on ClientConfig's port with stubs/data, one of its files replaced. */
	public static void startServerWith(String file, String content) throws Exception {
		// The old server is stopped first so the port is free again.
		stopServer();
		server = ModuleServer.start(ModuleServer.DEFAULT_PORT, data(file, content));
	}

	/** A copy of stubs/data with one file replaced. */
	public static File data(String file, String content) throws Exception {
		// Only top-level files are copied; subdirectories of stubs/data are left out.
		Path data = Files.createTempDirectory("data");
		for (File f : new File("stubs/data").listFiles()) {
			if (f.isFile()) {
				Files.copy(f.toPath(), data.resolve(f.getName()));
			}
		}
		// Files.writeString writes UTF-8 and replaces a file of that name if one exists.
		Files.writeString(data.resolve(file), content);
		return data.toFile();
	}

	public static void stopServer() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// The condition is tested after each idle, so await(() -> true) just runs the queued
		// main-looper work once.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Delivers what background threads posted to the main looper, such as HTTP callbacks.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Gives background threads time to post before the next idle.
			Thread.sleep(20);
		}
	}
}
