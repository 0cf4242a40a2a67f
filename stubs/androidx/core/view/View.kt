// Stand-in for androidx.core's View extensions (an AAR that Maven can't put on the class path):
// the isVisible property over View.visibility.
package androidx.core.view

import android.view.View

public inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
