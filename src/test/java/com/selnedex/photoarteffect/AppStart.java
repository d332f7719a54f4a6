package com.selnedex.photoarteffect;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the app as Android starts it (MyApplication from the manifest, then the launcher
 * activity) with the replacement server running; a PNG of each screen goes to target/screens/.
 * Run with: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() {
        AppRunner app = new AppRunner();
        try {
            app.launch(SplashActivity.class);
            // The condition is never true, so this is a 300 ms pause that lets the splash draw
            // before the shot.
            app.waitFor(() -> false, 300);
            app.screenshot("splash");
            Activity next = app.followNext(30000);
            assertNotNull("the splash went on to no screen", next);
            // Gives the next screen 1.5 s to load its images before the shot.
            app.waitFor(() -> false, 1500);
            app.screenshot(next.getClass().getSimpleName());
        } finally {
            // In finally, so the server stops even when the splash goes nowhere.
            app.stop();
        }
    }
}
