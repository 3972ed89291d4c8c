package stubs.server;

/** Test code: gives an account points by writing the server stand-in's stored balance (no request can). */
public class TestPoints {
    public static void give(StubServer server, String username, int amount) {
        synchronized (server) {
            server.points.merge(username, amount, Integer::sum);
        }
    }
}
