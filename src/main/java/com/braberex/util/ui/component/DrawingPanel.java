package com.braberex.util.ui.component;

import com.braberex.std.Array;
import com.braberex.std.Hash;
import com.braberex.std.Iterator;
import com.braberex.util.geometry.GeometryTools;
import com.braberex.util.graphics.Color;
import com.braberex.util.ui.interaction.ChangeEvent;
import com.braberex.util.ui.interaction.ChangeListener;
import com.braberex.util.ui.interaction.DrawingListener;
import com.braberex.util.ui.interaction.MouseEvent;
import com.braberex.util.ui.interaction.MouseListener;
import com.braberex.util.ui.interaction.MouseMotionEvent;
import com.braberex.util.ui.interaction.MouseMotionListener;
import com.braberex.util.ui.interaction.Touch;
import com.braberex.util.ui.interaction.TouchEvent;
import com.braberex.util.ui.interaction.TouchListener;

/**
 * Strokes are stored in virtual coordinates, where real = strokesDX + virtual * strokesZoom. For
 * example, with zoom 2 and DX 10, virtual x 5 is real x 20.
 */
public class DrawingPanel extends BorderPanel implements MouseListener, MouseMotionListener, ChangeListener, TouchListener {
	// Class names
	public static final String CLASS_DRAWING_PANEL = "drawingPanel";
	public static final String CLASS_DRAWING_PANEL_EMPTY = "drawingPanelEmpty"; // This class signals emptiness
	public static final String CLASS_DRAWING_PANEL_WITH_GRID = "drawingPanelWithGrid";
	
	// Deletion gestures
	private static int DELETION_GESTURE_INTERSECTIONS = 5; // For the drawing to be considered a deletion gesture, it has to intersect at least this number of times on the two diagonals joining the bounds of the bounding box
	private static double DELETION_DIAGONAL_OFFSET = 0.15; // Factor considered for diagonals joining the bounds of the bounding box to ignore factor * bounding-box-height/width at the beginning and end
	private static double DELETION_SAFE_MARGIN = 20; // When looking for strokes to erase, expand their bounding box by this leniency width
	private static double DELETION_RECTANGLE_THICKNESS = 10; // Thickness of the deletion gesture
	
	// Undo stack
	private static int UNDO_TYPE_ADD = 0;
	private static int UNDO_TYPE_REMOVE = 1;
	private static int UNDO_TYPE_CLEAR = 2;
	
	// Default values
	private static final int DEFAULT_LINE_WIDTH = 3;
	private static Color DEFAULT_DELETED_STROKE_COLOR = Color.fromInt(0xED1A26);
	private static Color DEFAULT_DELETION_LINE_COLOR = Color.fromInt(0xED1A26);
	private static Color DEFAULT_LINE_COLOR = Color.fromInt(0x244283);
	
	// Strokes
	private Array<Array<double[]>> strokes; // List of strokes, each one a list of points in virtual coordinates
	private double strokesZoom;
	private double strokesDX;
	private double strokesDY;
	private int canvasWidth;
	private int canvasHeight;
	
	// Interaction
	private boolean painting; // True if the mouse is supposed to be painting or if the finger is touching the screen
	private boolean playing;
	private Array<Array<double[]>> lastDeletedStrokes; // Strokes marked for deletion by the last detected deletion gesture
	
	// Undo
	private Array<Hash<Object>> undoBuffer; // Undoes before position, redoes after position
	/**
	 * undoPosition stays between 0 and undoBuffer.length(). Items before it can be undone and
	 * items from it onward can be redone.
	 */
	private int undoPosition;
	
	// Listeners
	private Array<DrawingListener> listeners;
	
	// Pencil style
	private int lineWidth;
	private Color lineColor;
	private Color deletionLineColor;
	private Color deletedStrokeColor;
	
	// Features
	private boolean deletionGestureEnabled;
	
	// Empty style
	private boolean emptyStyleShown;
	
	
	public DrawingPanel() {
		super(true);
		
		// Classes
		addClass(CLASS_DRAWING_PANEL).addClass(CLASS_DRAWING_PANEL_EMPTY);
		
		// Initialize structures
		strokes = newStrokeBuffer(null);
		resetUndoBuffer();
		strokesZoom = 1;
		strokesDX = 0;
		strokesDY = 0;
		// While the size is -1, addPoint rejects every point: a negative coordinate fails the
		// first check and any other value exceeds -1. Strokes record nothing until setCanvasSize
		// is called.
		canvasWidth = -1;
		canvasHeight = -1;
		painting = false;
		playing = false;
		listeners = new Array<DrawingListener>();
		lineWidth = DEFAULT_LINE_WIDTH;
		lineColor = DEFAULT_LINE_COLOR;
		deletionLineColor = DEFAULT_DELETION_LINE_COLOR;
		deletedStrokeColor = DEFAULT_DELETED_STROKE_COLOR;
		deletionGestureEnabled = true;
		emptyStyleShown = true;
		
		// Listeners
		addDefaultMouseListener(this);
		addDefaultMouseMotionListener(this);
		addDefaultTouchListener(this);
		addChangeListener(this);
	}
	
	
	//---------------------------------------------------------------------------------------------------------------------------------
	// New Methods
	//---------------------------------------------------------------------------------------------------------------------------------
	
	public void addDrawingListener(DrawingListener listener) {
		listeners.push(listener);
	}

	public int getCanvasWidth() {
		return canvasWidth;
	}
	
	public int getCanvasHeight() {
		return canvasHeight;
	}
	
	public void setCanvasSize(int width, int height) {
		canvasWidth = width;
		canvasHeight = height;
	}
	
	
	public Array<Array<double[]>> getStrokes() {
		return strokes;
	}
	
	// Returns the strokes as a JSON array of strokes, each one an array of [x,y] integer points
	public String getStrokesAsString() {
		if (strokes == null || strokes.length() == 0) {
			return "[]";
		}
		Array<String> strokesResult = new Array<String>();
		Iterator<Array<double[]>> i = strokes.iterator();
		while (i.hasNext()) {
			Array<double[]> stroke = i.next();
			Array<String> strokeResult = new Array<String>();
			Iterator<double[]> j = stroke.iterator();
			while (j.hasNext()) {
				double[] point = j.next();
				// The int cast truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0. The
				// values written out are virtual coordinates.
				strokeResult.push("[" + (int)point[0] + "," + (int)point[1] + "]");
			}
			strokesResult.push("[" + strokeResult.join(",") + "]");
		}
		return "[" + strokesResult.join(",") + "]";
	}
	
	public void setStrokes(Array<Array<double[]>> strokes) {
		// The list is used directly, not copied. The undo history is cleared because its items
		// refer to strokes and positions in the previous list.
		this.strokes = strokes;
		resetUndoBuffer();
		changeState();
	}
	
	
	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}
	
	
	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}
	

	public Color getDeletionLineColor() {
		return deletionLineColor;
	}

	public void setDeletionLineColor(Color deletionLineColor) {
		this.deletionLineColor = deletionLineColor;
	}
	
	
	public Color getDeletedStrokeColor() {
		return deletedStrokeColor;
	}

	public void setDeletedStrokeColor(Color deletedStrokeColor) {
		this.deletedStrokeColor = deletedStrokeColor;
	}
	
	
	public void setDeletionGestureEnabled(boolean enabled) {
		deletionGestureEnabled = enabled;
	}
	
	public boolean isDeletionGestureEnabled() {
		return deletionGestureEnabled;
	}
	
	
	public void showEmptyStyle(boolean enabled) {
		emptyStyleShown = enabled;
		updateEmptyStyle();
	}
	
	public boolean isEmptyStyleShown() {
		return emptyStyleShown;
	}
	
	
	// Returns the deletion polygon or null if no deletion gesture found.
	// This function checks a couple things: firstly, that the last stroke the user is drawing could be considered an "intersection gesture"
	// (that is that a cursor moving with a continuous line segment path inside the bounding box of the pencil path would cross many times the opposite diagonals
	// of such a rectangle). Then it is checked if the coordinates cross a certain number of times the diagonals, ignoring a portion near the borders to
	// compensate for human errors at the ending of the gesture. If an intersection gesture is detected then we create a polygon around it and mark for deletion
	// every other stroke that intersects with that region.
	public Array<double[]> getDeletionPolygon() {
		// Detection runs only while a stroke is in progress, and the last stroke is the candidate
		// gesture.
		if (!deletionGestureEnabled || (!painting && !playing) || strokes.length() == 0) {
			return null;
		}
		Array<double[]> deletionStroke = strokes.$(strokes.length() - 1);
		if (deletionStroke.length() == 0) {
			return null;
		}
		Iterator<double[]> i = deletionStroke.iterator();
		double[] deletionPoint = i.next();
		double minX = deletionPoint[0];
		double maxX = deletionPoint[0];
		double minY = deletionPoint[1];
		double maxY = deletionPoint[1];
		boolean isDeletionGesture = false;
		int m = DELETION_GESTURE_INTERSECTIONS;
		// The crossing test reruns after every new point, using the bounding box grown so far,
		// until it succeeds once. After that only the box keeps growing to the stroke's full
		// extent. The work grows with the square of the point count.
		while (i.hasNext()) {
			deletionPoint = i.next();
			if (deletionPoint[0] < minX) {
				minX = deletionPoint[0];
			}
			if (deletionPoint[0] > maxX) {
				maxX = deletionPoint[0];
			}
			if (deletionPoint[1] < minY) {
				minY = deletionPoint[1];
			}
			if (deletionPoint[1] > maxY) {
				maxY = deletionPoint[1];
			}
			// Gesture safety condition
			if (!isDeletionGesture) {
				// Now we check intersections and ensure it's an intersection gesture: if it is, then it's very likey the gesture is a vertically-reversed "Z"
				// and horizontally-reversed "N" path
				int leftTopToRightBottomIntersections1 = 0;
				int leftTopToRightBottomIntersections2 = 0;
				int rightTopToLeftBottomIntersections1 = 0;
				int rightTopToLeftBottomIntersections2 = 0;
				// For example, a box 100 wide and 60 tall gives hOffset 15 and vOffset 9. The
				// first diagonal then runs from (minX+15, minY) to (maxX, maxY-9), and its partner
				// is shifted the other way.
				double hOffset = (maxX - minX) * DELETION_DIAGONAL_OFFSET;
				double vOffset = (maxY - minY) * DELETION_DIAGONAL_OFFSET;
				Iterator<double[]> j = deletionStroke.iterator();
				double[] deletionStrokePointA = j.next(); 
				while (j.hasNext()) {
					double[] deletionStrokePointB = j.next(); 
					if (GeometryTools.segmentsIntersect(deletionStrokePointA, deletionStrokePointB, new double[] { minX + hOffset, minY }, new double[] { maxX, maxY - vOffset })) {
						leftTopToRightBottomIntersections1++;
					}
					if (GeometryTools.segmentsIntersect(deletionStrokePointA, deletionStrokePointB, new double[] { minX, minY + vOffset }, new double[] { maxX - hOffset, maxY })) {
						leftTopToRightBottomIntersections2++;
					}
					if (GeometryTools.segmentsIntersect(deletionStrokePointA, deletionStrokePointB, new double[] { maxX - hOffset, minY }, new double[] { minX, maxY - vOffset })) {
						rightTopToLeftBottomIntersections1++;
					}
					if (GeometryTools.segmentsIntersect(deletionStrokePointA, deletionStrokePointB, new double[] { maxX, minY + vOffset }, new double[] { minX + hOffset, maxY })) {
						rightTopToLeftBottomIntersections2++;
					}
					// Next
					deletionStrokePointA = deletionStrokePointB;
				}
				// Condition: the stroke crosses both left-top-to-right-bottom diagonals at least m times, or both right-top-to-left-bottom diagonals at least m times
				if ((leftTopToRightBottomIntersections1 >= m && leftTopToRightBottomIntersections2 >= m)
						|| (rightTopToLeftBottomIntersections1 >= m && rightTopToLeftBottomIntersections2 >= m)) {
					isDeletionGesture = true;
				}
			}
		}
		if (!isDeletionGesture) {
			return null;
		}
		
		// Now we convert the intersection gesture into a generic and easy-to-use deletion polygon to check intersections with all the other strokes
		lastDeletedStrokes = newStrokeBuffer(null);
		// Dividing by the zoom keeps the thickness and margin constant in real pixels. For
		// example, at zoom 2 they become 5 and 10 virtual units.
		Array<double[]> deletionPolygon = GeometryTools.polyineToPolygonImpl(deletionStroke, DELETION_RECTANGLE_THICKNESS / strokesZoom, minX, minY, maxX, maxY, DELETION_SAFE_MARGIN / strokesZoom);
		if (deletionPolygon == null) {
			return null;
		}
		
		// Compute affected strokes (all but the deletion stroke itself)
		int n = strokes.length() - 1;
		for (int k = 0; k < n; k++) {
			Array<double[]> stroke = strokes.$(k);
			if (strokeIsContained(stroke, lastDeletedStrokes)) {
				// Already added
				continue;
			}
			if (strokeIsDeleted(stroke, deletionPolygon)) {
				lastDeletedStrokes.push(stroke);
			}
		}
		
		// A gesture that hits no stroke returns null, so mouseRelease keeps it as an ordinary
		// stroke.
		if (lastDeletedStrokes.length() == 0) {
			return null;
		}
		
		return deletionPolygon;
	}
	
	// Returns true if the stroke is marked for deletion by the last detected deletion gesture, usually for showing
	// preview of strokes to be deleted during the user drawing 
	public boolean strokeWillBeDeleted(Array<double[]> stroke) {
		return strokeIsContained(stroke, lastDeletedStrokes);
	}
	
	
	public double[] virtualToRealPoint(double[] point) {
		return new double[] { virtualToRealPointX(point[0]), virtualToRealPointY(point[1]) };
	}

	public double virtualToRealPointX(double x) {
		return strokesDX + x * strokesZoom;
	}

	public double virtualToRealPointY(double y) {
		return strokesDY + y * strokesZoom;
	}
	
	public double[] realToVirtualPoint(double[] point) {
		return new double[] { realToVirtualPointX(point[0]), realToVirtualPointY(point[1]) };
	}

	public double realToVirtualPointX(double x) {
		return (x - strokesDX) / strokesZoom;
	}

	public double realToVirtualPointY(double y) {
		return (y - strokesDY) / strokesZoom;
	}
	
	
	public void undo() {
		// An ADD item pops from the end, which assumes the added stroke is still last. A REMOVE
		// item reinserts the stroke at its recorded index. A CLEAR item restores a copy of the
		// saved list.
		if (undoPosition == 0) {
			return;
		}
		undoPosition--;
		// Strokes that an undo brings back or keeps are no longer marked by a deletion gesture.
		lastDeletedStrokes = null;
		Hash<Object> undoItem = undoBuffer.$(undoPosition);
		Integer undoType = (Integer) undoItem.get("type");
		if (undoType == UNDO_TYPE_ADD) {
			strokes.pop();
		} else if (undoType == UNDO_TYPE_REMOVE) {
			strokes.insert((Integer) undoItem.get("position"), (Array<double[]>) undoItem.get("stroke"));
		} else if (undoType == UNDO_TYPE_CLEAR) {
			// A fresh list is used so that later edits to strokes do not alter the saved item. The
			// stroke objects themselves are shared.
			strokes = newStrokeBuffer((Array<Array<double[]>>) undoItem.get("strokes"));
		}
		changeState();
	}
	
	public void redo() {
		if (undoPosition >= undoBuffer.length()) {
			return;
		}
		Hash<Object> undoItem = undoBuffer.$(undoPosition);
		undoPosition++;
		Integer undoType = (Integer) undoItem.get("type");
		if (undoType == UNDO_TYPE_ADD) {
			strokes.push((Array<double[]>) undoItem.get("stroke"));
		} else if (undoType == UNDO_TYPE_REMOVE) {
			strokes.splice((Integer) undoItem.get("position"), 1);
		} else if (undoType == UNDO_TYPE_CLEAR) {
			strokes = newStrokeBuffer(null);
		}
		changeState();
	}
	
	public void clear() {
		Hash<Object> undoItem = new Hash<Object>();
		undoItem.set("type", UNDO_TYPE_CLEAR);
		// The snapshot is a new list holding the same stroke objects.
		undoItem.set("strokes", newStrokeBuffer(strokes));
		insertUndoItem(undoItem);
		strokes = newStrokeBuffer(null);
		changeState();
	}
	
	public boolean isEmpty() {
		return strokes.length() == 0;
	}
	
	public boolean canUndo() {
		return undoPosition > 0;
	}
	
	public boolean canRedo() {
		return undoPosition < undoBuffer.length();
	}

	
	//---------------------------------------------------------------------------------------------------------------------------------
	// Implementation: MouseListener
	//---------------------------------------------------------------------------------------------------------------------------------
	
	public void mouseClick(MouseEvent e) {
		
	}

	public void mouseDoubleClick(MouseEvent e) {
	
	}

	public void mousePress(MouseEvent e) {
		// Only button 1 starts a stroke.
		if (e.getButton() != 1) {
			return;
		}
		e.preventDefault();
		startStroke();
		addPoint(new double[] { e.getX(), e.getY() });
		painting = true;
	}

	public void mouseMove(MouseMotionEvent e) {
		if (painting) {
			e.preventDefault();
			addPoint(new double[] { e.getX(), e.getY() });
		}
	}

	public void mouseRelease(MouseEvent e) {
		// This is captured before painting is reset, so listeners are notified only when a stroke
		// was in progress.
		boolean wasPainting = painting;
		// This has to run before painting is set to false, because getDeletionPolygon returns null
		// when neither painting nor playing is set.
		if (getDeletionPolygon() != null) {
			// Deletion gesture
			applyDeletionGesture();
			painting = false;
			changeState();
		} else {
			// No deletion gesture: finish drawing line
			painting = false;
		}
		// Call listeners
		if (wasPainting) {
			Iterator<DrawingListener> i = listeners.iterator();
			while (i.hasNext()) {
				i.next().drawingStrokesChanged(this);
			}
		}
	}

	public void mouseEnter(MouseEvent e) {
		
	}

	public void mouseExit(MouseEvent e) {
		// Leaving the panel ends the stroke just as a release would.
		mouseRelease(e);
	}


	//---------------------------------------------------------------------------------------------------------------------------------
	// Implementation: TouchListener
	//---------------------------------------------------------------------------------------------------------------------------------
	
	public void touchPress(TouchEvent e) {
		if (e.getTouches().length() > 1) {
			// If already drawing and the second finger has touched the screen: undo the last line drawn
			if (painting && e.getTouches().length() == 2) {
				painting = false;
				undo();
			}
			return;
		}
		startStroke();
		Touch touch = e.getTouches().$(0);
		addPoint(new double[] { touch.getX(), touch.getY() });
		painting = true;
	}

	public void touchRelease(TouchEvent e) {
		// mouseRelease does not read its event, so passing null is accepted here.
		mouseRelease(null);
		e.preventDefault();
	}

	public void touchMove(TouchEvent e) {
		if (e.getTouches().length() > 1) {
			// If there's more than one touch we do nothing (no pinching and no second-finger-based paintings)
			return;
		}
		if (painting) {
			e.preventDefault();
			Touch touch = e.getTouches().$(0);
			addPoint(new double[] { touch.getX(), touch.getY() });
		}
	}
	
	
	//---------------------------------------------------------------------------------------------------------------------------------
	// Private Methods
	//---------------------------------------------------------------------------------------------------------------------------------
	
	private Array<Array<double[]>> newStrokeBuffer(Array<Array<double[]>> source) {
		Array<Array<double[]>> result = new Array<Array<double[]>>();
		if (source != null) {
			Iterator<Array<double[]>> i = source.iterator();
			while (i.hasNext()) {
				Array<double[]> stroke = i.next();
				result.push(stroke);
			}
		}
		return result;
	}
	
	private Array<double[]> startStroke() {
		Array<double[]> stroke = new Array<double[]>();
		strokes.push(stroke);
		Hash<Object> undoItem = new Hash<Object>();
		undoItem.set("type", UNDO_TYPE_ADD);
		undoItem.set("stroke", stroke);
		insertUndoItem(undoItem);
		return stroke;
	}
	
	private void addPoint(double[] point) {
		if (strokes.length() == 0) {
			return;
		}
		// Out of drawing range
		if (point[0] < 0 || point[1] < 0 || point[0] > canvasWidth || point[1] > canvasHeight) {
			return;
		}
		strokes.$(strokes.length() - 1).push(realToVirtualPoint(point));
		changeState();
		// Call listeners
		Iterator<DrawingListener> i = listeners.iterator();
		while (i.hasNext()) {
			i.next().drawingPointsChanged(this);
		}
	}
	
	private void applyDeletionGesture() {
		// Delete affected paths. First we discard last stroke and this operation to avoid insertions
		strokes.pop();
		discardLastUndoItem();
		// i advances only when nothing is removed, because splice shifts the next stroke into slot
		// i. Each recorded position is the index at removal time, so undoing in reverse order puts
		// strokes back where they were.
		for (int i = 0; i < strokes.length(); ) {
			if (strokeIsContained(strokes.$(i), lastDeletedStrokes)) {
				Hash<Object> undoItem = new Hash<Object>();
				undoItem.set("type", UNDO_TYPE_REMOVE);
				undoItem.set("stroke", strokes.$(i));
				undoItem.set("position", i);
				insertUndoItem(undoItem);
				strokes.splice(i, 1); 
			} else {
				i++;
			}
		}
	}
	
	// Returns true if stroke is contained in stack. If stroke or stack is null, returns false
	private boolean strokeIsContained(Array<double[]> stroke, Array<Array<double[]>> stack) {
		if (stroke == null || stack == null) {
			return false;
		}
		Iterator<Array<double[]>> i = stack.iterator();
		while (i.hasNext()) {
			// This compares references, not points, so two strokes with equal points are still
			// distinct.
			if (i.next() == stroke) {
				return true;
			}
		}
		return false;
	}
	
	private boolean strokeIsDeleted(Array<double[]> stroke, Array<double[]> deletionPolygon) {
		if (stroke.length() == 0) {
			return false;
		}
		Iterator<double[]> i = stroke.iterator();
		double[] strokeSegmentPointA = i.next();
		// The first point is checked on its own because the loop below tests only each segment's
		// end point.
		if (GeometryTools.pointInsidePolygon(strokeSegmentPointA, deletionPolygon)) {
			return true;
		}
		while (i.hasNext()) {
			double[] strokeSegmentPointB = i.next();
			// Check for a point of the stroke inside the deletion polygon
			if (GeometryTools.pointInsidePolygon(strokeSegmentPointB, deletionPolygon)) {
				return true;
			}
			// Check for an intersection between each segment of the polygon and the pencil strokes
			Iterator<double[]> j = deletionPolygon.iterator();
			double[] deletionPolygonSegmentPointA = j.next(); 
			while (j.hasNext()) {
				double[] deletionPolygonSegmentPointB = j.next();
				if (GeometryTools.segmentsIntersect(strokeSegmentPointA, strokeSegmentPointB, deletionPolygonSegmentPointA, deletionPolygonSegmentPointB)) {
					return true;
				}
				// Next
				deletionPolygonSegmentPointA = deletionPolygonSegmentPointB;
			}
			// Next
			strokeSegmentPointA = strokeSegmentPointB;
		}
		return false;
	}
	
	private void resetUndoBuffer() {
		undoBuffer = new Array<Hash<Object>>();
		undoPosition = 0;
	}
	
	private void deleteRedoBuffer() {
		// This drops every item from undoPosition onward, which are the redo items.
		undoBuffer.splice(undoPosition, undoBuffer.length() - undoPosition);
	}
	
	private void insertUndoItem(Hash<Object> undoItem) {
		// Inserting at the current position and then truncating means a new action after an undo
		// discards all pending redos.
		undoBuffer.insert(undoPosition, undoItem);
		undoPosition++;
		deleteRedoBuffer();
	}

	private void discardLastUndoItem() {
		// This expects undoPosition >= 1. It removes the item just before the current position.
		undoBuffer.splice(undoPosition - 1, 1);
		undoPosition--;
	}
	
	
	//---------------------------------------------------------------------------------------------------------------------------------
	// Implementation: ChangeListener
	//---------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public void stateChanged(ChangeEvent e) {
		updateEmptyStyle();
	}
	
	
	//---------------------------------------------------------------------------------------------------------------------------------
	// Utils
	//---------------------------------------------------------------------------------------------------------------------------------

	private void updateEmptyStyle() {
		// The empty class appears only when there are no strokes and the empty style is enabled.
		if (strokes.length() == 0 && emptyStyleShown) {
			addClass(CLASS_DRAWING_PANEL_EMPTY);
		} else {
			removeClass(CLASS_DRAWING_PANEL_EMPTY);
		}
	}
	
}
