/*
 * Keeps the selected members of a group of selectable components between a minimum and a maximum
 * count. Each added Selectable is linked back to this controller and gets it as a mouse listener,
 * so a click on its component toggles its selection. Selected ids sit in activeTargets in the
 * order they were selected. setSelected is where that list changes together with the component's
 * state, the "checked" class and the optional change action.
 */
package com.braberex.util.ui.controller;

import com.braberex.std.Array;
import com.braberex.std.Hash;
import com.braberex.util.ui.Action;
import com.braberex.util.ui.component.Component;
import com.braberex.util.ui.interaction.MouseEvent;
import com.braberex.util.ui.interaction.MouseListener;

public class SelectionController implements MouseListener {
	
	/**
	 * Class used to mark the selected elements.
	 */
	public static final String CLASS_CHECKED = "checked";
	
	/**
	 * Minimum number of active elements.
	 */
	private int minSelections;
	
	/**
	 * Maximum number of active elements.
	 */
	private int maxSelections;
	
	/**
	 * When true, a selection made at the maximum is refused; when false, the oldest selection is
	 * dropped to make room for it.
	 */
	private boolean preventNewSelectionsAtMax;
	
	private String groupId;
	
	/**
	 * List of Selectable that are connected to the SelectionController.
	 */
	private Hash<Selectable> targets;
	
	/**
	 * List of targets that are currently active (selected).
	 */
	private Array<String> activeTargets;

	
	public SelectionController(String groupId) {
		this.groupId = groupId;
		this.minSelections = 0;
		// A maximum of zero or less means there is no upper limit, because setSelected only checks
		// the count when maxSelections is positive.
		this.maxSelections = 0;
		this.preventNewSelectionsAtMax = true;
		this.targets = new Hash<Selectable>();
		this.activeTargets = new Array<String>();
	}
	
	/**
	 * With a minimum and a maximum of 1 and replacement allowed, the group acts like radio
	 * buttons. Selecting another item deselects the current one, and clicking the selected item
	 * leaves it selected because the count would fall below the minimum.
	 */
	public static SelectionController newMutuallyExclusive(String groupId) {
		SelectionController selectionController = new SelectionController(groupId);
		selectionController.setMinSelections(1);
		selectionController.setMaxSelections(1);
		selectionController.setPreventNewSelectionsAtMax(false);
		return selectionController;
	}
	
	public void setMinSelections(int minSelections) {
		this.minSelections = minSelections;
	}

	public void setMaxSelections(int maxSelections) {
		this.maxSelections = maxSelections;
	}

	public void setPreventNewSelectionsAtMax(boolean preventNewSelectionsAtMax) {
		this.preventNewSelectionsAtMax = preventNewSelectionsAtMax;
	}

	public int getMinSelections() {
		return minSelections;
	}

	public int getMaxSelections() {
		return maxSelections;
	}

	public boolean isPreventNewSelectionsAtMax() {
		return preventNewSelectionsAtMax;
	}

	/**
	 * Adds a new selectable component to the controller.
	 */
	public void addSelectable(Selectable target, boolean selected) {
		String id = target.getId();
		// An id that is already registered is ignored, so the first Selectable added under that id
		// is the one that is kept.
		if (targets.get(id) == null) {
			targets.set(id, target);
			
			if (target.getSelectionController() != this) {
				target.setSelectionController(this);
			}
			
			//Add the mouse listener to the new target
			target.getComponent().addMouseListener(this);
			
			if (selected) {
				setSelected(id, true);
			} else {
				// An unselected target has the checked class removed, so its look matches the
				// controller's state from the start.
				target.getComponent().removeClass(CLASS_CHECKED);
			}
		}
	}
	
	public void removeSelectable(String id) {
		Selectable target = targets.get(id);
		if (target != null) {
			
			targets.remove(id);
			// No minimum check is made here, so removing a selected target can leave fewer
			// selections than minSelections.
			activeTargets.remove(id);
			target.getComponent().removeMouseListener(this);
		}
	}
	
	public boolean isSelected(String id) {
		return activeTargets.contains$(id);
	}
	
	public void setSelected(String id, boolean selected) {
		if (isSelected(id) == selected) {
			// Already in the proper state
			return;
		}
		
		// The id must already be registered through addSelectable, because the component and
		// action are looked up here without a null check.
		Component component = targets.get(id).getComponent();
		Action changeAction = targets.get(id).getChangeAction();

		// Example: with a maximum of 2 and activeTargets [a, b], selecting c returns unchanged if
		// preventNewSelectionsAtMax is set. Otherwise a is deselected and c is pushed, giving [b,
		// c].
		if (selected) {
			// Add to active targets
			if (maxSelections <= 0 || activeTargets.length() < maxSelections) {
				activeTargets.push(id);
			} else {
				if (preventNewSelectionsAtMax) {
					// No new selections allowed
					return;
				} else {
					// Deactivate the oldest active target
					String oldestId = activeTargets.$(0);
					Component oldestComponent = targets.get(oldestId).getComponent();
					Action oldestChangeAction = targets.get(oldestId).getChangeAction();
					// The displaced item gets the same state change, class removal and change
					// action that a normal deselection applies.
					activeTargets.remove(oldestId);
					oldestComponent.changeState();
					oldestComponent.removeClass(CLASS_CHECKED);
					if (oldestChangeAction != null) {
						oldestComponent.performAction(oldestChangeAction);
					}
					activeTargets.push(id);
				}
			}
		} else {
			// Remove from active targets
			if (activeTargets.length() <= minSelections) {
				// Example: with a minimum of 1 and a single selected item, deselecting it returns
				// here and the item stays selected.
				return;
			}
			activeTargets.remove(id);
		}

		// Change the selectable state
		component.changeState();
		if (selected) {
			component.addClass(CLASS_CHECKED);
		} else {
			component.removeClass(CLASS_CHECKED);
		}
		// The change action runs last, after the checked class has been updated, so the action
		// sees the new selection.
		if (changeAction != null) {
			component.performAction(changeAction);
		}
	}
	
	public void mouseClick(MouseEvent e) {
		// Toggle selection
		Selectable source = (Selectable) e.getSource();
		// The click source is cast to Selectable, so the component that fires the click must also
		// implement Selectable. The toggle still goes through setSelected, which applies the
		// minimum and maximum.
		String sourceId = source.getId();
		setSelected(sourceId, !isSelected(sourceId));
	}
	
	public void mouseDoubleClick(MouseEvent e) {
	}
	
	public void mousePress(MouseEvent e) {
	}
	
	public void mouseRelease(MouseEvent e) {
	}
	
	public void mouseEnter(MouseEvent e) {
	}
	
	public void mouseExit(MouseEvent e) {
	}
}
