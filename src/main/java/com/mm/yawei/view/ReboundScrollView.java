/*
 * A ScrollView that, at the top or bottom of its range, drags its first child by a quarter of the
 * finger movement and slides it back on release. onFinishInflate picks the child, and onTouchEvent
 * hands each event to handleTouch before normal scrolling. originalRect holds the child's resting
 * bounds while it is displaced and is empty otherwise; lastTop tracks the child's top.
 */
package com.mm.yawei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {
	private float lastTouchY;
	private boolean reboundEnabled = true;
	private View contentView;
	private Rect originalRect = new Rect();
	int lastTop;

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReboundScrollView(Context context) {
		super(context);
	}

	public void resetPosition() {
		// Animates from the child's dragged top to its resting top while layout snaps it back at
		// once, so the child is drawn sliding home over 200 ms.
		TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
		anim.setDuration(200);
		contentView.startAnimation(anim);
		contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
		// An empty rect means the child is at rest, so hasMoved stays false until the next edge
		// drag.
		originalRect.setEmpty();
		anim.setAnimationListener(new ReboundAnimationListener(this));
	}

	public void handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (hasMoved())
				resetPosition();
			break;
		case MotionEvent.ACTION_MOVE: {
			float touchY = ev.getY();
			// Dividing by 4 damps the drag: a 40 px finger move up gives shift 10 and lifts the
			// child by 10 px, and a move down gives a negative shift.
			int shift = (int) ((lastTouchY - touchY) / 4);
			lastTouchY = touchY;
			if (isAtEdge()) {
				// The first move at an edge only records the resting bounds and breaks out without
				// shifting, so the child starts moving on the next move event.
				if (originalRect.isEmpty()) {
					originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
							contentView.getBottom());
					break;
				} else {
					int newTop = contentView.getTop() - shift;
					contentView.layout(contentView.getLeft(), newTop, contentView.getRight(),
							contentView.getBottom() - shift);
				}
			}
			lastTop = contentView.getTop();
		}
			break;
		}
	}

	public boolean hasMoved() {
		return !originalRect.isEmpty();
	}

	public boolean isAtEdge() {
		// len is the largest scroll offset: with a 1000 px child in a 600 px view it is 400, and
		// only offsets 0 and 400 count as an edge.
		int len = contentView.getMeasuredHeight() - getHeight();
		int y = getScrollY();
		if (y == 0 || y == len)
			return true;
		return false;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onFinishInflate() {
		// With no child, contentView stays null and onTouchEvent never calls handleTouch.
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
		// Turns off the built-in overscroll effect, so only the drag done here shows at the edges.
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null)
			return super.onTouchEvent(ev);
		handleTouch(ev);
		return super.onTouchEvent(ev);
	}
}
