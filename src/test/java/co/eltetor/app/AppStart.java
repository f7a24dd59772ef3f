package co.eltetor.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the backend stand-in, then the app from main; prints the texts of the screen
 * it reaches and writes target/screen.png. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost h = AppHost.start();
        h.waitFor(mm.class);
        h.pump(3000);
        System.out.println("Backend stand-in: " + h.server.base());
        System.out.println("Screen: " + h.current().getClass().getSimpleName());
        for (String t : h.texts()) System.out.println("  " + t);
        h.png("target/screen.png");
        System.out.println("Picture: target/screen.png");
        h.stop();
    }
}
