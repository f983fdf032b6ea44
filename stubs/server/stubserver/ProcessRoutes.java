package stubserver;

/** Routes of the backend replacement for the process part of the app. */
class ProcessRoutes {

	static void register(BackendServer server) {
	}
}
