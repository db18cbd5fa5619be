/*
 * Tests DrawingPanel on a 200 by 200 canvas, driving it with synthetic mouse and touch events and
 * reading back the strokes as text. draw() turns x, y pairs into a left-button press, moves and a
 * release, and zigzag() builds the deletion gesture, which removes the strokes it meets as one
 * undoable step. The listener counts point and stroke changes, and the tests also cover undo and
 * redo over strokes, clear and deletion, and the empty-style class.
 */
package com.braberex.util.ui.component;

import static com.braberex.util.ui.interaction.EventType.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.braberex.util.ui.interaction.DrawingListener;
import com.braberex.util.ui.interaction.GenericEvent;

public class DrawingPanelTest {
	/**
	 * B, C and D are how the three strokes drawn by drawBCD() are serialised.
	 */
	private static final String B = "[[150,150],[190,190]]";
	private static final String C = "[[90,50]]";
	private static final String D = "[[105,50],[150,50]]";

	private DrawingPanel panel;
	private int pointsChanged;
	private int strokesChanged;

	@Before
	public void setUp() {
		panel = new DrawingPanel();
		panel.setCanvasSize(200, 200);
		panel.addDrawingListener(new DrawingListener() {
			public void drawingStrokesChanged(DrawingPanel p) {
				strokesChanged++;
			}

			public void drawingPointsChanged(DrawingPanel p) {
				pointsChanged++;
			}
		});
	}

	private void mouse(String type, int x, int y, int button) {
		panel.fireEvent(GenericEvent.createMouseEvent(panel, type, x, y, button));
	}

	private void move(int x, int y) {
		panel.fireEvent(GenericEvent.createMouseMotionEvent(panel, MOUSE_MOTION_EVENT_MOVE, x, y));
	}

	// A left-button stroke through the given x, y pairs.
	private void draw(int... xy) {
		// Only button 1 starts a stroke; the release repeats the last point, which is not recorded
		// a second time.
		mouse(MOUSE_EVENT_PRESS, xy[0], xy[1], 1);
		for (int i = 2; i < xy.length; i += 2) {
			move(xy[i], xy[i + 1]);
		}
		mouse(MOUSE_EVENT_RELEASE, xy[xy.length - 2], xy[xy.length - 1], 1);
	}

	// A zigzag between x 20 and 80 over y 20 to 80: six segments cross each of its box's diagonals
	// at least five times, four segments never do.
	private void zigzag(int segments) {
		int[] xy = new int[2 * segments + 2];
		for (int i = 0; i <= segments; i++) {
			xy[2 * i] = i % 2 == 0 ? 20 : 80;
			// For six segments, y runs 20, 30, 40, 50, 60, 70, 80 while x alternates 20 and 80;
			// for four, the integer division gives 20, 35, 50, 65, 80.
			xy[2 * i + 1] = 20 + 60 * i / segments;
		}
		draw(xy);
	}

	// The zigzag reaches 25 past its box: B lies beyond, dot C within, and D only touches the edge.
	private void drawBCD() {
		draw(150, 150, 190, 190);
		draw(90, 50);
		draw(105, 50, 150, 50);
	}

	private void assertStrokes(String... strokes) {
		// With no strokes this expects "[]".
		assertEquals("[" + String.join(",", strokes) + "]", panel.getStrokesAsString());
	}

	@Test
	public void mouseStrokeKeepsPointsInsideCanvasAndTellsListeners() {
		// 201 and -1 fall outside the canvas, so only three of the five points are kept and each
		// kept point is reported once.
		draw(10, 20, 30, 40, 201, 50, 50, -1, 60, 70);
		assertStrokes("[[10,20],[30,40],[60,70]]");
		assertEquals(3, pointsChanged);
		assertEquals(1, strokesChanged);
	}

	@Test
	public void onlyLeftPressStartsStrokeAndExitEndsIt() {
		// A press with button 3 starts nothing, so its move and release leave no stroke.
		mouse(MOUSE_EVENT_PRESS, 10, 10, 3);
		move(20, 20);
		mouse(MOUSE_EVENT_RELEASE, 20, 20, 3);
		assertStrokes();
		assertEquals(0, strokesChanged);
		mouse(MOUSE_EVENT_PRESS, 10, 10, 1);
		// Leaving the panel ends the stroke after its one point; the later move is ignored.
		mouse(MOUSE_EVENT_EXIT, 10, 10, 0);
		move(20, 20);
		assertStrokes("[[10,10]]");
		assertEquals(1, strokesChanged);
	}

	@Test
	public void touchStrokeUsesOneFingerAndSecondFingerUndoesIt() {
		RendererTouchEvent.fire(panel, TOUCH_EVENT_PRESS, 5, 6);
		RendererTouchEvent.fire(panel, TOUCH_EVENT_MOVE, 7, 8);
		// A move with two touches adds nothing, so only the one-finger points stay.
		RendererTouchEvent.fire(panel, TOUCH_EVENT_MOVE, 9, 9, 50, 50);
		RendererTouchEvent.fire(panel, TOUCH_EVENT_RELEASE);
		assertStrokes("[[5,6],[7,8]]");
		assertEquals(1, strokesChanged);

		RendererTouchEvent.fire(panel, TOUCH_EVENT_PRESS, 100, 100);
		RendererTouchEvent.fire(panel, TOUCH_EVENT_MOVE, 110, 110);
		// A second finger during a stroke drops that stroke as an undo that can be redone, and
		// later moves do not start a new one.
		RendererTouchEvent.fire(panel, TOUCH_EVENT_PRESS, 110, 110, 50, 50);
		assertStrokes("[[5,6],[7,8]]");
		assertTrue(panel.canRedo());
		RendererTouchEvent.fire(panel, TOUCH_EVENT_MOVE, 120, 120);
		RendererTouchEvent.fire(panel, TOUCH_EVENT_RELEASE);
		assertStrokes("[[5,6],[7,8]]");
	}

	@Test
	public void undoRedoAndClear() {
		assertFalse(panel.canUndo());
		draw(1, 1, 2, 2);
		draw(3, 3);
		panel.undo();
		assertStrokes("[[1,1],[2,2]]");
		assertTrue(panel.canUndo());
		assertTrue(panel.canRedo());
		panel.redo();
		assertStrokes("[[1,1],[2,2]]", "[[3,3]]");
		assertFalse(panel.canRedo());

		// clear() is one undoable step that brings back both strokes at once.
		panel.clear();
		assertStrokes();
		panel.undo();
		assertStrokes("[[1,1],[2,2]]", "[[3,3]]");
		panel.redo();
		assertStrokes();
		panel.undo();
		// Trace from the cleared state: undo the clear, undo [[3,3]], undo [[1,1],[2,2]]; the
		// fourth undo does nothing.
		panel.undo();
		panel.undo();
		panel.undo();
		assertStrokes();
		assertFalse(panel.canUndo());

		panel.redo();
		// Drawing after an undo drops the redo history.
		draw(4, 4);
		assertFalse(panel.canRedo());
		assertStrokes("[[1,1],[2,2]]", "[[4,4]]");
	}

	@Test
	public void deletionGestureRemovesStrokesItMeetsAndUndoRestoresThemOneByOne() {
		drawBCD();
		int before = strokesChanged;
		// The zigzag meets C and D, deletes them in one step, is not kept itself and reports a
		// single stroke change.
		zigzag(6);
		assertEquals(before + 1, strokesChanged);
		assertStrokes(B);
		// Undo brings the deleted strokes back one at a time, D first and then C.
		panel.undo();
		assertStrokes(B, D);
		assertFalse(panel.strokeWillBeDeleted(panel.getStrokes().$(1)));
		panel.undo();
		assertStrokes(B, C, D);
		// Strokes B, C and D are still there to undo.
		assertTrue(panel.canUndo());
		panel.redo();
		panel.redo();
		assertStrokes(B);
	}

	@Test
	public void zigzagStaysStrokeWhenTooFewCrossingsNothingMetOrDisabled() {
		drawBCD();
		// Four segments cross the diagonals too few times, so the zigzag stays as a fourth stroke.
		zigzag(4);
		assertEquals(4, panel.getStrokes().length());

		panel.clear();
		draw(150, 150, 190, 190);
		// Meeting only B, which lies beyond the box, the zigzag stays as a stroke.
		zigzag(6);
		assertEquals(2, panel.getStrokes().length());

		panel.clear();
		panel.setDeletionGestureEnabled(false);
		drawBCD();
		zigzag(6);
		assertEquals(4, panel.getStrokes().length());
	}

	@Test
	public void emptyClassFollowsStrokesAndShowEmptyStyle() {
		String empty = DrawingPanel.CLASS_DRAWING_PANEL_EMPTY;
		// A new panel starts with the empty class, and the class follows whether any strokes
		// remain after draws, deletions, undo, redo and clear.
		assertTrue(panel.hasClass(empty));
		draw(50, 50);
		assertFalse(panel.hasClass(empty));
		zigzag(6);
		assertTrue(panel.hasClass(empty));
		panel.undo();
		assertFalse(panel.hasClass(empty));
		panel.redo();
		assertTrue(panel.hasClass(empty));
		panel.undo();
		panel.clear();
		assertTrue(panel.hasClass(empty));
		// showEmptyStyle(false) removes the class while the panel is still empty.
		panel.showEmptyStyle(false);
		assertFalse(panel.hasClass(empty));
		panel.showEmptyStyle(true);
		assertTrue(panel.hasClass(empty));
	}
}
