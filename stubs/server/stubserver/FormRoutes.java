package stubserver;

/** Routes of the backend replacement for the form part of the app. */
class FormRoutes {

	static void register(BackendServer server) {
	}
}
