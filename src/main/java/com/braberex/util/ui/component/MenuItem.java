package com.braberex.util.ui.component;

import com.braberex.util.ui.Action;
import com.braberex.util.ui.interaction.ActionEvent;
import com.braberex.util.ui.interaction.ActionListener;
import com.braberex.util.ui.interaction.ComponentEvent;
import com.braberex.util.ui.interaction.ComponentListener;

/*
	When a MenuItem is clicked, a context panel window is opened, where the menu items or other components are placed.
	These components still can be clicked by the user. To close the component in these cases we must add an actionListener
	that hide the panel.

	CSS_CLASSES: "menuItem", "menuItemPressed".
*/

public class MenuItem extends Button implements ActionListener, ComponentListener {

	public static final String CLASS_MENU_ITEM = "menuItem";
	public static final String CLASS_MENU_ITEM_PRESSED = "menuItemPressed";

	public static final String ACTION_SHOW_MENU = "showMenu";

	public static final int ANIMATION_MODE_HORIZONTAL = 1;
	public static final int ANIMATION_MODE_VERTICAL = 2;

	private FlowPanel contextPanel;
	private boolean openAtBottom;
	private int openAnimationMode;

	/**
	 * The context panel starts hidden. The showMenu activation action, handled in actionPerformed,
	 * shows it.
	 */
	public MenuItem() {
		// By default all the content is hidden, it is shown when the show menu action is performed.
		addClass(CLASS_MENU_ITEM);
		openAtBottom = false;
		openAnimationMode = MenuItem.ANIMATION_MODE_VERTICAL;
		this.contextPanel = new FlowPanel(FlowPanel.DIRECTION_TOP_TO_BOTTOM);
		// The panel is parented here but is not in any Panel's component list.
		// Panel.getComponentsByClassName reaches it through getContextPanel.
		contextPanel.setParent(this);
		contextPanel.setVisible(false);
		// Listening to the panel's visibility keeps the pressed class in step with whether the
		// menu is open.
		this.contextPanel.addComponentListener(this);
		addActionListener(this);
		setActivationAction(new Action(ACTION_SHOW_MENU, null));
	}

	public FlowPanel getContextPanel() {
		return this.contextPanel;
	}

	// If the MenuItem is near to the top of a scrollable area and we need to make it grow to the bottom,
	// set this flag to true. When the MenuItem is near to the bottom, we should set this value to false,
	// or the context panel might know appear outside the scrollable area.
	public boolean contextMenuIsOpenedAtBottom() {
		return openAtBottom;
	}

	public void setContextMenuOpenedAtBottom(boolean openAtBottom) {
		this.openAtBottom = openAtBottom;
	}

	public int getOpenAnimationMode() {
		return openAnimationMode;
	}

	public void setOpenAnimationMode(int openAnimationMode) {
		this.openAnimationMode = openAnimationMode;
	}

	/**
	 * When the panel hides, focus returns to this item.
	 */
	public void visibilityChanged(ComponentEvent e) {
		if (e.getSource().isVisible() == true) {
			addClass(MenuItem.CLASS_MENU_ITEM_PRESSED);
		} else {
			removeClass(MenuItem.CLASS_MENU_ITEM_PRESSED);
			requestFocus();
		}
	}

	public void styleChanged(ComponentEvent e) {
	}
	public void enabledChanged(ComponentEvent e) {
	}
	public void draggableChanged(ComponentEvent e) {
	}
	public void focusRequested(ComponentEvent e) {
	}
	public void blurRequested(ComponentEvent e) {
	}

	/**
	 * This method only opens the panel; it never hides it. Closing is left to listeners on the
	 * panel's contents, as Dropdown does.
	 */
	public void actionPerformed(ActionEvent e) {
		String actionId = e.getAction().getId();
		if (MenuItem.ACTION_SHOW_MENU.equals(actionId)) {
			getContextPanel().setVisible(true);
		}
	}

}
