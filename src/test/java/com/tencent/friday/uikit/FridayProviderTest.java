/*
 * Exercises FridayProvider end to end: each test encodes a target and a method struct with the
 * codec helpers, passes them to call on a provider bound to a Robolectric activity, and inspects
 * the overlay FrameLayout the provider adds to the activity's content. Views in the overlay are
 * found by their integer id used as a tag. User actions on those views come back to the Recorder
 * as encoded pairs of callback target and body, and scene status changes come back as ints. Frames
 * in the structs are in datum units, scaled to pixels by the init size that scene() sends.
 */
package com.tencent.friday.uikit;

import static com.tencent.friday.uikit.jce.UnityKit.UnityKitCodecTest.decode;
import static com.tencent.friday.uikit.jce.UnityKit.UnityKitCodecTest.encode;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.friday.uikit.jce.UnityKit.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The UI kit as the game drives it: encoded structs through FridayProvider.call on a real activity. */
@RunWith(RobolectricTestRunner.class)
public class FridayProviderTest {
    /** What the game receives. */
    static class Recorder implements IFridayCallBack {
        /**
         * Each callback is kept as its undecoded command and body, oldest first.
         */
        final List<byte[][]> callbacks = new ArrayList<>();
        /**
         * Scene statuses, in the order the provider reported them.
         */
        final List<Integer> statuses = new ArrayList<>();

        public void callback(byte[] cmd, byte[] body) {
            callbacks.add(new byte[][] {cmd, body});
        }

        public void onSceneStatusChange(int status) {
            statuses.add(status);
        }

        <T extends JceStruct> T last(UKCallbackTarget expected, T body) {
            // Only the newest callback is checked: its command must decode to the expected target,
            // and its body is decoded into the caller's empty struct, which is returned for
            // further asserts.
            byte[][] last = callbacks.get(callbacks.size() - 1);
            assertTrue(expected.equals(decode(last[0], new UKCallbackTarget())));
            return decode(last[1], body);
        }
    }

    Activity activity;
    FridayProvider provider;
    /**
     * JUnit makes a new instance for each test, so this recorder never carries callbacks over from
     * another test.
     */
    Recorder game = new Recorder();
    /** The datum screen is half the real one: every datum unit is two pixels. */
    int datumWidth, datumHeight;

    /**
     * The target is the view id plus its type; idling the main looper afterwards runs any work the
     * provider posted, so the asserts see the result.
     */
    void call(int id, int targetType, JceStruct method) {
        provider.call(encode(new UKTarget(new UKInt(id), targetType)), encode(method));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * x, y, width and height in datum units; at two pixels per unit, rect(10, 20, 30, 40) becomes
     * margins 20 and 40 and a size of 60 by 80.
     */
    static UKRect rect(int x, int y, int w, int h) {
        return new UKRect(new UKPoint(new UKInt(x), new UKInt(y)), new UKSize(new UKInt(w), new UKInt(h)));
    }

    /**
     * Channels run from 0 to 255: rgba(255, 0, 0, 255) is expected to show as Color.RED.
     */
    static UKColor rgba(int r, int g, int b, int a) {
        return new UKColor(new UKInt(r), new UKInt(g), new UKInt(b), new UKInt(a));
    }

    /**
     * A blank ARGB bitmap of the given size, PNG-encoded into data; the tests check only its size,
     * through the decoded drawable.
     */
    static UKImage png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        UKImage image = new UKImage();
        image.data = out.toByteArray();
        return image;
    }

    static UKLabel label(int id, String text) {
        // Only id, frame and text are set; the other fields stay null or zero.
        return new UKLabel(new UKInt(id), null, rect(10, 20, 30, 40), null, null, new UKString(text), null, null, null, 0, 0);
    }

    /**
     * Coordinates travel as decimal strings inside UKDouble; every marker gets an 8 by 8 icon.
     */
    static UKMarker marker(int id, String lat, String lng) {
        UKMarkerIcon icon = new UKMarkerIcon(new UKSize(new UKInt(8), new UKInt(8)), null, null, null);
        return new UKMarker(new UKInt(id), new UKCoordinate(new UKDouble(lat), new UKDouble(lng)), icon, null);
    }

    /** A page (id 1) with one view of each kind: label 2, button 3, image 4, loading 5, table 6, text box 7, check box 8, map 9. */
    static UKPage page() {
        UKPage page = new UKPage();
        page.id = new UKInt(1);
        page.rect = rect(0, 0, 100, 100);
        page.labels = new ArrayList<>(Arrays.asList(label(2, "hi")));
        UKButton button = new UKButton();
        button.id = new UKInt(3);
        button.rect = rect(0, 50, 40, 10);
        button.text = new UKString("Go");
        page.buttons = new ArrayList<>(Arrays.asList(button));
        // A 4 by 2 image, so the image view's drawable reports an intrinsic width of 4.
        page.imageViews = new ArrayList<>(Arrays.asList(new UKImageView(new UKInt(4), null, rect(0, 0, 8, 8), null, null, png(4, 2))));
        // The loading view gets a 2 by 2 image, an image size of 10 by 10 and a further value of
        // 1000; the test expects it to animate and to have a left padding of 10.
        page.loadingViews = new ArrayList<>(Arrays.asList(new UKLoadingView(new UKInt(5), null, rect(0, 0, 20, 20), null, null,
                png(2, 2), new UKSize(new UKInt(10), new UKInt(10)), new UKInt(1000))));
        // The style's single label, id 60, is the template that each row's strings fill, so row 1
        // shows second in the row's first child.
        UKTableViewCellStyle style = new UKTableViewCellStyle(null, new ArrayList<>(Arrays.asList(label(60, ""))), null);
        ArrayList<UKTableViewCellData> rows = new ArrayList<>();
        for (String text : new String[] {"first", "second"}) {
            rows.add(new UKTableViewCellData(new ArrayList<>(Arrays.asList(new UKString(text))), null));
        }
        // The test expects rows 20 pixels high, twice the 10 given here.
        page.tableViews = new ArrayList<>(Arrays.asList(new UKTableView(new UKInt(6), null, rect(0, 60, 100, 40), null, null,
                null, rgba(0, 0, 0, 255), new UKInt(10), null, style, rows)));
        page.textBoxes = new ArrayList<>(Arrays.asList(new UKTextBox(new UKInt(7), null, rect(50, 0, 50, 10), null, null,
                new UKString("name"), null, null, 0)));
        // Starts unchecked, so a later toggle reports true.
        page.checkBoxes = new ArrayList<>(Arrays.asList(new UKCheckBox(new UKInt(8), null, rect(50, 20, 10, 10), null, null,
                null, null, null, new UKBool(false))));
        UKMapView map = new UKMapView();
        map.id = new UKInt(9);
        map.rect = rect(50, 30, 50, 30);
        map.centerCoordinate = new UKCoordinate(new UKDouble("0"), new UKDouble("0"));
        // Zoom starts at 1 and can rise to 3; marker 90 sits on the centre, and marker 91 sits at
        // latitude 10, longitude 20.
        map.zoomLevel = new UKInt(1);
        map.maxZoomLevel = new UKInt(3);
        map.markers = new ArrayList<>(Arrays.asList(marker(90, "0", "0"), marker(91, "10", "20")));
        page.mapViews = new ArrayList<>(Arrays.asList(map));
        return page;
    }

    UKSceneMethod scene() {
        UKSceneMethod m = new UKSceneMethod();
        // The init size is half the screen in each direction, which sets the scale of two pixels
        // per unit.
        m.initParameter = new UKSceneMethod_init(new UKSize(new UKInt(datumWidth), new UKInt(datumHeight)));
        return m;
    }

    FrameLayout overlay() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The provider's overlay is the last child of content; anything else there, including a
        // UnityPlayer, gives null, as happens after release.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof FrameLayout && !(last instanceof com.unity3d.player.UnityPlayer) ? (FrameLayout) last : null;
    }

    @SuppressWarnings("unchecked")
    <V extends View> V view(int id) {
        // findViewWithTag compares with equals, so the boxed int matches tags set as Integer; the
        // overlay must still be attached.
        return (V) overlay().findViewWithTag(id);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        datumWidth = activity.getResources().getDisplayMetrics().widthPixels / 2;
        datumHeight = activity.getResources().getDisplayMetrics().heightPixels / 2;
        // A new provider per test, bound to this activity and recorder; init adds the overlay at
        // once.
        provider = new FridayProvider();
        provider.init(activity, game);
    }

    @After
    public void tearDown() {
        // Some tests release the provider themselves, so a second release has to be tolerated.
        provider.release();
    }

    @Test
    public void initAttachesTheOverlayAndReleaseRemovesIt() {
        FrameLayout overlay = overlay();
        assertNotNull(overlay);
        // The overlay fills the content width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().width);
        call(1, UKTargetType._Scene, scene());
        // Scene init alone reports one open status.
        assertEquals(Arrays.asList(SceneStatus.SceneStatusOPen), game.statuses);

        provider.release();
        // After release the overlay is detached, and the scene call that follows reports no
        // further status.
        assertNull(overlay.getParent());
        call(1, UKTargetType._Scene, scene());
        assertEquals(1, game.statuses.size());
    }

    @Test
    public void sceneScalesFramesAndShowsOrHides() {
        UKSceneMethod m = scene();
        m.addPage = page();
        call(1, UKTargetType._Scene, m);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.<TextView>view(2).getLayoutParams();
        // The label's datum frame of 10, 20, 30, 40 is doubled into pixels.
        assertEquals(Arrays.asList(20, 40, 60, 80), Arrays.asList(lp.leftMargin, lp.topMargin, lp.width, lp.height));

        UKSceneMethod hide = new UKSceneMethod();
        hide.setInvisible = new UKBool(true);
        // setInvisible true hides the whole overlay with GONE, and false shows it again.
        call(1, UKTargetType._Scene, hide);
        assertEquals(View.GONE, overlay().getVisibility());
        hide.setInvisible = new UKBool(false);
        call(1, UKTargetType._Scene, hide);
        assertEquals(View.VISIBLE, overlay().getVisibility());
    }

    @Test
    public void pageOfViewsIsBuiltFoundByIdRemovedAndReleased() {
        UKSceneMethod m = scene();
        m.addPage = page();
        call(1, UKTargetType._Scene, m);
        assertEquals("hi", this.<TextView>view(2).getText().toString());
        assertEquals("Go", this.<Button>view(3).getText().toString());
        assertEquals(4, this.<ImageView>view(4).getDrawable().getIntrinsicWidth());
        ImageView loading = view(5);
        assertNotNull(loading.getAnimation());
        assertEquals(10, loading.getPaddingLeft());
        ListView table = view(6);
        // Two cell data entries give two rows; row 1 is built straight through the adapter.
        assertEquals(2, table.getAdapter().getCount());
        View row = table.getAdapter().getView(1, null, table);
        assertEquals("second", ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        assertEquals(20, row.getLayoutParams().height);
        assertEquals("name", this.<EditText>view(7).getText().toString());
        assertFalse(this.<CheckBox>view(8).isChecked());
        // The map holds one child per marker.
        assertEquals(2, this.<ViewGroup>view(9).getChildCount());

        UKSceneMethod remove = new UKSceneMethod();
        remove.removePageByID = new UKInt(1);
        // Removing page 1 removes the page view and leaves the overlay empty.
        call(1, UKTargetType._Scene, remove);
        assertNull(view(1));
        assertEquals(0, overlay().getChildCount());

        // The same struct adds the page again; releasing then empties the overlay, which stays
        // attached.
        call(1, UKTargetType._Scene, m);
        UKSceneMethod release = new UKSceneMethod();
        release.releaseParameter = new UKSceneMethod_release(0);
        call(1, UKTargetType._Scene, release);
        assertEquals(0, overlay().getChildCount());
    }

    @Test
    public void pageAndViewGroupChange() {
        UKPage page = page();
        UKViewGroup group = new UKViewGroup();
        group.id = new UKInt(20);
        group.rect = rect(0, 0, 50, 50);
        // Group 20 is added to the page so it can take views of its own further down.
        page.viewGroups = new ArrayList<>(Arrays.asList(group));
        UKSceneMethod m = scene();
        m.addPage = page;
        call(1, UKTargetType._Scene, m);

        UKPageMethod change = new UKPageMethod();
        change.setRect = rect(5, 5, 10, 10);
        change.setInvisible = new UKBool(true);
        change.setBackgroundColor = rgba(255, 0, 0, 255);
        change.addView = new UKPageMethod_addView();
        change.addView.label = label(21, "added");
        change.removeViewByID = new UKInt(3);
        // One page call sets frame, visibility and colour and adds and removes views: rect x 5
        // becomes margin 10, the page goes GONE, its background turns red, label 21 is parented to
        // the page and button 3 is gone.
        call(1, UKTargetType._Page, change);
        FrameLayout pageView = view(1);
        assertEquals(10, ((FrameLayout.LayoutParams) pageView.getLayoutParams()).leftMargin);
        assertEquals(View.GONE, pageView.getVisibility());
        assertEquals(Color.RED, ((ColorDrawable) pageView.getBackground()).getColor());
        assertSame(pageView, this.<View>view(21).getParent());
        assertNull(view(3));

        UKViewGroupMethod groupChange = new UKViewGroupMethod();
        groupChange.addView = new UKViewGroupMethod_addView();
        groupChange.addView.checkBox = new UKCheckBox(new UKInt(22), null, rect(0, 0, 5, 5), null, null, null, null, null, null);
        call(20, UKTargetType._ViewGroup, groupChange);
        assertSame(view(20), this.<View>view(22).getParent());
        // The struct is reused, so addView is cleared; otherwise the remove call would carry the
        // add of 22 again.
        groupChange.addView = null;
        groupChange.removeViewByID = new UKInt(22);
        call(20, UKTargetType._ViewGroup, groupChange);
        assertNull(view(22));
    }

    @Test
    public void singleViewsUpdate() {
        UKSceneMethod m = scene();
        m.addPage = page();
        call(1, UKTargetType._Scene, m);

        UKLabelMethod label = new UKLabelMethod(rect(1, 1, 2, 2), null, null, new UKString("bye"), rgba(0, 0, 255, 255),
                new UKFont(new UKInt(12), null), UKTextAlignment._BottomRight, UKEllipsis._Head);
        // Rect width 2 becomes 4 pixels, font size 12 becomes a text size of 24 pixels,
        // BottomRight maps to BOTTOM and RIGHT gravity, and head ellipsis maps to
        // TruncateAt.START.
        call(2, UKTargetType._Label, label);
        TextView text = view(2);
        assertEquals("bye", text.getText().toString());
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertEquals(24, text.getTextSize(), 0.01);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, text.getGravity());
        assertEquals(TextUtils.TruncateAt.START, text.getEllipsize());
        assertEquals(4, text.getLayoutParams().width);

        UKButtonMethod button = new UKButtonMethod();
        button.setText = new UKString("Stop");
        button.setEnabled = new UKBool(false);
        // Text and enabled state change in one call.
        call(3, UKTargetType._Button, button);
        assertEquals("Stop", this.<Button>view(3).getText().toString());
        assertFalse(view(3).isEnabled());

        UKImageViewMethod image = new UKImageViewMethod();
        image.setImage = png(6, 6);
        call(4, UKTargetType._ImageView, image);
        assertEquals(6, ((BitmapDrawable) this.<ImageView>view(4).getDrawable()).getBitmap().getWidth());

        UKCheckBoxMethod check = new UKCheckBoxMethod();
        check.setChecked = new UKBool(true);
        call(8, UKTargetType._CheckBox, check);
        assertTrue(this.<CheckBox>view(8).isChecked());
        assertTrue("the game's own change is not sent back", game.callbacks.isEmpty());

        UKTextBoxMethod box = new UKTextBoxMethod();
        box.setInvisible = new UKBool(true);
        call(7, UKTargetType._TextBox, box);
        assertEquals(View.GONE, view(7).getVisibility());
    }

    @Test
    public void imagesComeFromAFileOrAUrl() throws Exception {
        UKSceneMethod m = scene();
        m.addPage = page();
        call(1, UKTargetType._Scene, m);
        UKImageViewMethod image = new UKImageViewMethod();
        image.setImage = new UKImage();
        File file = File.createTempFile("uikit", ".png");
        file.deleteOnExit();
        // The file holds a 5 by 5 PNG, which filePath loads straight into a BitmapDrawable.
        Files.write(file.toPath(), png(5, 5).data);
        image.setImage.filePath = new UKString(file.getPath());
        call(4, UKTargetType._ImageView, image);
        assertEquals(5, ((BitmapDrawable) this.<ImageView>view(4).getDrawable()).getBitmap().getWidth());

        // Port 0 takes any free port on the loopback address; the handler always answers with a 7
        // by 3 PNG.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            byte[] body = png(7, 3).data;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            image.setImage = new UKImage();
            image.setImage.url = new UKString("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
            call(4, UKTargetType._ImageView, image);
            // A URL image is shown as a LayerDrawable; the downloaded bitmap is expected in layer
            // id 1 once it has loaded.
            LayerDrawable shown = (LayerDrawable) this.<ImageView>view(4).getDrawable();
            // The download completes asynchronously, so the loop sleeps 50 ms and idles the looper
            // up to 200 times, about ten seconds, until layer 1 is a BitmapDrawable.
            for (int i = 0; i < 200 && !(shown.findDrawableByLayerId(1) instanceof BitmapDrawable); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(7, ((BitmapDrawable) shown.findDrawableByLayerId(1)).getBitmap().getWidth());
        } finally {
            // Stopped in finally, so the port is freed even when the wait fails.
            server.stop(0);
        }
    }

    @Test
    public void userActionsComeBackToTheGame() {
        UKSceneMethod m = scene();
        m.addPage = page();
        call(1, UKTargetType._Scene, m);

        // Clicking button 3 sends a Clicked callback whose body decodes as the button's click
        // data.
        view(3).performClick();
        game.last(new UKCallbackTarget(new UKInt(3), UKTargetType._Button, UKCallbackType._Clicked), new UKButtonCallbackData_Clicked());

        ListView table = view(6);
        // List position 1 comes back as idx 1.
        table.performItemClick(null, 1, 1);
        assertEquals(1, game.last(new UKCallbackTarget(new UKInt(6), UKTargetType._TableView, UKCallbackType._Clicked),
                new UKTableViewCallbackData_Clicked()).idx.val);

        // Toggling from unchecked sends ValueChanged with isChecked true.
        this.<CheckBox>view(8).toggle();
        assertTrue(game.last(new UKCallbackTarget(new UKInt(8), UKTargetType._CheckBox, UKCallbackType._ValueChanged),
                new UKCheckBoxCallbackData_ValueChanged()).isChecked.val);

        // A text change sends the whole new text as a plain UKString body.
        this.<EditText>view(7).setText("abc");
        assertEquals("abc", game.last(new UKCallbackTarget(new UKInt(7), UKTargetType._TextBox, UKCallbackType._ValueChanged),
                new UKString()).val);

        // The map's child 1 is marker 91, the second marker, so the click reports its id and index
        // 1.
        this.<ViewGroup>view(9).getChildAt(1).performClick();
        UKMapViewCallbackData_Clicked marker = game.last(new UKCallbackTarget(new UKInt(9), UKTargetType._MapView,
                UKCallbackType._Clicked), new UKMapViewCallbackData_Clicked());
        assertEquals(91, marker.markerID.val);
        assertEquals(1, marker.idx.val);
        // Five actions give exactly five callbacks, so none of them sent more than one.
        assertEquals(5, game.callbacks.size());
    }

    @Test
    public void screenShotComesBackAsPngOrJpg() {
        UKSceneMethod m = scene();
        m.addPage = page();
        call(1, UKTargetType._Scene, m);

        UKSceneMethod shot = new UKSceneMethod();
        // The 0.5 is passed as a float string; the result comes back as a ScreenShot callback on
        // scene 1.
        shot.screenShot = new UKSceneMethod_screenShot(0, UKImageType._PNG, new UKFloat("0.5"));
        call(1, UKTargetType._Scene, shot);
        UKImage png = game.last(new UKCallbackTarget(new UKInt(1), UKTargetType._Scene, UKCallbackType._ScreenShot),
                new UKSceneCallbackData_ScreenShot()).image;
        assertEquals(UKImageType._PNG, png.imageType);
        // Data must start with the PNG signature, 0x89 followed by PNG.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png.data, 4));

        // Only the image type changes on the reused struct; JPEG data starts with 0xFF 0xD8.
        shot.screenShot.imageType = UKImageType._JPG;
        call(1, UKTargetType._Scene, shot);
        UKImage jpg = game.last(new UKCallbackTarget(new UKInt(1), UKTargetType._Scene, UKCallbackType._ScreenShot),
                new UKSceneCallbackData_ScreenShot()).image;
        assertEquals(UKImageType._JPG, jpg.imageType);
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpg.data, 2));
    }

    @Test
    public void mapViewHoldsCentreZoomAndMarkers() {
        UKSceneMethod m = scene();
        m.addPage = page();
        call(1, UKTargetType._Scene, m);
        ViewGroup map = view(9);

        UKMapViewMethod change = new UKMapViewMethod();
        change.setCenterCoordinate = new UKCoordinate(new UKDouble("10"), new UKDouble("20"));
        change.setZoomLevel = new UKInt(9);
        change.addMarkers = new ArrayList<>(Arrays.asList(marker(92, "-5", "5")));
        change.removeMarkerByIDs = new ArrayList<>(Arrays.asList(new UKInt(90)));
        // The centre moves onto marker 91, zoom 9 is capped at the maximum of 3, marker 92 is
        // added and 90 removed, which leaves two children.
        call(9, UKTargetType._MapView, change);
        assertEquals(2, map.getChildCount());
        // the centre marker (91) sits in the middle of the map; zoom stops at the maximum, 3
        View centre = map.getChildAt(0);
        assertEquals(map.getWidth() / 2, centre.getLeft() + centre.getWidth() / 2);
        assertEquals(map.getHeight() / 2, centre.getTop() + centre.getHeight() / 2);

        UKMapViewMethod move = new UKMapViewMethod();
        // 0.703125 degrees is half a pixel at zoom 0, doubled at each of three zoom steps: 0.5 × 8
        // = 4 pixels to the right.
        move.setMarkerPosition = new UKMapViewMethod_setMarkerPosition(new UKInt(91), new UKCoordinate(new UKDouble("10"),
                new UKDouble("20.703125")));
        call(9, UKTargetType._MapView, move);
        // 1.40625 degrees is 1 pixel at zoom 0, so 0.703125 degrees are 4 pixels at zoom 3
        assertEquals(map.getWidth() / 2 + 4, centre.getLeft() + centre.getWidth() / 2);

        long t = SystemClock.uptimeMillis();
        // A drag of 8 pixels to the right, from x 2 to x 10, with no vertical motion: at zoom 3
        // one pixel is 1.40625 / 8 degrees, so the centre longitude drops from 20 by 1.40625 and
        // the latitude stays 10.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 2, 0));
        UKMapViewCallbackData_ValueChanged moved = game.last(new UKCallbackTarget(new UKInt(9), UKTargetType._MapView,
                UKCallbackType._ValueChanged), new UKMapViewCallbackData_ValueChanged());
        assertEquals(10, Double.parseDouble(moved.centerCoordinate.latitude.val), 1e-9);
        assertEquals(20 - 1.40625, Double.parseDouble(moved.centerCoordinate.longitude.val), 1e-9);
        // Zoom is still at the maximum, so the max flag is true and the min flag false.
        assertEquals(3, moved.zoomLevel.val);
        assertTrue(moved.reachToMaxZoomLevel.val);
        assertFalse(moved.reachToMinZoomLevel.val);

        UKMapViewMethod clear = new UKMapViewMethod();
        clear.clearAllMarkers = new UKMapViewMethod_clearAllMarkers(0);
        call(9, UKTargetType._MapView, clear);
        // Clearing all markers leaves the map with no children.
        assertEquals(0, map.getChildCount());
    }

    @Test
    public void sceneStatusReachesTheGame() {
        UKSceneMethod m = scene();
        m.addPage = page();
        call(1, UKTargetType._Scene, m);
        // The first call, init plus the page, gives one open status; hide, show, page removal and
        // release then each add one status in turn.
        UKSceneMethod next = new UKSceneMethod();
        next.setInvisible = new UKBool(true);
        call(1, UKTargetType._Scene, next);
        next.setInvisible = new UKBool(false);
        call(1, UKTargetType._Scene, next);
        next = new UKSceneMethod();
        next.removePageByID = new UKInt(1);
        call(1, UKTargetType._Scene, next);
        next = new UKSceneMethod();
        next.releaseParameter = new UKSceneMethod_release(0);
        call(1, UKTargetType._Scene, next);
        assertEquals(Arrays.asList(SceneStatus.SceneStatusOPen, SceneStatus.SceneStatusHiden, SceneStatus.SceneStatusOPen,
                SceneStatus.SceneStatusRemoved, SceneStatus.SceneStatusReleased), game.statuses);
    }
}
