package com.braberex.util.ui.component;

import com.braberex.std.Array;
import com.braberex.util.ui.interaction.EventType;
import com.braberex.util.ui.interaction.Touch;
import com.braberex.util.ui.interaction.TouchEvent;

/**
 * A touch event as the renderer builds it, with its touches given as x, y pairs.
 */
class RendererTouchEvent implements TouchEvent {
	private final String type;
	private final Array<Touch> touches = new Array<Touch>();
	private boolean propagating = true;
	private boolean prevented;

	private RendererTouchEvent(String type, int... xy) {
		this.type = type;
		for (int i = 0; i + 1 < xy.length; i += 2) {
			final int x = xy[i], y = xy[i + 1];
			touches.push(new Touch() {
				public int getX() {
					return x;
				}

				public int getY() {
					return y;
				}
			});
		}
	}

	// Fires a touch event of the given subtype into the component and returns it.
	static RendererTouchEvent fire(Component target, String type, int... xy) {
		RendererTouchEvent e = new RendererTouchEvent(type, xy);
		target.fireEvent(e);
		return e;
	}

	public Array<Touch> getTouches() {
		return touches;
	}

	public Array<Touch> getTargetTouches() {
		return touches;
	}

	public Array<Touch> getChangedTouches() {
		return touches;
	}

	public String getTouchEventType() {
		return type;
	}

	public void stopPropagation() {
		propagating = false;
	}

	public void preventDefault() {
		prevented = true;
	}

	public boolean isPropagating() {
		return propagating;
	}

	public boolean defaultIsPrevented() {
		return prevented;
	}

	public Component getSource() {
		return null;
	}

	public String getEventType() {
		return EventType.TOUCH_EVENT;
	}
}
