/*
 * Sends one page view through the static reporter, then waits until the local server records the
 * matching GET, whose query carries user, app and device; try-with-resources closes the server.
 */
package com.galratix.games.report;

import com.galratix.games.LocalServer;

import org.junit.Test;

/** The page-view report to a local page-view server. */
public class DmmGamesPageViewTest {

    @Test
    public void pageViewIsReported() throws Exception {
        try (LocalServer server = new LocalServer()) {
            DmmGamesPageView.sendPv("100001", "u-1");
            server.await("GET /freegame_app_access.php?user_id=u-1&app_id=100001&device=android_app | null");
        }
    }
}
