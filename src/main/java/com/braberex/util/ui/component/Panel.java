package com.braberex.util.ui.component;

import com.braberex.std.Array;
import com.braberex.std.Iterator;
import com.braberex.util.ui.interaction.ComponentTreeEvent;
import com.braberex.util.ui.interaction.ComponentTreeListener;
import com.braberex.util.ui.interaction.Event;
import com.braberex.util.ui.interaction.EventType;
import com.braberex.util.ui.interaction.GenericEvent;

/*
	These components display other components inside.
*/

public class Panel extends Component {
	// CSS Classes

	public static final String CLASS_PANEL = "panel";
	public static final String CLASS_PANEL_SOLID = "panelSolid";
	public static final String CLASS_PANEL_CARD = "panelCard";
	public static final String CLASS_PANEL_INDENTED = "panelIndented";
	public static final String CLASS_PANEL_INDENTED_LARGE = "panelIndentedLarge";

	private Array<Component> components;
	private Array<ComponentTreeListener> componentTreeListeners;
	private Array<ComponentTreeListener> defaultComponentTreeListeners;

	public Panel() {
		this.components = new Array<Component>();
		componentTreeListeners = new Array<ComponentTreeListener>();
		defaultComponentTreeListeners = new Array<ComponentTreeListener>();
		addClass(CLASS_PANEL);
	}

	/**
	 * Returns the live array. Changing it directly skips the parent and child-index updates and
	 * the tree events.
	 */
	public Array<Component> getComponents() {
		return this.components;
	}

	// This method returns all the components nested in the container and their
	// subcomponents, marked by the class we ask for.
	public Array<Component> getComponentsByClassName(String className) {
		// Depth-first and pre-order. Each call builds a new array. A MenuItem is searched through
		// its context panel, since that panel is not among any components list.
		Array<Component> result = new Array<Component>();

		Iterator<Component> i = components.iterator();
		while (i.hasNext()) {
			Component component = i.next();

			// Add the component if it has this class.
			if (component.hasClass(className)) {
				result.push(component);
			}

			// MenuItem is not a Panel, so its context panel is recursed into in its place.
			if (component instanceof MenuItem) {
				MenuItem menuItem = (MenuItem) component;
				component = menuItem.getContextPanel();
			}

			// Add its subcomponents.
			if (component instanceof Panel) {
				Panel container = (Panel) component;
				Iterator<Component> j = container.getComponentsByClassName(className).iterator();
				while (j.hasNext()) {
					result.push(j.next());
				}
			}
		}

		return result;
	}

	public Panel addComponentTreeListener(ComponentTreeListener componentTreeListener) {
		componentTreeListeners.push(componentTreeListener);
		return this;
	}

	public Panel addDefaultComponentTreeListener(ComponentTreeListener componentTreeListener) {
		defaultComponentTreeListeners.push(componentTreeListener);
		return this;
	}

	@Override
	public void fireEvent(Event e) {
		String eventType = e.getEventType();
		if (EventType.COMPONENT_TREE_EVENT.equals(eventType)) {
			ComponentTreeEvent componentTreeEvent = (ComponentTreeEvent) e;
			String componentTreeEventType = componentTreeEvent.getComponentTreeEventType();

			// Listeners.
			Iterator<ComponentTreeListener> i = componentTreeListeners.iterator();
			// Normal listeners stop once propagation is stopped. Default listeners still run
			// unless the default is prevented.
			while (i.hasNext() && e.isPropagating()) {
				fireComponentTreeEvent(i.next(), componentTreeEvent, componentTreeEventType);
			}

			// Default listeners.
			i = defaultComponentTreeListeners.iterator();
			while (i.hasNext() && !e.defaultIsPrevented()) {
				fireComponentTreeEvent(i.next(), componentTreeEvent, componentTreeEventType);
			}
		} else {
			super.fireEvent(e);
		}
	}

	// Get the listener and launch the event.
	private void fireComponentTreeEvent(ComponentTreeListener listener, ComponentTreeEvent e,
			String componentTreeEventType) {
		// Null listeners and unknown tree event types are ignored.
		if (listener == null) {
			return;
		}

		if (EventType.COMPONENT_TREE_EVENT_CHILD_ADDED.equals(componentTreeEventType)) {
			listener.childAdded(e);
		} else if (EventType.COMPONENT_TREE_EVENT_CHILD_MOVED.equals(componentTreeEventType)) {
			listener.childMoved(e);
		} else if (EventType.COMPONENT_TREE_EVENT_CHILD_REMOVED.equals(componentTreeEventType)) {
			listener.childRemoved(e);
		}
	}

	public void addComponent(Component component) {
		addComponentImpl(component);
	}

	// Internal method to add a Component as a child of the present Container, firing a child added event.
	protected void addComponentImpl(Component component) {
		components.push(component);
		component.setParent(this);
		// A child's index always equals its position. Insert and move renumber to keep this true.
		component.setChildIndex(components.length() - 1);
		fireEvent(GenericEvent.createComponentTreeEvent(this, EventType.COMPONENT_TREE_EVENT_CHILD_ADDED, component, components.length() - 1, -1));
	}

	// Internal method to insert a Component as a child of the present Container at a position, firing a child added event.
	protected void insertComponentAtImpl(Component component, int index) {
		// Shift indexes from the end down to index before inserting. An index equal to length
		// appends.
		for (int i = components.length() - 1; i >= index; i--) {
			components.$(i).setChildIndex(i + 1);
		}
		components.insert(index, component);
		component.setParent(this);
		component.setChildIndex(index);
		fireEvent(GenericEvent.createComponentTreeEvent(this, EventType.COMPONENT_TREE_EVENT_CHILD_ADDED, component, index, -1));
	}

	// Moves a child Component from a position to another.
	public void moveComponent(int origin, int destination) {
		if (origin != destination) {
			Component component = components.splice(origin, 1).$(0);
			// destination is a position before removal. Example: with five children, origin 1 and
			// destination 4 reinserts at 3. The event still reports 4.
			int newDestination = origin < destination ? destination - 1 : destination;
			components.insert(newDestination, component);
			// Only positions between the two ends change, so only those are renumbered.
			for (int i = Math.min(origin, newDestination), n = Math.max(origin, newDestination); i <= n; i++) {
				components.$(i).setChildIndex(i);
			}
			fireEvent(GenericEvent.createComponentTreeEvent(this, EventType.COMPONENT_TREE_EVENT_CHILD_MOVED, component, origin, destination));
		}
	}

	// Removes a child Component from a position.
	public void removeComponent(int index) {
		Component component = components.splice(index, 1).$(0);
		// The children after it move down one place, so their indexes follow.
		for (int i = index; i < components.length(); i++) {
			components.$(i).setChildIndex(i);
		}
		// The detached child gets no parent and index -1.
		component.setParent(null);
		component.setChildIndex(-1);
		fireEvent(GenericEvent.createComponentTreeEvent(this, EventType.COMPONENT_TREE_EVENT_CHILD_REMOVED, component, index, -1));
	}

	public void removeAllComponents() {
		// The count is fixed at the start and index 0 is always removed, so shrinking the array
		// does not skip children.
		for (int i = components.length(); i > 0; --i) {
			this.removeComponent(0);
		}
	}
}
