/*
 * Runs an action on a component when it is clicked and, if hover is enabled, flips the component's
 * state as the pointer enters and leaves. The constructor registers this controller as the
 * target's default mouse listener, so click, enter and exit events reach it. A later setTarget
 * only changes which component is acted on; the listener stays on the original component.
 */
package com.braberex.util.ui.controller;

import com.braberex.util.ui.Action;
import com.braberex.util.ui.component.Component;
import com.braberex.util.ui.interaction.MouseEvent;
import com.braberex.util.ui.interaction.MouseListener;

public class ActivationController implements MouseListener {
	
	private Component target;
	
	private boolean hasHover;
	
	/**
	 * True between an enter and its matching exit, so a run of repeated enter or exit events flips
	 * the state only once.
	 */
	private boolean hovering;
	
	private Action activationAction;

	
	public ActivationController(Component target, Action activationAction, boolean hasHover) {
		this.target = target;
		this.hasHover = hasHover;
		this.activationAction = activationAction;
		this.hovering = false;
		this.target.addDefaultMouseListener(this);
	}
	
	public void setTarget(Component target) {
		this.target = target;
	}
	
	public Action getActivationAction() {
		return activationAction;
	}
	
	public Component getTarget() {
		return target;
	}
	
	public void setActivationAction(Action action) {
		activationAction = action;
	}
	
	public void mouseClick(MouseEvent e) {
		if (getActivationAction() != null) {
			getTarget().performAction(getActivationAction());
		}
	}

	public void mouseDoubleClick(MouseEvent e) {
	}
	
	public void mousePress(MouseEvent e) {
	}
	
	public void mouseRelease(MouseEvent e) {
	}
	
	public void mouseEnter(MouseEvent e) {
		// While the target is disabled, hover events are ignored and hovering keeps its last
		// value.
		if (!getTarget().isEnabled()) {
			return;
		}
		
		if (hasHover && !hovering) {
			getTarget().changeState();
			hovering = true;
		}
	}
	
	public void mouseExit(MouseEvent e) {
		if (!getTarget().isEnabled()) {
			return;
		}
		
		if (hasHover && hovering) {
			getTarget().changeState();
			hovering = false;
		}
	}
}
