package stubserver;

/** Routes of the backend replacement for the boot part of the app. */
class BootRoutes {

	static void register(BackendServer server) {
	}
}
