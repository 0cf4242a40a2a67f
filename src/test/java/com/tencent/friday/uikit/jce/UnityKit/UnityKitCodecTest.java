/*
 * Checks that the UI kit's structs survive a JCE encode and decode unchanged, with encode and
 * decode as the two halves of every round trip and page as a shared, deeply nested fixture. A game
 * call is a target struct plus a method body, and a callback is a callback target plus a data
 * struct; each half is encoded on its own. Further tests pin the failure on missing required
 * fields, the defaults of unset optional fields, and the two text dumps that display and
 * displaySimple produce.
 */
package com.tencent.friday.uikit.jce.UnityKit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The UI kit's wire structs through the JCE codec, as the game and the kit exchange them. */
public class UnityKitCodecTest {

    /**
     * Each call writes into a fresh output stream, so nothing carries over from one encoding to
     * the next.
     */
    public static byte[] encode(JceStruct s) {
        JceOutputStream os = new JceOutputStream();
        s.writeTo(os);
        return os.toByteArray();
    }

    /**
     * Fills the caller's empty instance in place and returns that same object, so the result keeps
     * the caller's static type; the struct's own readFrom decides which tags must be present.
     */
    public static <T extends JceStruct> T decode(byte[] bytes, T s) {
        s.readFrom(new JceInputStream(bytes));
        return s;
    }

    /**
     * Every number is wrapped in UKInt and nested as an origin point plus a size.
     */
    static UKRect rect(int x, int y, int w, int h) {
        return new UKRect(new UKPoint(new UKInt(x), new UKInt(y)), new UKSize(new UKInt(w), new UKInt(h)));
    }

    /**
     * Coordinates are passed as strings, and a decoded latitude is later compared with the string
     * "-1", so they travel as text; the icon size is fixed at 32 by 32.
     */
    static UKMarker marker(int id, String lat, String lng) {
        UKMarker m = new UKMarker();
        m.id = new UKInt(id);
        m.position = new UKCoordinate(new UKDouble(lat), new UKDouble(lng));
        m.icon = new UKMarkerIcon();
        m.icon.size = new UKSize(new UKInt(32), new UKInt(32));
        return m;
    }

    /** A page with a long-text label, a button, a map with two markers and a group holding a check box. */
    static UKPage page() {
        UKLabel label = new UKLabel();
        label.id = new UKInt(2);
        // A width of 40000 exceeds the range of a Java short, so the round trip covers more than
        // small integers.
        label.rect = rect(0, 0, 40000, 300);
        char[] longText = new char[300];
        Arrays.fill(longText, 'x');
        // One non-ASCII character followed by 300 letters gives a 301-character string, so the
        // round trip covers both multi-byte characters and long text.
        label.text = new UKString("é" + new String(longText));
        // Green is -1, a negative component that the round-trip test checks comes back unchanged.
        label.textColor = new UKColor(new UKInt(255), new UKInt(-1), new UKInt(0), new UKInt(128));
        label.textAlignment = UKTextAlignment._Center;
        UKButton button = new UKButton();
        button.id = new UKInt(3);
        button.rect = rect(10, 20, 100, 40);
        button.text = new UKString("OK");
        button.disabled = new UKBool(false);
        button.ellipsis = UKEllipsis._Tail;
        UKImage image = new UKImage();
        image.data = new byte[] {1, 2, 3};
        // Only the first image of the tri-state set is given; the other two stay null and must
        // decode as null for equality to hold.
        button.backgroundImage = new UKTriStateImage(image, null, null);
        UKMapView map = new UKMapView();
        map.id = new UKInt(4);
        map.rect = rect(0, 100, 200, 200);
        // Wrapped in a new ArrayList, the exact class the round-trip test expects the decoded
        // marker list to have.
        map.markers = new ArrayList<>(Arrays.asList(marker(9, "22.5", "114.05"), marker(10, "-1", "0")));
        UKCheckBox checkBox = new UKCheckBox();
        checkBox.id = new UKInt(6);
        checkBox.rect = rect(1, 1, 20, 20);
        UKViewGroup group = new UKViewGroup();
        group.id = new UKInt(5);
        group.rect = rect(0, 300, 200, 50);
        group.checkBoxes = new ArrayList<>(Arrays.asList(checkBox));
        UKPage page = new UKPage();
        page.id = new UKInt(1);
        page.rect = rect(0, 0, 1000, 1000);
        page.labels = new ArrayList<>(Arrays.asList(label));
        page.buttons = new ArrayList<>(Arrays.asList(button));
        page.mapViews = new ArrayList<>(Arrays.asList(map));
        page.viewGroups = new ArrayList<>(Arrays.asList(group));
        return page;
    }

    @Test
    public void callFromTheGameRoundTrips() {
        UKTarget target = new UKTarget(new UKInt(1), UKTargetType._Scene);
        UKSceneMethod method = new UKSceneMethod();
        method.addPage = page();

        // The target and the method body are encoded separately, as the two parts of one call.
        UKTarget target2 = decode(encode(target), new UKTarget());
        byte[] body = encode(method);
        UKSceneMethod method2 = decode(body, new UKSceneMethod());

        assertTrue(target.equals(target2));
        assertTrue(method.equals(method2));
        // initParameter was never set, so it reads back as null.
        assertNull(method2.initParameter);
        assertSame(ArrayList.class, method2.addPage.mapViews.get(0).markers.getClass());
        assertEquals("-1", method2.addPage.mapViews.get(0).markers.get(1).position.latitude.val);
        assertEquals(-1, method2.addPage.labels.get(0).textColor.g.val);
        // Re-encoding the decoded copy must give identical bytes, so the encoding of equal structs
        // is deterministic.
        assertArrayEquals(body, encode(method2));
    }

    @Test
    public void callbackToTheGameRoundTrips() {
        UKCallbackTarget clicked = new UKCallbackTarget(new UKInt(7), UKTargetType._Button, UKCallbackType._Clicked);
        byte[] cmd = encode(clicked);
        // The callback target's encoding is pinned byte for byte, so any change in tags or value
        // encoding breaks this check.
        assertArrayEquals(new byte[] {0x0A, 0x00, 0x07, 0x0B, 0x10, 0x04, 0x2C}, cmd);
        assertTrue(clicked.equals(decode(cmd, new UKCallbackTarget())));
        // A data struct whose only value is zero still round-trips to zero.
        assertEquals(0, decode(encode(new UKButtonCallbackData_Clicked(0)), new UKButtonCallbackData_Clicked()).resevered);

        UKCallbackTarget shot = new UKCallbackTarget(new UKInt(1), UKTargetType._Scene, UKCallbackType._ScreenShot);
        UKImage image = new UKImage();
        image.imageType = UKImageType._PNG;
        image.data = new byte[600];
        // The 600-byte payload is all zero except its last byte, which is checked after decoding
        // to show that the tail is not lost.
        image.data[599] = (byte) 0x89;
        UKSceneCallbackData_ScreenShot data = new UKSceneCallbackData_ScreenShot(image);
        assertTrue(shot.equals(decode(encode(shot), new UKCallbackTarget())));
        UKSceneCallbackData_ScreenShot data2 = decode(encode(data), new UKSceneCallbackData_ScreenShot());
        assertTrue(data.equals(data2));
        assertEquals((byte) 0x89, data2.image.data[599]);
    }

    @Test
    public void requiredFieldsMustBeThereOptionalOnesKeepTheirDefault() {
        // Empty input lacks UKColor's required fields, so reading throws instead of leaving
        // defaults.
        assertThrows(IllegalArgumentException.class, () -> decode(new byte[0], new UKColor()));
        // a UKTarget lacks the callback type that a UKCallbackTarget requires at tag 2
        byte[] target = encode(new UKTarget(new UKInt(3), UKTargetType._Label));
        assertThrows(IllegalArgumentException.class, () -> decode(target, new UKCallbackTarget()));
        // the other way round the extra tag is left unread
        UKTarget cut = decode(encode(new UKCallbackTarget(new UKInt(7), 4, 1)), new UKTarget());
        assertEquals(7, cut.targetID.val);
        assertEquals(4, cut.targetType);

        UKButton button = new UKButton();
        button.id = new UKInt(3);
        button.rect = rect(0, 0, 10, 10);
        UKButton bare = decode(encode(button), new UKButton());
        assertNull(bare.text);
        assertNull(bare.disabled);
        // The unset int field decodes as 0 while the unset wrapper fields decode as null, and
        // equals still holds because the original had the same values.
        assertEquals(0, bare.textAlignment);
        assertTrue(button.equals(bare));
    }

    @Test
    public void displayDumpsNestedStructs() {
        UKViewGroup group = page().viewGroups.get(0);
        StringBuilder sb = new StringBuilder();
        group.display(sb, 0);
        String dump = sb.toString();
        // display writes one "name: value" line per field, nested structs in braces with one more
        // tab per level, and unset fields as null.
        assertTrue(dump, dump.startsWith("id: {\n\tval: 5\n}\nzIndex: null\nrect: {\n\torigin: {\n\t\tx: {\n\t\t\tval: 0\n"));
        // A list prints its element count before the bracketed elements, each indented one level
        // deeper.
        assertTrue(dump, dump.contains("checkBoxes: 1, [\n\t{\n\t\tid: {\n\t\t\tval: 6\n\t\t}\n"));
        assertTrue(dump, dump.endsWith("viewGroups: null\n"));

        StringBuilder simple = new StringBuilder();
        UKImage image = new UKImage();
        image.data = new byte[] {1, (byte) 0xAB};
        new UKTriStateImage(image, null, null).displaySimple(simple, 0);
        // displaySimple joins fields with "|", wraps nested structs in braces, prints bytes as
        // lowercase hex and writes null for unset fields.
        assertEquals("{0|null|01ab|null|null}|null|null", simple.toString());
        // The builder is emptied so the next dump starts from nothing.
        simple.setLength(0);
        group.displaySimple(simple, 0);
        assertTrue(simple.toString(), simple.toString().startsWith("{5}|null|{{{0}|{300}}|{{200}|{50}}}|"));
        // List elements appear inside square brackets, each as its own braced field list.
        assertTrue(simple.toString(), simple.toString().endsWith("|[{{6}|null|{{{1}|{1}}|{{20}|{20}}}|null|null|null|null|null|null}]|null"));
    }
}
