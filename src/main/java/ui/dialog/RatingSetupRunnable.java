/*
 * Runnable that prepares a rating bar for an animation pass. It blocks clicks, sets an image
 * resource on the first image if present, and empties the stars. It then starts a main-thread
 * coroutine that receives the second image, the delay and the bar. The run method leaves the bar
 * unclickable and never turns clicks back on.
 */
package ui.dialog;

import android.widget.ImageView;

import com.ldyt.ratingbar.ScaleRatingBar;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Locks the rating bar, swaps the image, clears the stars and then launches
 * the coroutine that continues the rating animation.
 */
public final class RatingSetupRunnable implements Runnable {
    public final ScaleRatingBar ratingBar;

    public final ImageView imageView;

    public final ImageView secondaryImageView;

    /**
     * Passed unchanged to the launched coroutine; its unit is not set here.
     */
    public final float delay;

    public RatingSetupRunnable(
            ScaleRatingBar ratingBar,
            ImageView imageView,
            ImageView secondaryImageView,
            float delay
    ) {
        this.ratingBar = ratingBar;
        this.imageView = imageView;
        this.secondaryImageView = secondaryImageView;
        this.delay = delay;
    }

    @Override
    public final void run() {
        ScaleRatingBar ratingBar = this.ratingBar;
        ratingBar.setClickable(false);

        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setImageResource(2131558425);
        }

        ratingBar.fillRating(0.0f);

        // A new main-dispatcher scope is made on each run, with no job tied to any lifecycle.
        // Launching with DEFAULT start schedules the body and returns without waiting for it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RatingAnimationCoroutine(this.secondaryImageView, this.delay, ratingBar, null));
    }
}
