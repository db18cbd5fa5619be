/*
 * Shows or hides a content panel in response to actions fired by a control component. The
 * constructor makes the panel's visibility match the starting state and subscribes to the
 * control's action events. actionPerformed maps the action ids "expand", "collapse" and "toggle"
 * onto the matching methods and ignores any other id.
 */
package com.braberex.util.ui.controller;

import com.braberex.util.ui.component.Component;
import com.braberex.util.ui.component.Panel;
import com.braberex.util.ui.interaction.ActionEvent;
import com.braberex.util.ui.interaction.ActionListener;

public class ExpansionController implements ActionListener {
	
	private Component controlComponent;
	
	private Panel contentPanel;
	
	private boolean expanded;
	
	public ExpansionController(Component controlComponent, Panel contentPanel, boolean expanded) {
		this.controlComponent = controlComponent;
		this.contentPanel = contentPanel;
		this.expanded = expanded;
		this.contentPanel.setVisible(expanded);
		this.controlComponent.addActionListener(this);
	}
	
	public void toggle() {
		if (isExpanded()) {
			collapse();
		} else {
			expand();
		}
	}
	
	public void expand() {
		// The early return means changeState is called only on a real transition, so a repeated
		// expand does not flip the panel's state back.
		if (isExpanded()) {
			return;
		}
		expanded = true;
		contentPanel.setVisible(true);
		contentPanel.changeState();
	}
	
	public void collapse() {
		if (!isExpanded()) {
			return;
		}
		expanded = false;
		contentPanel.setVisible(false);
		contentPanel.changeState();
	}
	
	public boolean isExpanded() {
		return expanded;
	}
	
	public void actionPerformed(ActionEvent e) {
		String actionId = e.getAction().getId();
		if ("expand".equals(actionId)) {
			expand();
		} else if ("collapse".equals(actionId)) {
			collapse();
		} else if ("toggle".equals(actionId)) {
			toggle();
		}
	}
}
