/*
 * Frame layout that sizes itself to fit a video's aspect ratio inside the space it is measured
 * with. It also tells one listener, on a later message-loop turn, the first non-zero size it is
 * laid out with. setVideoDimension must be called before the first measure, because onMeasure
 * divides by the coordinates of that point.
 */
package com.bravolio.mail.tutorial;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerHolderView extends FrameLayout {

	public interface OnLayoutListener {
		void onLayoutReady(PlayerHolderView view, int width, int height);
	}

	Point videoDimension;
	OnLayoutListener onLayoutListener;

	public PlayerHolderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		final int width = getWidth();
		final int height = getHeight();
		boolean hasSize = width > 0 && height > 0;

		// Report the first layout with a real size once, then drop the listener
		if (hasSize && this.onLayoutListener != null) {
			final OnLayoutListener listener = this.onLayoutListener;
			// Posted rather than called directly, so the listener runs after this layout pass has
			// finished.
			getHandler().post(new Runnable() {
				@Override
				public void run() {
					listener.onLayoutReady(PlayerHolderView.this, width, height);
				}
			});
			this.onLayoutListener = null;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int parentWidth = getMeasuredWidth();
		int parentHeight = getMeasuredHeight();
		// Height per unit of width. A 1920x1080 video gives 0.5625. In an 800x600 area
		// fittedHeight is 450, which is below 600, so the view becomes 800x450. In an 800x400 area
		// the height check fails, so the view becomes 711x400.
		double videoRatio = (double) videoDimension.y / videoDimension.x;

		// Shrink one side so the view keeps the video's aspect ratio
		int fittedHeight = (int) (parentWidth * videoRatio);
		int fittedWidth;
		if (parentHeight > fittedHeight) {
			fittedWidth = parentWidth;
		} else {
			fittedWidth = (int) (parentHeight / videoRatio);
			fittedHeight = parentHeight;
		}

		setMeasuredDimension(fittedWidth, fittedHeight);
	}

	public void setOnLayoutListener(OnLayoutListener listener) {
		this.onLayoutListener = listener;
	}

	public void setVideoDimension(Point videoDimension) {
		this.videoDimension = videoDimension;
	}
}
