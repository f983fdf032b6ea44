package stubserver;

/** Routes of the backend replacement for the credit part of the app. */
class CreditRoutes {

	static void register(BackendServer server) {
	}
}
