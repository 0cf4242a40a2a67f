/*
 * Drives VivoGameSDK against the VivoSDKUtil test double, which reports version V1.2.0, a settable
 * level and a fixed temperature of 41. It checks which versions are accepted and that registering
 * sends the current level and later changes to the listener. It also checks that unregistering
 * stops both the temperature reading and further callbacks.
 */
package com.vivo.vivogamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The phone-temperature SDK, with the phone's utility (VivoSDKUtil, version V1.2.0) present. */
@RunWith(RobolectricTestRunner.class)
public class VivoGameSDKTest {

    @Test
    public void registeredGameGetsEachLevelChangeAndTheTemperature() throws Exception {
        VivoGameSDK sdk = VivoGameSDK.getInstance();
        // Versions up to the util's V1.2.0 pass, while a higher one and one not in the V form
        // fail.
        assertTrue(sdk.isAvailable("V1.1.0"));
        assertTrue(sdk.isAvailable("V1.2.0"));
        assertFalse(sdk.isAvailable("V1.3.0"));
        assertFalse(sdk.isAvailable("1.1"));
        assertEquals(-1, sdk.getPhoneTemperature()); // not registered yet

        BlockingQueue<Integer> levels = new LinkedBlockingQueue<>();
        assertFalse(sdk.registerGame("V2.0.0", levels::add));
        // The level is set before registering, so the first callback, expected within 2 s, carries
        // it.
        VivoSDKUtil.level = 3;
        try {
            assertTrue(sdk.registerGame("V1.1.0", levels::add));
            assertEquals(3, (int) levels.poll(2, TimeUnit.SECONDS));
            assertEquals(41, sdk.getPhoneTemperature());
            VivoSDKUtil.level = 5;
            assertEquals(5, (int) levels.poll(15, TimeUnit.SECONDS)); // the observer reads every 5 s
        } finally {
            sdk.unregisterGame();
        }
        assertEquals(-1, sdk.getPhoneTemperature());
        assertTrue(levels.isEmpty());
    }
}
