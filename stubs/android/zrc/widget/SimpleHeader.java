/*
 * Stand-in for the ZrcListView library's pull-to-refresh header (no registry serves the library).
 * A line of text with a coloured circle before it, shown by ZrcListView while a refresh runs or
 * has failed.
 */
package zrc.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.TextView;

public class SimpleHeader extends TextView {

    public SimpleHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 20, 0, 20);
        setVisibility(GONE);
    }

    public void setCircleColor(int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        circle.setIntrinsicWidth(24);
        circle.setIntrinsicHeight(24);
        setCompoundDrawablesWithIntrinsicBounds(circle, null, null, null);
        setCompoundDrawablePadding(12);
    }

    /** A hidden line takes no room in the list. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getVisibility() == GONE) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    void show(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }

    void hide() {
        setVisibility(GONE);
    }
}
