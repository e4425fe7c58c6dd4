// Stand-in for the support library's CardView, built on FrameLayout: a rounded, coloured background.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setCardBackgroundColor(0xFFFFFFFF);
        }
        // Elevation and corners are fixed at 2dp and 4dp here; the library reads cardElevation and
        // cardCornerRadius instead.
        setElevation(2 * getResources().getDisplayMetrics().density);
    }

    public void setCardBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        background.setColor(color);
        setBackground(background);
    }
}
