/*
 * Gives typed access to the video-processing dialog view: a CircularProgressBar plus three text
 * views. Callers inflate R.layout.layout_roku_video_processing_dialog_view through inflate, or
 * pass an existing root to bind. Both routes end in bind, which checks the four children in
 * declaration order and builds the holder only when every one is present.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class LayoutRokuVideoProcessingDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Third-party circular progress widget. bind needs a view of this type under id progressBar; a
   * view of another type under that id fails at the assignment with ClassCastException.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvProgress;

  private LayoutRokuVideoProcessingDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar progressBar, @NonNull TextView tvMsg, @NonNull TextView tvNo,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvMsg = tvMsg;
    this.tvNo = tvNo;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRokuVideoProcessingDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRokuVideoProcessingDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates unattached, with parent supplying layout params. A true attachToRoot with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_roku_video_processing_dialog_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRokuVideoProcessingDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The shared id variable tracks the lookup in progress. For example, if progressBar and tvMsg
    // are found but tvNo is not, id holds R.id.tvNo at the break and the exception names tvNo.
    missingId: {
      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new LayoutRokuVideoProcessingDialogViewBinding((ConstraintLayout) rootView, progressBar,
          tvMsg, tvNo, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
