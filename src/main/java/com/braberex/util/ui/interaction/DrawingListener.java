package com.braberex.util.ui.interaction;

import com.braberex.util.ui.component.DrawingPanel;

/**
 * Interface for listeners of a DrawingPanel's points and strokes.
 */
public interface DrawingListener {
	
	void drawingStrokesChanged(DrawingPanel drawingPanel);
	
	void drawingPointsChanged(DrawingPanel drawingPanel);
}
