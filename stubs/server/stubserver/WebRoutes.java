package stubserver;

/** Routes of the backend replacement for the web part of the app. */
class WebRoutes {

	static void register(BackendServer server) {
	}
}
