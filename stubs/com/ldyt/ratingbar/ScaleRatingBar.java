// Stand-in for the ScaleRatingBar rating-bar library (not served): a row of star images holding a rating;
// touching sets it (dragging too when scrollable) and the listener hears every change.
// Optional layout attributes (app namespace): srb_numStars, srb_rating, srb_drawableEmpty, srb_drawableFilled.
package com.ldyt.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ScaleRatingBar extends LinearLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    private final int numStars;
    private final Drawable emptyDrawable;
    private final Drawable filledDrawable;
    private float rating;
    private boolean scrollable = true;
    private OnRatingChangeListener listener;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        numStars = attrs == null ? 5 : Math.max(1, attrs.getAttributeIntValue(APP_NS, "srb_numStars", 5));
        int empty = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "srb_drawableEmpty", 0);
        int filled = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "srb_drawableFilled", 0);
        emptyDrawable = context.getDrawable(empty != 0 ? empty : android.R.drawable.btn_star_big_off);
        filledDrawable = context.getDrawable(filled != 0 ? filled : android.R.drawable.btn_star_big_on);
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(context);
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        rating = attrs == null ? 0f : attrs.getAttributeFloatValue(APP_NS, "srb_rating", 0f);
        fillRating(rating);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        rating = Math.max(0f, Math.min(numStars, value));
        fillRating(rating);
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    /** Shows the given number of stars filled, leaving the held rating as it is. */
    public void fillRating(float value) {
        // Any fractional part fills a whole star, so 2.3 shows three filled, while the library
        // draws the last star partly filled.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < Math.ceil(value) ? filledDrawable : emptyDrawable);
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) return false;
        int action = event.getActionMasked();
        // The rating changes at once with no scale animation, rounding up to whole stars: with
        // width 500 and five stars, x 230 gives 230/100 = 2.3, so 3.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || (action == MotionEvent.ACTION_MOVE && scrollable)) {
            float starWidth = getWidth() / (float) numStars;
            float touched = starWidth > 0 ? (float) Math.ceil(event.getX() / starWidth) : 0f;
            float value = Math.max(1f, Math.min(numStars, touched));
            if (value != rating) setRating(value, true);
        }
        return true;
    }
}
