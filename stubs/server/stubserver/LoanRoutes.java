package stubserver;

/** Routes of the backend replacement for the loan part of the app. */
class LoanRoutes {

	static void register(BackendServer server) {
	}
}
