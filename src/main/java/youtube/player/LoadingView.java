/*
 * A black view that shows either a centred progress spinner or a centred white loading message,
 * and it can hide both. onMeasure sizes it to keep a 1.777 width to height ratio.
 */
package youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class LoadingView extends FrameLayout {

  private final ProgressBar progressBar;
  private final TextView label;

  public LoadingView(Context context) {
    // The default player style is passed as the default style attribute.
    super(context, null, PlayerStyles.getDefaultStyle(context));

    Strings strings = new Strings(context);

    setBackgroundColor(Color.BLACK);

    progressBar = new ProgressBar(context);
    // The spinner and the label both start hidden, as they are after hideAll.
    progressBar.setVisibility(View.GONE);
    addView(progressBar,
        new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

    // Turns 10 dp into pixels, rounded: a density of 2.0 gives 20.5, which becomes 20.
    int padding = (int) (context.getResources().getDisplayMetrics().density * 10f + 0.5f);
    label = new TextView(context);
    label.setTextAppearance(context, android.R.style.TextAppearance_Small);
    label.setTextColor(Color.WHITE);
    label.setVisibility(View.GONE);
    label.setPadding(padding, padding, padding, padding);
    label.setGravity(Gravity.CENTER);
    label.setText(strings.loadingMessage);
    addView(label, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }

  public void hideAll() {
    progressBar.setVisibility(View.GONE);
    label.setVisibility(View.GONE);
  }

  public void showProgress() {
    progressBar.setVisibility(View.VISIBLE);
    label.setVisibility(View.GONE);
  }

  public void showMessage() {
    progressBar.setVisibility(View.GONE);
    label.setVisibility(View.VISIBLE);
  }

  // Keeps a 1.777 width to height ratio for any side that is not given exactly.
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

    if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
      // Nothing to do
    } else if (widthMode == MeasureSpec.EXACTLY
        || widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.UNSPECIFIED) {
      // An exact width of 1280 gives a height of 1280 / 1.777 = 720.3, which becomes 720.
      measuredHeight = (int) (measuredWidth / 1.777f);
    } else if (heightMode == MeasureSpec.EXACTLY
        || heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.UNSPECIFIED) {
      measuredWidth = (int) (measuredHeight * 1.777f);
    } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
      // When both sides have a bound, the side that keeps the other within its bound is shrunk.
      // For 1000 by 500, 500 < 562.7, so the width becomes 888.
      if (measuredHeight < measuredWidth / 1.777f) {
        measuredWidth = (int) (measuredHeight * 1.777f);
      } else {
        measuredHeight = (int) (measuredWidth / 1.777f);
      }
    } else {
      // When neither side is exact or bounded, both sizes become zero.
      measuredWidth = 0;
      measuredHeight = 0;
    }

    // resolveSize keeps each size within its spec. The children are then measured with these sizes
    // as exact specs.
    measuredWidth = resolveSize(measuredWidth, widthMeasureSpec);
    measuredHeight = resolveSize(measuredHeight, heightMeasureSpec);
    super.onMeasure(
        MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
  }

}
