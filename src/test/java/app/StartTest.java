/*
 * Starts the program, or reuses the running one, and checks that the splash handed over to the
 * menu.
 */
package app;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {

    @Test
    public void startReachesTheMainMenuAfterTheSplash() throws Exception {
        StartMidlet midlet = Emulator.start();
        assertSame(midlet.menu, Emulator.current());
    }
}
