/*
 * Turns raw touch events into drag, fling and pinch-scale actions on a ZoomAttacher reached
 * through the listener, which every use casts to ZoomAttacher.GestureListener. onTouchEvent tracks
 * one active pointer and its last position; past touch slop a move translates the attacher's
 * suppMatrix and settles whether the parent may intercept, and a fast enough release starts a
 * FlingRunnable bounded by the display rect. activePointerIndex is recomputed after each event for
 * use by the next one.
 */
package gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class TouchFlingHandler {

	/**
	 * Both thresholds come from ViewConfiguration, already scaled for screen density: touchSlop is
	 * compared with drag distance in pixels, minFlingVelocity with pixels per second.
	 */
	public final float minFlingVelocity;
	public final float touchSlop;
	public final ScaleGestureDetector scaleDetector;

	public VelocityTracker velocityTracker;
	/**
	 * -1 means no active pointer; activePointerIndex is that pointer's index in the latest event,
	 * read by the next call.
	 */
	public int activePointerId = -1;
	public int activePointerIndex = 0;

	public float lastX, lastY;
	public boolean dragging;

	public ClipPathListener listener;

	public TouchFlingHandler(Context context, ClipPathListener listener) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		this.touchSlop = configuration.getScaledTouchSlop();
		this.listener = listener;

		ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener =
				new ScaleGestureDetector.OnScaleGestureListener() {

					// 缩放比例
					@Override
					public boolean onScale(ScaleGestureDetector detector) {

						final float scale = detector.getScaleFactor();

						// Returning false makes the detector keep accumulating the scale change
						// instead of treating this step as consumed.
						if (Float.isNaN(scale) || Float.isInfinite(scale)) {
							return false;
						}
						if (scale >= 0) {
							((ZoomAttacher.GestureListener) TouchFlingHandler.this.listener).scale(
									scale,
									detector.getFocusX(),
									detector.getFocusY()
							);
						}

						return true;
					}

					@Override
					public boolean onScaleBegin(ScaleGestureDetector detector) {
						return true;
					}

					@Override
					public void onScaleEnd(ScaleGestureDetector detector) {
					}
				};

		scaleDetector = new ScaleGestureDetector(context, onScaleGestureListener);
	}

	public final void onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = event.getPointerId(0);

				velocityTracker = VelocityTracker.obtain();
				if (null != velocityTracker) {
					velocityTracker.addMovement(event);
				}

				float x;
				try {
					// getX(index) throws for an index outside the event, such as -1 from
					// findPointerIndex, so each read falls back to the first pointer.
					x = event.getX(activePointerIndex);
				} catch (Throwable e) {
					x = event.getX();
				}
				lastX = x;

				float y;
				try {
					y = event.getY(activePointerIndex);
				} catch (Throwable e) {
					y = event.getY();
				}
				lastY = y;

				dragging = false;
				break;

			case MotionEvent.ACTION_MOVE:
				float xx;
				try {
					xx = event.getX(activePointerIndex);
				} catch (Throwable e) {
					xx = event.getX();
				}
				float yy;
				try {
					yy = event.getY(activePointerIndex);
				} catch (Throwable e) {
					yy = event.getY();
				}

				// Calculate the distance moved
				final float dx = xx - lastX;
				final float dy = yy - lastY;

				// Until slop is reached lastX and lastY stay at the down point, so distance
				// accumulates: dx 6 and dy 8 give 10, a drag if touchSlop is at most 10; once set,
				// dragging stays true until the next down.
				if (!dragging) {
					// Use Pythagoras to see if drag length is larger than
					// touch slop
					dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
				}

				if (dragging) {
					ZoomAttacher attacher = ((ZoomAttacher.GestureListener) listener).attacher;

					// Translate the image unless a pinch is running, then decide
					// whether the parent may take over the touch stream
					if (!attacher.gestureHandler.scaleDetector.isInProgress()) {
						attacher.suppMatrix.postTranslate(dx, dy);
						attacher.checkAndDisplayMatrix();

						ViewParent parent = attacher.imageView.getParent();
						if (attacher.allowParentInterceptOnEdge
								&& !attacher.gestureHandler.scaleDetector.isInProgress()
								&& !attacher.blockParentIntercept) {
							int horizontalEdge = attacher.horizontalScrollEdge;
							int verticalEdge = attacher.verticalScrollEdge;
							// The parent may intercept when horizontalScrollEdge is 2, or when a
							// move of at least one pixel goes positive with an edge value of 0 or
							// negative with 1, on either axis; otherwise the disallow request is
							// left unchanged.
							if (horizontalEdge == 2
									|| (horizontalEdge == 0 && dx >= 1.0F)
									|| (horizontalEdge == 1 && dx <= -1.0F)
									|| (verticalEdge == 0 && dy >= 1.0F)
									|| (verticalEdge == 1 && dy <= -1.0F)) {
								if (parent != null) {
									parent.requestDisallowInterceptTouchEvent(false);
								}
							}
						} else if (parent != null) {
							parent.requestDisallowInterceptTouchEvent(true);
						}
					}

					lastX = xx;
					lastY = yy;

					if (null != velocityTracker) {
						velocityTracker.addMovement(event);
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				activePointerId = -1;

				// Fling
				if (dragging && null != velocityTracker) {

					try {
						lastX = event.getX(activePointerIndex);
					} catch (Throwable e) {
						lastX = event.getX();
					}

					try {
						lastY = event.getY(activePointerIndex);
					} catch (Throwable e) {
						lastY = event.getY();
					}

					velocityTracker.addMovement(event);

					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker
							.getXVelocity();
					final float vY = velocityTracker
							.getYVelocity();

					// If the velocity is greater than minVelocity, perform a
					// fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						// The larger axis decides: vX -1200 and vY 300 give 1200, which must reach
						// minFlingVelocity. A fresh FlingRunnable replaces the attacher's previous
						// one on every fling.
						ZoomAttacher attacher = ((ZoomAttacher.GestureListener) listener).attacher;
						attacher.flingRunnable = attacher.new FlingRunnable(attacher.imageView.getContext());
						ZoomAttacher.FlingRunnable flingRunnable = attacher.flingRunnable;

						View imageView = attacher.imageView;
						int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
						View heightView = attacher.imageView;
						int viewHeight = heightView.getHeight() - heightView.getPaddingTop() - heightView.getPaddingBottom();
						// Velocities are negated because the scroller works in offsets of
						// -rect.left and -rect.top, which fall as the finger moves right or down.
						int velocityX = (int) -vX;
						int velocityY = (int) -vY;

						RectF rect = attacher.getDisplayRect();
						if (rect != null) {
							int startX = Math.round(-rect.left);
							int minX;
							int maxX;
							// Rect width 2000, left -300 and view width 1000 give startX 300 and
							// range 0 to 1000; an image no wider than the view pins minX and maxX
							// to startX.
							if (viewWidth < rect.width()) {
								minX = 0;
								maxX = Math.round(rect.width() - viewWidth);
							} else {
								minX = maxX = startX;
							}

							int startY = Math.round(-rect.top);
							int minY;
							int maxY;
							if (viewHeight < rect.height()) {
								minY = 0;
								maxY = Math.round(rect.height() - viewHeight);
							} else {
								minY = maxY = startY;
							}

							flingRunnable.currentX = startX;
							flingRunnable.currentY = startY;

							// Only fling when there is room to scroll
							if (startX != maxX || startY != maxY) {
								flingRunnable.scroller.fling(startX, startY, velocityX, velocityY,
										minX, maxX, minY, maxY, 0, 0);
							}
						}

						attacher.imageView.post(attacher.flingRunnable);
					}
				}

				// Recycle Velocity Tracker
				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				activePointerId = -1;
				// Recycle Velocity Tracker
				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:
				// Extracts the lifted pointer's index: an action of 0x0106 gives (0x0100 >> 8) =
				// 1.
				final int pointerIndex = (event.getAction() &
						MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = event.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					// This was our active pointer going up. Choose a new
					// active pointer and adjust accordingly.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					// The other of the first two pointers takes over: index 0 lifting hands over
					// to index 1, any other index to index 0.
					activePointerId = event.getPointerId(newPointerIndex);
					lastX = event.getX(newPointerIndex);
					lastY = event.getY(newPointerIndex);
				}
				break;
		}

		// After ACTION_UP or CANCEL the id is -1, so the index is looked up for pointer id 0;
		// findPointerIndex returns -1 when the id is absent.
		activePointerIndex = event
				.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
	}
}
