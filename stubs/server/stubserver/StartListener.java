package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in when the test run starts (registered with surefire in pom.xml), so that the host
 * settings point at it before any test class creates the app or its HTTP clients.
 */
public class StartListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StubServer.start();
    }
}
