/*
 * Reads the SDK settings in two ways: from a packaged XML resource through the settings
 * constructor, and from a raw XML string through the static parser. The first test checks each
 * typed getter, including the boot event id list and the timeout. The second shows that repeated
 * elements are merged into one comma-joined string before any conversion.
 */
package com.galratix.games.sdk.setting.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Xml;

import com.galratix.games.android.sdk.link.id.R;
import com.galratix.games.sdk.setting.DevelopmentMode;
import com.galratix.games.sdk.setting.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

/** SDK settings read from XML. */
@RunWith(RobolectricTestRunner.class)
public class DmmGamesGamesSdkLegacySettingsTest {

    @Test
    public void settingsAreReadFromTheResource() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The last argument is a version string for the constructor; a four-argument form below
        // adds a boolean.
        DmmGamesGamesSdkLegacySettings settings = new DmmGamesGamesSdkLegacySettings(context, R.xml.games_sdk_settings, "4.2.1");
        assertEquals("100001", settings.getAppId());
        assertEquals("game-consumer-key", settings.getConsumerKey());
        assertEquals(Environment.GENERAL, settings.getEnvironment());
        assertEquals(DevelopmentMode.PRODUCTION, settings.getDevelopmentMode());
        assertEquals(List.of(1L, 2L), settings.getBootEventIds());
        assertEquals(30000, settings.getWebViewTimeoutMillis());
        assertFalse(settings.isStandaloneAuthEnable());
        // The same resource gives true here only because of the extra true argument, where the
        // three-argument constructor gave false.
        assertTrue(new DmmGamesGamesSdkLegacySettings(context, R.xml.games_sdk_settings, "4.2.1", true).isStandaloneAuthEnable());
    }

    @Test
    public void repeatedElementsAreJoined() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<s><appId>1</appId><bootEventId>1</bootEventId><bootEventId>x</bootEventId>"
                + "<bootEventId>2</bootEventId><developmentMode>sandbox</developmentMode></s>"));
        Map<String, String> parsed = DmmGamesGamesSdkLegacySettings.parseXml(parser);
        assertEquals("1", parsed.get("appId"));
        // The values join in document order, and parseXml keeps the non-numeric "x" as text, so
        // any number parsing happens later.
        assertEquals("1,x,2", parsed.get("bootEventId"));
        // The lower-case text "sandbox" maps to the SANDBOX constant.
        assertEquals(LegacyDevelopmentMode.SANDBOX, LegacyDevelopmentMode.fromValue(parsed.get("developmentMode")));
    }
}
