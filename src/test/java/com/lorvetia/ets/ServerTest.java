package com.lorvetia.ets;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

/** Base of the tests that talk to the server replacement: each test starts a fresh one. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	/**
	 * Tests may stop the server themselves, set this to null or replace it.
	 */
	protected SchoolServer server;

	@Before
	public void startServer() throws Exception {
		server = Support.startServer();
	}

	@After
	public void stopServer() {
		// Null when a test stopped the server and cleared the field, so it is not stopped twice.
		if (server != null) {
			server.stop();
		}
	}
}
