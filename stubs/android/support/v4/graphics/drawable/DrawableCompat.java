// Stand-in for the support library's DrawableCompat: forwards to the framework Drawable tint calls.
package android.support.v4.graphics.drawable;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class DrawableCompat {
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
