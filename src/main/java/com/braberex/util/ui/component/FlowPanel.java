/*
 * Lays out child components in one of five directions by tagging the panel with a CSS class picked
 * from the direction number. The constructor and setDirection keep the direction field and its
 * class in step. Adding or inserting children goes through Panel's implementations, which set each
 * child's parent and index and fire a child-added event.
 */
package com.braberex.util.ui.component;

/*
	These components display other components in a custom direction.
*/

public class FlowPanel extends Panel {

	public static final String CLASS_FLOW_PANEL = "flowPanel";
	public static final String CLASS_FLOW_PANEL_LEFT_TO_RIGHT = "flowPanelLeftToRight";
	public static final String CLASS_FLOW_PANEL_LEFT_TO_RIGHT_WITH_WRAP = "flowPanelLeftToRightWithWrap";
	public static final String CLASS_FLOW_PANEL_TOP_TO_BOTTOM = "flowPanelTopToBottom";
	public static final String CLASS_FLOW_PANEL_RIGHT_TO_LEFT = "flowPanelRightToLeft";
	public static final String CLASS_FLOW_PANEL_RIGHT_TO_LEFT_WITH_WRAP = "flowPanelRightToLeftWithWrap";

	public static final int DIRECTION_LEFT_TO_RIGHT = 0;
	public static final int DIRECTION_LEFT_TO_RIGHT_WITH_WRAP = 1;
	public static final int DIRECTION_TOP_TO_BOTTOM = 2;
	public static final int DIRECTION_RIGHT_TO_LEFT = 3;
	public static final int DIRECTION_RIGHT_TO_LEFT_WITH_WRAP = 4;

	/**
	 * Indexed by the DIRECTION_ constants, so its order must match them: direction 2 picks
	 * flowPanelTopToBottom.
	 */
	private static final String[] DIRECTION_CLASSES = {
		FlowPanel.CLASS_FLOW_PANEL_LEFT_TO_RIGHT,
		FlowPanel.CLASS_FLOW_PANEL_LEFT_TO_RIGHT_WITH_WRAP,
		FlowPanel.CLASS_FLOW_PANEL_TOP_TO_BOTTOM,
		FlowPanel.CLASS_FLOW_PANEL_RIGHT_TO_LEFT,
		FlowPanel.CLASS_FLOW_PANEL_RIGHT_TO_LEFT_WITH_WRAP
	};

	private int direction;

	public FlowPanel(int direction) {
		addClass(CLASS_FLOW_PANEL).addClass(DIRECTION_CLASSES[direction]);
		this.direction = direction;
	}

	public static FlowPanel newWithChild(int direction, Component child) {
		FlowPanel panel = new FlowPanel(direction);
		panel.addComponent(child);
		return panel;
	}

	public void addComponent(Component component) {
		super.addComponentImpl(component);
	}

	public void insertComponentAt(Component component, int index) {
		super.insertComponentAtImpl(component, index);
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		// The old class is looked up through this.direction, so the field is updated only
		// afterwards; removing it first leaves exactly one direction class on the panel.
		removeClass(DIRECTION_CLASSES[this.direction]).addClass(DIRECTION_CLASSES[direction]);
		this.direction = direction;
	}

}
