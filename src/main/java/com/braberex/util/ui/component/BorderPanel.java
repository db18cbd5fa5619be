/*
 * A panel that places its children by compass position. Each child gets a style class naming its
 * position, and a positions list is kept index-aligned with the children by updating it in step
 * with every add, insert, move and remove. Passing true for overlap adds one more class to the
 * panel itself.
 */
package com.braberex.util.ui.component;

import com.braberex.std.Array;

public class BorderPanel extends Panel {
	
	public static final String CLASS_BORDER_PANEL = "borderPanel";
	public static final String CLASS_BORDER_PANEL_OVERLAP = "borderPanelOverlap";
	public static final String CLASS_BORDER_PANEL_AT_UNDEFINED = "borderPanelAtUndefined";
	public static final String CLASS_BORDER_PANEL_AT_NORTH = "borderPanelAtNorth";
	public static final String CLASS_BORDER_PANEL_AT_SOUTH = "borderPanelAtSouth";
	public static final String CLASS_BORDER_PANEL_AT_EAST = "borderPanelAtEast";
	public static final String CLASS_BORDER_PANEL_AT_WEST = "borderPanelAtWest";
	public static final String CLASS_BORDER_PANEL_AT_NORTH_EAST = "borderPanelAtNorthEast";
	public static final String CLASS_BORDER_PANEL_AT_NORTH_WEST = "borderPanelAtNorthWest";
	public static final String CLASS_BORDER_PANEL_AT_SOUTH_EAST = "borderPanelAtSouthEast";
	public static final String CLASS_BORDER_PANEL_AT_SOUTH_WEST = "borderPanelAtSouthWest";
	public static final String CLASS_BORDER_PANEL_AT_CENTER = "borderPanelAtCenter";
	
	public static final int POSITION_UNDEFINED = 0;
	public static final int POSITION_NORTH = 1;
	public static final int POSITION_SOUTH = 2;
	public static final int POSITION_EAST = 3;
	public static final int POSITION_WEST = 4;
	public static final int POSITION_NORTH_EAST = 5;
	public static final int POSITION_NORTH_WEST = 6;
	public static final int POSITION_SOUTH_EAST = 7;
	public static final int POSITION_SOUTH_WEST = 8;
	public static final int POSITION_CENTER = 9;
	
	/**
	 * Indexed by the POSITION constants, so the order here must match 0 to 9; a position outside
	 * that range throws ArrayIndexOutOfBoundsException before anything is recorded or attached.
	 */
	private static String[] positionClasses = new String[] {
		CLASS_BORDER_PANEL_AT_UNDEFINED,
		CLASS_BORDER_PANEL_AT_NORTH,
		CLASS_BORDER_PANEL_AT_SOUTH,
		CLASS_BORDER_PANEL_AT_EAST,
		CLASS_BORDER_PANEL_AT_WEST,
		CLASS_BORDER_PANEL_AT_NORTH_EAST,
		CLASS_BORDER_PANEL_AT_NORTH_WEST,
		CLASS_BORDER_PANEL_AT_SOUTH_EAST,
		CLASS_BORDER_PANEL_AT_SOUTH_WEST,
		CLASS_BORDER_PANEL_AT_CENTER
	};
	
	private Array<Integer> positions;
	private boolean overlap;
			
	public BorderPanel (boolean overlap) {
		addClass (CLASS_BORDER_PANEL);
		this.overlap = overlap;
		if (overlap) {
			addClass (CLASS_BORDER_PANEL_OVERLAP);
		}
		this.positions = new Array<Integer> ();
	}
	
	public void addComponent (Component component) {
		addComponent (component, POSITION_UNDEFINED);
	}
	
	public void addComponent (Component component, int position) {
		component.addClass (positionClasses[position]);
		this.positions.push (position);
		addComponentImpl (component);
	}
	
	public void insertComponentAt (Component component, int index, int position) {
		component.addClass (positionClasses[position]);
		this.positions.insert (index, position);
		insertComponentAtImpl (component, index);
	}
	
	public boolean isOverlapping () {
		return overlap;
	}
	
	public Array<Integer> getPositions () {
		return positions;
	}
	
	public void moveComponent (int index, int destination) {
		if (index != destination) {
			// Removing the entry first shifts every later index down by one, so a forward move
			// lands one slot earlier: moving index 1 to destination 4 takes out entry 1 and
			// reinserts it at 3.
			int position = positions.splice (index, 1).$(0);
			int newDestination = index < destination ? destination - 1 : destination;
			positions.insert (newDestination, position);
		}
		// The superclass move runs even when index equals destination, and it gets the original,
		// unadjusted indices.
		super.moveComponent (index, destination);
	}
	
	public void removeComponent (int index) {
		// Only the position entry is dropped; the position class added earlier stays on the
		// component.
		positions.splice (index, 1);
		super.removeComponent (index);
	}
}
