// Stand-in for the Material components' MaterialToolbar (an AAR that Maven can't put on the class
// path): a Toolbar that tints its navigation icon.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.Toolbar;

public class MaterialToolbar extends Toolbar {

    public MaterialToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigationIconTint(int color) {
        Drawable icon = getNavigationIcon();
        if (icon != null) {
            icon.mutate().setTint(color);
            setNavigationIcon(icon);
        }
    }
}
