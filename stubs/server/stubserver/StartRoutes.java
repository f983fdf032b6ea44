package stubserver;

/** Routes of the backend replacement for the start part of the app. */
class StartRoutes {

	static void register(BackendServer server) {
	}
}
