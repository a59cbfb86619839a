package com.example.cric;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: mvn test -Dtest=Launch -Dsteps="Results; ODI; tap 0; Playing XI" [-Ddata=FILE]
 * launches the app against the API stand-in, plays the steps, prints the screen and saves it as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Steps steps = new Steps(new File(System.getProperty("data", "stubs/data.json")));
        try {
            steps.run(System.getProperty("steps", ""));
            System.out.println(steps.screen());
            steps.screenshot(new File("target/screen.png"));
            System.out.println("Screen saved as target/screen.png");
        } finally {
            steps.close();
        }
    }
}
