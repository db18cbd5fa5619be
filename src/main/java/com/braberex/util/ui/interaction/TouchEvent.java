package com.braberex.util.ui.interaction;

import com.braberex.std.Array;

/**
 * Interface for touch events. The touch lists come from the renderer's own events.
 */
public interface TouchEvent extends Event {
	
	Array<Touch> getTouches();
	
	Array<Touch> getTargetTouches();
	
	Array<Touch> getChangedTouches();
	
	String getTouchEventType();
}
