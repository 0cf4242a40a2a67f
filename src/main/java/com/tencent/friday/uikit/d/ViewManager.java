/*
 * Builds and drives the native views of a UI-kit scene from decoded method structs. The message
 * center calls apply with a target id and a struct; apply dispatches on the struct type, finds the
 * registered view through mViews, and changes its frame, text, images or children. Scene structs
 * open, hide, release or capture the overlay root and report status. attach must come before any
 * apply, since apply throws while mRoot is null, and detach drops the root and every id. Frames
 * are in datum units scaled by mScaleX and mScaleY, and user actions reach the game through send,
 * which stays silent while mApplying is set.
 */
package com.tencent.friday.uikit.d;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.friday.uikit.SceneStatus;
import com.tencent.friday.uikit.c.MsgCenter;
import com.tencent.friday.uikit.jce.UnityKit.*;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The process-wide view manager. The scene is a full-screen FrameLayout over the game's activity;
 * pages and view groups are FrameLayouts whose children sit at absolute frames, given in the scene's
 * datum screen size and scaled to the real screen. Every view built from a page, a view group or an
 * addView is found later by its id. User actions go back to the game through the message center;
 * changes that the game makes itself raise none.
 */
public final class ViewManager implements IViewManager {
    /** UKTextAlignment values 1 to 9 as gravities; 0 (Default) keeps the view's own. */
    private static final int[] GRAVITY = {0, Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
            Gravity.TOP | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.LEFT, Gravity.CENTER,
            Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.RIGHT};
    /** The tri-state order: disabled, highlighted (pressed), normal. */
    private static final int[][] STATES = {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}};

    /**
     * One instance for the process. attach and detach post their work to the main thread, and the
     * message center runs apply there too.
     */
    private static final ViewManager sInstance = new ViewManager();

    /**
     * The overlay root; null before attach and after detach.
     */
    private FrameLayout mRoot;
    /**
     * Id of the scene from its last init; the screenshot callback is sent under this id.
     */
    private int mSceneId;
    /**
     * Datum-to-pixel factors from the last scene init. For example, a 1280x720 datum on a
     * 2560x1440 screen gives 2 and 2, so a width of 100 becomes 200 pixels; before any init both
     * are 1.
     */
    private float mScaleX = 1, mScaleY = 1;
    /**
     * Registered views by id. A second view with the same id replaces the first here, which leaves
     * the first on screen but no longer findable.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Set for the span of apply, so listener calls fired by the game's own changes, such as a
     * setChecked or a new text, send nothing back.
     */
    private boolean mApplying;

    public static ViewManager getInstance() {
        return sInstance;
    }

    /**
     * Runs on the main thread, where the nested detach runs at once. The old root is therefore
     * removed and every id forgotten before the new full-screen root is added over the activity's
     * content.
     */
    @Override
    public void attach(final Activity activity) {
        MsgCenter.runOnMain(() -> {
            detach();
            mRoot = new FrameLayout(activity);
            activity.addContentView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    /**
     * Only the root and the id table are reset; mSceneId and the scale factors are kept.
     */
    @Override
    public void detach() {
        MsgCenter.runOnMain(() -> {
            if (mRoot != null && mRoot.getParent() != null) {
                ((ViewGroup) mRoot.getParent()).removeView(mRoot);
            }
            mRoot = null;
            mViews.clear();
        });
    }

    /** Applies a decoded method struct to the target with this id (main thread). */
    public void apply(int id, JceStruct method) {
        // Before attach or after detach there is no root to build in; the exception reaches the
        // message center, which logs it.
        if (mRoot == null) {
            throw new IllegalStateException("the kit is not initialised");
        }
        // Cleared in finally, so an exception thrown partway through a struct does not leave
        // callbacks muted.
        mApplying = true;
        try {
            if (method instanceof UKSceneMethod) {
                scene(id, (UKSceneMethod) method);
            } else if (method instanceof UKPageMethod) {
                UKPageMethod m = (UKPageMethod) method;
                // The cast to ViewGroup holds for pages and view groups, which build makes as
                // FrameLayouts.
                View v = frame(id, m.setRect, m.setInvisible, m.setBackgroundColor);
                UKPageMethod_addView add = m.addView;
                // The add struct's fields are listed in a fixed order of kinds. container adds the
                // non-null ones in that order, so later kinds stack above earlier ones at equal z.
                container((ViewGroup) v, add == null ? null : Arrays.asList(add.label, add.button, add.imageView,
                        add.loadingView, add.mapView, add.tableView, add.textBox, add.checkBox, add.viewGroup), m.removeViewByID);
            } else if (method instanceof UKViewGroupMethod) {
                UKViewGroupMethod m = (UKViewGroupMethod) method;
                View v = frame(id, m.setRect, m.setInvisible, m.setBackgroundColor);
                UKViewGroupMethod_addView add = m.addView;
                container((ViewGroup) v, add == null ? null : Arrays.asList(add.label, add.button, add.imageView,
                        add.loadingView, add.mapView, add.tableView, add.textBox, add.checkBox, add.viewGroup), m.removeViewByID);
            } else if (method instanceof UKLabelMethod) {
                UKLabelMethod m = (UKLabelMethod) method;
                TextView t = (TextView) frame(id, m.setRect, m.setInvisible, m.setBackgroundColor);
                // Text, font, alignment and ellipsis go through the same helper as a newly built
                // label. The int text colour then replaces any highlighted colour state list set
                // at build time.
                text(t, m.setText, m.setFont, m.setTextAlignment, m.setEllipsis);
                if (m.setTextColor != null) {
                    t.setTextColor(color(m.setTextColor));
                }
            } else if (method instanceof UKButtonMethod) {
                UKButtonMethod m = (UKButtonMethod) method;
                Button button = (Button) frame(id, m.setRect, m.setInvisible, m.setBackgroundColor);
                // A button method can change only the text; passing null and 0 leaves the font,
                // alignment and ellipsis as built.
                text(button, m.setText, null, 0, 0);
                if (m.setEnabled != null) {
                    // Here true means enabled, the opposite sense of UKButton.disabled at build
                    // time.
                    button.setEnabled(m.setEnabled.val);
                }
            } else if (method instanceof UKImageViewMethod) {
                UKImageViewMethod m = (UKImageViewMethod) method;
                ImageView image = (ImageView) frame(id, m.setRect, m.setInvisible, m.setBackgroundColor);
                if (m.setImage != null) {
                    // ImageLoader gives null for an image with no source, which clears the view; a
                    // URL image shows transparent until it arrives.
                    image.setImageDrawable(drawable(m.setImage));
                }
            } else if (method instanceof UKLoadingViewMethod) {
                UKLoadingViewMethod m = (UKLoadingViewMethod) method;
                // Loading, table and text-box methods carry only the common fields. For a loading
                // view, frame's new layout params also recompute the spinner's padding.
                frame(id, m.setRect, m.setInvisible, m.setBackgroundColor);
            } else if (method instanceof UKTableViewMethod) {
                UKTableViewMethod m = (UKTableViewMethod) method;
                frame(id, m.setRect, m.setInvisible, m.setBackgroundColor);
            } else if (method instanceof UKTextBoxMethod) {
                UKTextBoxMethod m = (UKTextBoxMethod) method;
                frame(id, m.setRect, m.setInvisible, m.setBackgroundColor);
            } else if (method instanceof UKCheckBoxMethod) {
                UKCheckBoxMethod m = (UKCheckBoxMethod) method;
                CheckBox box = (CheckBox) frame(id, m.setRect, m.setInvisible, m.setBackgroundColor);
                if (m.setChecked != null) {
                    // The change listener fires, but send drops the event because mApplying is
                    // set.
                    box.setChecked(m.setChecked.val);
                }
            } else if (method instanceof UKMapViewMethod) {
                // The map placeholder applies the centre, zoom and marker changes itself.
                UKMapViewMethod m = (UKMapViewMethod) method;
                ((MapPlaceholder) frame(id, m.setRect, m.setInvisible, m.setBackgroundColor)).apply(m);
            }
        } finally {
            mApplying = false;
        }
    }

    /**
     * Applies each present part in a fixed order: init, release, visibility, add page, remove
     * page, screenshot. A struct that both releases and adds a page therefore ends with only the
     * new page, and one struct can send several statuses.
     */
    private void scene(int id, UKSceneMethod m) {
        if (m.initParameter != null) {
            // Only init sets the scene id; later scene structs act on the same root whatever their
            // id.
            mSceneId = id;
            DisplayMetrics screen = mRoot.getResources().getDisplayMetrics();
            // The real screen size divided by the datum size; for example, a datum width of 1920
            // on a 1080-pixel screen gives 0.5625.
            mScaleX = screen.widthPixels / (float) m.initParameter.datumScreenSize.width.val;
            mScaleY = screen.heightPixels / (float) m.initParameter.datumScreenSize.height.val;
            mRoot.setVisibility(View.VISIBLE);
            MsgCenter.getInstance().status(SceneStatus.SceneStatusOPen);
        }
        if (m.releaseParameter != null) {
            // Each removal detaches the first child and forgets its ids, so the loop ends when the
            // root is empty; the root itself stays attached.
            while (mRoot.getChildCount() > 0) {
                remove(mRoot.getChildAt(0));
            }
            MsgCenter.getInstance().status(SceneStatus.SceneStatusReleased);
        }
        if (m.setInvisible != null) {
            // Hiding the root hides every page, and the status mirrors it as Hiden or OPen.
            mRoot.setVisibility(m.setInvisible.val ? View.GONE : View.VISIBLE);
            MsgCenter.getInstance().status(m.setInvisible.val ? SceneStatus.SceneStatusHiden : SceneStatus.SceneStatusOPen);
        }
        if (m.addPage != null) {
            // Pages are registered with their whole subtree and added last, so a new page draws
            // above earlier ones at equal z.
            mRoot.addView(build(m.addPage, true));
        }
        if (m.removePageByID != null) {
            // An unknown page id throws from find before the Removed status is sent.
            remove(find(m.removePageByID.val));
            MsgCenter.getInstance().status(SceneStatus.SceneStatusRemoved);
        }
        if (m.screenShot != null) {
            screenShot(m.screenShot);
        }
    }

    private void screenShot(UKSceneMethod_screenShot s) {
        // The scale is a decimal string; for example, "0.5" on a 1080x1920 root gives a 540x960
        // bitmap. A string that is not a number throws NumberFormatException.
        float scale = s.scale == null ? 1 : Float.parseFloat(s.scale.val);
        // Each side is at least 1 pixel, since createBitmap rejects a zero size, as happens before
        // the root is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(mRoot.getWidth() * scale)),
                Math.max(1, Math.round(mRoot.getHeight() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        mRoot.draw(canvas);
        // Any image type other than JPG yields PNG, and the UKImage reports the format actually
        // used.
        boolean jpg = s.imageType == UKImageType._JPG;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(jpg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
        UKImage image = new UKImage(jpg ? UKImageType._JPG : UKImageType._PNG, null, out.toByteArray(), null, null);
        // The image bytes go back inline in UKImage.data, under the scene id from init.
        MsgCenter.getInstance().callback(mSceneId, UKTargetType._Scene, UKCallbackType._ScreenShot, new UKSceneCallbackData_ScreenShot(image));
    }

    /**
     * Only registered views are found. The exception aborts the rest of the struct and is logged
     * by the message center.
     */
    private View find(int id) {
        View v = mViews.get(id);
        if (v == null) {
            throw new IllegalArgumentException("no view " + id);
        }
        return v;
    }

    /** Detaches a view and forgets it and every view under it. */
    private void remove(View v) {
        ((ViewGroup) v.getParent()).removeView(v);
        // forget walks the subtree after removal, so a page or group and all its registered
        // children leave mViews.
        forget(v);
    }

    private void forget(View v) {
        // Only the view registered under its tag is dropped. A row cell or marker child sharing
        // that id, or an earlier view replaced by a duplicate, leaves the registered one in place.
        if (v.getTag() instanceof Integer && mViews.get((Integer) v.getTag()) == v) {
            mViews.remove((Integer) v.getTag());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                forget(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The frame, visibility and background colour that every method struct may change. */
    private View frame(int id, UKRect rect, UKBool invisible, UKColor backgroundColor) {
        // Every method struct starts here; an unknown id throws before any change is made.
        View v = find(id);
        if (rect != null) {
            // A new rect replaces the whole layout params, so size and margins are recomputed from
            // datum units; z stays as set at build time.
            v.setLayoutParams(params(v, rect));
        }
        if (invisible != null) {
            // Unlike the build step, a method can also make a view visible again by passing false.
            v.setVisibility(invisible.val ? View.GONE : View.VISIBLE);
        }
        if (backgroundColor != null) {
            v.setBackgroundColor(color(backgroundColor));
        }
        return v;
    }

    /**
     * Additions come before the removal, so one call can add children and remove another. An added
     * id that already exists replaces the old entry in mViews.
     */
    private void container(ViewGroup group, List<JceStruct> add, UKInt removeId) {
        if (add != null) {
            for (JceStruct child : add) {
                if (child != null) {
                    group.addView(build(child, true));
                }
            }
        }
        if (removeId != null) {
            remove(find(removeId.val));
        }
    }

    /**
     * Frames are absolute: the size and the left and top margins of a FrameLayout child, each
     * scaled. For example, origin (10, 20) at scale 2 gives margins of 20 and 40.
     */
    private FrameLayout.LayoutParams params(View v, UKRect r) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(x(r.size.width), y(r.size.height));
        lp.leftMargin = x(r.origin.x);
        lp.topMargin = y(r.origin.y);
        // A spinner is padded so its image keeps imageSize, centred in the frame. For example, a
        // 200-pixel frame and a 100-pixel image give 50 on each side; an image larger than the
        // frame gives 0.
        if (v instanceof Spinner) {
            UKSize image = ((Spinner) v).imageSize;
            v.setPadding(Math.max(0, (lp.width - x(image.width)) / 2), Math.max(0, (lp.height - y(image.height)) / 2),
                    Math.max(0, (lp.width - x(image.width)) / 2), Math.max(0, (lp.height - y(image.height)) / 2));
        }
        return lp;
    }

    private int x(UKInt datum) {
        // Rounded to the nearest pixel; for example, 33 datum units at scale 1.5 give 49.5, which
        // rounds to 50.
        return Math.round(datum.val * mScaleX);
    }

    private int y(UKInt datum) {
        return Math.round(datum.val * mScaleY);
    }

    private static int color(UKColor c) {
        // Packs the four channels into one ARGB int, with alpha taken from a.
        return Color.argb(c.a.val, c.r.val, c.g.val, c.b.val);
    }

    private Drawable drawable(UKImage image) {
        // Needs an attached root for its resources.
        return com.tencent.friday.uikit.a.a.ImageLoader.drawable(mRoot.getResources(), image);
    }

    /** Sets the fields of UKView (tags 0-4) on a new view; with register, the view is found later by its id. */
    private <V extends View> V view(V v, UKInt id, UKInt zIndex, UKRect rect, UKBool invisible, UKColor backgroundColor,
            boolean register) {
        // The tag always holds the id, even for unregistered views, because send reads the id from
        // it.
        v.setTag(id.val);
        if (register) {
            mViews.put(id.val, v);
        }
        // Uses the current scale, so a view built before a scene init is laid out at scale 1 until
        // its rect is set again.
        v.setLayoutParams(params(v, rect));
        if (zIndex != null) {
            // zIndex becomes the view's Z, so higher values draw above siblings whatever their add
            // order.
            v.setZ(zIndex.val);
        }
        // A new view is visible by default, so only true needs acting on.
        if (invisible != null && invisible.val) {
            v.setVisibility(View.GONE);
        }
        if (backgroundColor != null) {
            v.setBackgroundColor(color(backgroundColor));
        }
        return v;
    }

    private void text(TextView t, UKString text, UKFont font, int alignment, int ellipsis) {
        if (text != null) {
            t.setText(text.val);
        }
        if (font != null && font.fontSize != null) {
            // The font size is in datum units, scaled by the vertical factor to pixels; for
            // example, 24 at 1.5 gives 36 px.
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.fontSize.val * mScaleY);
        }
        if (font != null && font.fontName != null && !font.fontName.val.isEmpty()) {
            // An empty font name keeps the default typeface.
            t.setTypeface(Typeface.create(font.fontName.val, Typeface.NORMAL));
        }
        // 0 and out-of-range values leave the gravity unchanged; for example, 5 gives CENTER.
        if (alignment > 0 && alignment < GRAVITY.length) {
            t.setGravity(GRAVITY[alignment]);
        }
        // Any other ellipsis value leaves the view's truncation as it is.
        if (ellipsis == UKEllipsis._Tail) {
            t.setEllipsize(TextUtils.TruncateAt.END);
        } else if (ellipsis == UKEllipsis._Middle) {
            t.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else if (ellipsis == UKEllipsis._Head) {
            t.setEllipsize(TextUtils.TruncateAt.START);
        }
    }

    /** A state list of the images that are given, in tri-state order. */
    private Drawable states(int[][] states, UKImage... images) {
        StateListDrawable list = new StateListDrawable();
        // images[i] pairs with states[i], and a null or undecodable image adds no state.
        // StateListDrawable takes the first matching entry, so the empty catch-all state must come
        // last.
        for (int i = 0; i < images.length; i++) {
            Drawable d = images[i] == null ? null : drawable(images[i]);
            if (d != null) {
                list.addState(states[i], d);
            }
        }
        return list;
    }

    private void send(View v, int targetType, int callbackType, JceStruct data) {
        // The game's own changes made through apply are not echoed back; the id comes from the
        // view's tag.
        if (!mApplying) {
            MsgCenter.getInstance().callback((Integer) v.getTag(), targetType, callbackType, data);
        }
    }

    /** Builds the native view of a UK view struct, with its children. */
    private View build(JceStruct s, boolean register) {
        // Children are built depth-first through children, and each is registered when register is
        // set.
        Context ctx = mRoot.getContext();
        if (s instanceof UKPage) {
            UKPage p = (UKPage) s;
            return children(view(new FrameLayout(ctx), p.id, p.zIndex, p.rect, p.invisible, p.backgroundColor, register),
                    register, p.labels, p.buttons, p.imageViews, p.loadingViews, p.mapViews, p.tableViews, p.textBoxes,
                    p.checkBoxes, p.viewGroups);
        }
        if (s instanceof UKViewGroup) {
            UKViewGroup p = (UKViewGroup) s;
            return children(view(new FrameLayout(ctx), p.id, p.zIndex, p.rect, p.invisible, p.backgroundColor, register),
                    register, p.labels, p.buttons, p.imageViews, p.loadingViews, p.mapViews, p.tableViews, p.textBoxes,
                    p.checkBoxes, p.viewGroups);
        }
        if (s instanceof UKLabel) {
            UKLabel l = (UKLabel) s;
            TextView t = view(new TextView(ctx), l.id, l.zIndex, l.rect, l.invisible, l.backgroundColor, register);
            text(t, l.text, l.font, l.textAlignment, l.ellipsis);
            // Without a text colour, the view's current colour serves as normal; a highlighted
            // colour applies only while the label is pressed.
            int normal = l.textColor != null ? color(l.textColor) : t.getCurrentTextColor();
            t.setTextColor(l.highlightedTextColor == null ? ColorStateList.valueOf(normal)
                    : new ColorStateList(new int[][] {STATES[1], STATES[2]}, new int[] {color(l.highlightedTextColor), normal}));
            return t;
        }
        if (s instanceof UKButton) {
            UKButton u = (UKButton) s;
            final Button button = view(new Button(ctx), u.id, u.zIndex, u.rect, u.invisible, u.backgroundColor, register);
            text(button, u.text, u.font, u.textAlignment, u.ellipsis);
            if (u.disabled != null) {
                // An absent value leaves the button enabled.
                button.setEnabled(!u.disabled.val);
            }
            UKTriStateColor c = u.textColor;
            if (c != null && c.normalColor != null) {
                int normal = color(c.normalColor);
                // A missing disabled or highlighted colour falls back to normal; for example, only
                // a red normal colour gives red in all three states.
                button.setTextColor(new ColorStateList(STATES, new int[] {
                        c.disabledColor == null ? normal : color(c.disabledColor),
                        c.highlightedColor == null ? normal : color(c.highlightedColor), normal}));
            }
            UKTriStateImage images = u.backgroundImage;
            if (images != null) {
                // Images are passed in STATES order: disabled, highlighted, normal.
                button.setBackground(states(STATES, images.disabledImage, images.highlightedImage, images.normalImage));
            }
            button.setOnClickListener(v -> send(v, UKTargetType._Button, UKCallbackType._Clicked, new UKButtonCallbackData_Clicked(0)));
            return button;
        }
        if (s instanceof UKImageView) {
            UKImageView u = (UKImageView) s;
            ImageView image = view(new ImageView(ctx), u.id, u.zIndex, u.rect, u.invisible, u.backgroundColor, register);
            // FIT_XY stretches the image to the frame, ignoring its aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            if (u.image != null) {
                image.setImageDrawable(drawable(u.image));
            }
            return image;
        }
        if (s instanceof UKLoadingView) {
            UKLoadingView u = (UKLoadingView) s;
            Spinner spinner = new Spinner(ctx);
            // Set before view, because view builds the layout params and params reads imageSize
            // for the spinner's padding.
            spinner.imageSize = u.imageSize;
            view(spinner, u.id, u.zIndex, u.rect, u.invisible, u.backgroundColor, register);
            spinner.setScaleType(ImageView.ScaleType.FIT_XY);
            spinner.setImageDrawable(drawable(u.loadingImage));
            RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // The duration is in milliseconds, for one turn around the view's centre, repeated at
            // a constant speed without end.
            spin.setDuration(u.animationDuration.val);
            spin.setRepeatCount(Animation.INFINITE);
            spin.setInterpolator(new LinearInterpolator());
            spinner.startAnimation(spin);
            return spinner;
        }
        if (s instanceof UKTextBox) {
            UKTextBox u = (UKTextBox) s;
            final EditText edit = view(new EditText(ctx), u.id, u.zIndex, u.rect, u.invisible, u.backgroundColor, register);
            text(edit, u.text, u.font, u.textAlignment, 0);
            if (u.textColor != null) {
                edit.setTextColor(color(u.textColor));
            }
            edit.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable e) {
                    // Sends the whole text after each edit; edits made while applying send
                    // nothing.
                    send(edit, UKTargetType._TextBox, UKCallbackType._ValueChanged, new UKString(e.toString()));
                }
            });
            return edit;
        }
        if (s instanceof UKCheckBox) {
            UKCheckBox u = (UKCheckBox) s;
            CheckBox box = view(new CheckBox(ctx), u.id, u.zIndex, u.rect, u.invisible, u.backgroundColor, register);
            if (u.backgroundImageView != null && u.backgroundImageView.image != null) {
                box.setBackground(drawable(u.backgroundImageView.image));
            }
            if (u.checkedImageView != null || u.uncheckedImageView != null) {
                // The checked image comes first, then the empty catch-all state for unchecked;
                // either image may be null.
                box.setButtonDrawable(states(new int[][] {{android.R.attr.state_checked}, {}},
                        u.checkedImageView == null ? null : u.checkedImageView.image,
                        u.uncheckedImageView == null ? null : u.uncheckedImageView.image));
            }
            // Set before the listener is attached; an absent flag means unchecked.
            box.setChecked(u.isChecked != null && u.isChecked.val);
            box.setOnCheckedChangeListener((v, checked) -> send(v, UKTargetType._CheckBox, UKCallbackType._ValueChanged,
                    new UKCheckBoxCallbackData_ValueChanged(new UKBool(checked))));
            return box;
        }
        if (s instanceof UKTableView) {
            UKTableView u = (UKTableView) s;
            ListView list = view(new ListView(ctx), u.id, u.zIndex, u.rect, u.invisible, u.backgroundColor, register);
            if (u.backgroundImage != null) {
                list.setBackground(drawable(u.backgroundImage));
            }
            if (u.seperatorColor != null) {
                list.setDivider(new ColorDrawable(color(u.seperatorColor)));
                // A separator colour draws a one-pixel divider.
                list.setDividerHeight(1);
            }
            if (u.selectedStatusEnabled != null && !u.selectedStatusEnabled.val) {
                // A transparent selector hides the highlight of pressed and selected rows.
                list.setSelector(new ColorDrawable(Color.TRANSPARENT));
            }
            list.setAdapter(new Rows(u));
            // Clicked carries the row's position in the cell data list.
            list.setOnItemClickListener((parent, row, position, rowId) -> send(parent, UKTargetType._TableView,
                    UKCallbackType._Clicked, new UKTableViewCallbackData_Clicked(new UKInt(position))));
            return list;
        }
        if (s instanceof UKMapView) {
            UKMapView u = (UKMapView) s;
            MapPlaceholder map = view(new MapPlaceholder(ctx), u.id, u.zIndex, u.rect, u.invisible, u.backgroundColor, register);
            // The zoom limits are set before the initial state is applied, so the initial zoom is
            // clamped too.
            map.minZoom = u.minZoomLevel;
            map.maxZoom = u.maxZoomLevel;
            // The initial centre, zoom and markers go through the same apply path as a later map
            // method.
            UKMapViewMethod m = new UKMapViewMethod();
            m.setCenterCoordinate = u.centerCoordinate;
            m.setZoomLevel = u.zoomLevel;
            m.addMarkers = u.markers;
            map.apply(m);
            return map;
        }
        // A struct of no known view type throws, which aborts the page or addition that contained
        // it.
        throw new IllegalArgumentException("not a view: " + s.getClass().getName());
    }

    @SafeVarargs
    private final ViewGroup children(ViewGroup group, boolean register, List<? extends JceStruct>... lists) {
        for (List<? extends JceStruct> list : lists) {
            if (list != null) {
                for (JceStruct child : list) {
                    group.addView(build(child, register));
                }
            }
        }
        return group;
    }

    /** A loading view: its image spins at imageSize in the middle of its frame. */
    static final class Spinner extends ImageView {
        /**
         * Datum size of the spinning image; params reads it for the padding each time the frame
         * changes.
         */
        UKSize imageSize;

        Spinner(Context context) {
            super(context);
        }
    }

    /** The rows of a table view: each row is the cell style filled with its cell data, in order. */
    private final class Rows extends BaseAdapter {
        private final UKTableView table;

        Rows(UKTableView table) {
            this.table = table;
        }

        public int getCount() {
            // The size of the cell data list sets the row count; the one style is shared by every
            // row.
            return table.cellDatas.size();
        }

        public Object getItem(int position) {
            return table.cellDatas.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a fresh row on each call, ignoring convertView; its height is rowHeight scaled
         * vertically.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            UKTableViewCellStyle style = table.cellStyle;
            UKTableViewCellData data = table.cellDatas.get(position);
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, y(table.rowHeight)));
            if (style.backgroundImage != null) {
                row.setBackground(states(STATES, style.backgroundImage.disabledImage, style.backgroundImage.highlightedImage,
                        style.backgroundImage.normalImage));
            }
            for (int i = 0; style.labels != null && i < style.labels.size(); i++) {
                // Style entries are cloned, so filling in this row's text does not change the
                // shared style.
                UKLabel label = (UKLabel) style.labels.get(i).clone();
                // The i-th text fills the i-th label; labels beyond the texts keep the style's own
                // text.
                if (data.texts != null && i < data.texts.size()) {
                    label.text = data.texts.get(i);
                }
                // Cell views are not registered, so no method can find them, and their clicks
                // arrive as the list's.
                row.addView(build(label, false));
            }
            for (int i = 0; style.imageViews != null && i < style.imageViews.size(); i++) {
                UKImageView image = (UKImageView) style.imageViews.get(i).clone();
                if (data.images != null && i < data.images.size()) {
                    image.image = data.images.get(i);
                }
                row.addView(build(image, false));
            }
            return row;
        }
    }

    /**
     * The map view. No map SDK is here: a plain view that holds the centre, the zoom level and the
     * markers, places each marker's icon on a flat projection (256 pixels for 360 degrees at zoom 0),
     * raises Clicked when a marker is tapped and ValueChanged when the user drags the map.
     */
    final class MapPlaceholder extends FrameLayout {
        /**
         * Centre of the map in degrees, held as doubles; the structs carry these values as
         * strings.
         */
        double latitude, longitude;
        /**
         * Current zoom level, clamped to minZoom and maxZoom when they are set.
         */
        int zoom;
        UKInt minZoom, maxZoom;
        /**
         * markers[i] is the marker whose icon is child i. Adding, removing and clearing keep the
         * two in step, and onLayout relies on it.
         */
        final List<UKMarker> markers = new ArrayList<>();
        /**
         * Last touch position, updated on every event so each move is measured from the previous
         * one.
         */
        private float lastX, lastY;

        MapPlaceholder(Context context) {
            super(context);
        }

        void apply(UKMapViewMethod m) {
            if (m.setCenterCoordinate != null) {
                // Both numbers are parsed before either is stored, so a bad string leaves the
                // centre unchanged.
                double lat = number(m.setCenterCoordinate.latitude);
                longitude = number(m.setCenterCoordinate.longitude);
                latitude = lat;
            }
            if (m.setZoomLevel != null) {
                zoom = m.setZoomLevel.val;
                // The minimum is applied first, then the maximum; for example, 20 with limits 3
                // and 18 gives 18.
                zoom = minZoom == null ? zoom : Math.max(minZoom.val, zoom);
                zoom = maxZoom == null ? zoom : Math.min(maxZoom.val, zoom);
            }
            if (m.addMarkers != null) {
                for (UKMarker marker : m.addMarkers) {
                    // The coordinates are parsed only to reject a bad one before the marker is
                    // stored.
                    number(marker.position.latitude);
                    number(marker.position.longitude);
                    markers.add(marker);
                    // The icon's size is scaled from datum units; its position is set in onLayout.
                    addView(icon(marker), new LayoutParams(x(marker.icon.size.width), y(marker.icon.size.height)));
                }
            }
            if (m.removeMarkerByIDs != null) {
                for (UKInt id : m.removeMarkerByIDs) {
                    // Unknown ids are skipped. Removing the list entry and the child at the same
                    // index keeps the two aligned.
                    int i = indexOf(id.val);
                    if (i >= 0) {
                        markers.remove(i);
                        removeViewAt(i);
                    }
                }
            }
            // Runs after the additions and removals, so a struct that adds markers and clears them
            // ends with none.
            if (m.clearAllMarkers != null) {
                markers.clear();
                removeAllViews();
            }
            if (m.setMarkerPosition != null) {
                int i = indexOf(m.setMarkerPosition.markerID.val);
                // The new position is checked before it is stored; an unknown marker id is
                // ignored.
                number(m.setMarkerPosition.position.latitude);
                number(m.setMarkerPosition.position.longitude);
                if (i >= 0) {
                    markers.get(i).position = m.setMarkerPosition.position;
                }
            }
            // The relayout moves the icons to match the new centre, zoom and positions.
            requestLayout();
        }

        private int indexOf(int markerId) {
            for (int i = 0; i < markers.size(); i++) {
                if (markers.get(i).id.val == markerId) {
                    return i;
                }
            }
            return -1;
        }

        private View icon(final UKMarker marker) {
            FrameLayout icon = new FrameLayout(getContext());
            // Icon content is built unregistered: images first, then labels on top of them.
            children(icon, false, marker.icon.imageViews, marker.icon.labels);
            // A tap reports under the map's id, with the marker's id and its current index in the
            // list.
            icon.setOnClickListener(v -> send(this, UKTargetType._MapView, UKCallbackType._Clicked,
                    new UKMapViewCallbackData_Clicked(marker.id, new UKInt(markers.indexOf(marker)))));
            return icon;
        }

        /** Degrees of the map per pixel at the current zoom level. */
        double degreesPerPixel() {
            // At zoom 0 the world is 256 pixels wide, which gives 1.40625 degrees per pixel; each
            // level halves this, so zoom 2 gives 0.3515625.
            return 360.0 / (256.0 * Math.pow(2, zoom));
        }

        /** The screen position of a coordinate, relative to this view. */
        double[] position(UKCoordinate c) {
            // Longitude grows to the right and latitude grows upward, so y is flipped. For
            // example, an 800-pixel-wide view centred at longitude 10 at zoom 2 puts longitude
            // 13.515625 at x 410.
            return new double[] {getWidth() / 2.0 + (number(c.longitude) - longitude) / degreesPerPixel(),
                    getHeight() / 2.0 - (number(c.latitude) - latitude) / degreesPerPixel()};
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Child i is taken as the icon of markers[i].
                UKMarker marker = markers.get(i);
                double[] p = position(marker.position);
                // The icon is centred on its point, then shifted by its offset scaled from datum
                // units.
                int l = (int) Math.round(p[0]) - child.getMeasuredWidth() / 2 + (marker.icon.offset == null ? 0 : x(marker.icon.offset.x));
                int t = (int) Math.round(p[1]) - child.getMeasuredHeight() / 2 + (marker.icon.offset == null ? 0 : y(marker.icon.offset.y));
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                // Dragging moves the centre against the finger, so the map follows it; for
                // example, moving 10 pixels right at zoom 0 lowers the longitude by 14.0625
                // degrees.
                longitude -= (e.getX() - lastX) * degreesPerPixel();
                latitude += (e.getY() - lastY) * degreesPerPixel();
                requestLayout();
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                // On release, the game gets the centre, the zoom, the north-west and south-east
                // corners of the view, and whether the zoom is at its minimum or maximum.
                send(this, UKTargetType._MapView, UKCallbackType._ValueChanged,
                        new UKMapViewCallbackData_ValueChanged(coordinate(latitude, longitude), new UKInt(zoom),
                                coordinate(latitude + getHeight() / 2.0 * degreesPerPixel(), longitude - getWidth() / 2.0 * degreesPerPixel()),
                                coordinate(latitude - getHeight() / 2.0 * degreesPerPixel(), longitude + getWidth() / 2.0 * degreesPerPixel()),
                                new UKBool(minZoom != null && zoom <= minZoom.val), new UKBool(maxZoom != null && zoom >= maxZoom.val)));
            }
            lastX = e.getX();
            lastY = e.getY();
            // Every touch is consumed, so the map receives the whole gesture from down to up.
            return true;
        }
    }

    private static double number(UKDouble d) {
        // Coordinates travel as decimal strings; a string that is not a number throws
        // NumberFormatException.
        return Double.parseDouble(d.val);
    }

    private static UKCoordinate coordinate(double latitude, double longitude) {
        // Converts back to the string form that the structs carry.
        return new UKCoordinate(new UKDouble(Double.toString(latitude)), new UKDouble(Double.toString(longitude)));
    }
}
