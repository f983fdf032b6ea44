package stubserver;

/** Routes of the backend replacement for the api part of the app. */
class ApiRoutes {

	static void register(BackendServer server) {
	}
}
