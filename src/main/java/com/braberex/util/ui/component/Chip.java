/*
 * A small component that shows optional text and an icon with a tooltip, and keeps its activation
 * action in an ActivationController. The factories set the content, the action and a listener. The
 * content setters call changeState, while setting the action only updates the controller.
 */
package com.braberex.util.ui.component;

import com.braberex.util.ui.Action;
import com.braberex.util.ui.Icon;
import com.braberex.util.ui.Style;
import com.braberex.util.ui.controller.ActivationController;
import com.braberex.util.ui.interaction.ActionListener;

public class Chip extends Component {
	
	public static final String CLASS_CHIP = "chip";
			
	private Icon icon;
	private String tooltip;
	private String text;
	private ActivationController activationController;
			
	public Chip () {
		super ();
		this.addClass (CLASS_CHIP);
		// Content is centered horizontally by default.
		this.getStyle ().setHorizontalAlignment(Style.HORIZONTAL_ALIGNMENT_CENTER);
		this.icon = null;
		this.tooltip = null;
		this.text = null;
		this.activationController = new ActivationController (this, null, false);
	}
	
	public static Chip newWithText (String text, Action activationAction, ActionListener listener) {
		Chip chip = new Chip ();
		chip.setText (text);
		chip.setActivationAction (activationAction);
		chip.addActionListener (listener);
		return chip;
	}
	
	public static Chip newWithIcon (String tooltip, Icon icon, Action activationAction, ActionListener listener) {
		Chip chip = new Chip ();
		chip.setTooltip (tooltip);
		chip.setIcon (icon);
		chip.setActivationAction (activationAction);
		chip.addActionListener (listener);
		return chip;
	}
	
	public static Chip newWithTextAndIcon (String text, Icon icon, Action activationAction, ActionListener listener) {
		Chip chip = new Chip ();
		chip.setText (text);
		chip.setIcon (icon);
		chip.setActivationAction (activationAction);
		chip.addActionListener (listener);
		return chip;
	}
	
	public Icon getIcon () {
		return icon;
	}
	
	public String getTooltip () {
		return tooltip;
	}
	
	/**
	 * Reading the text fails with an Error when both text and tooltip are null, so an icon-only
	 * chip needs a tooltip, as newWithIcon sets, before getText is called. With a tooltip alone it
	 * returns null.
	 */
	public String getText () {
		if (text == null && getTooltip () == null) {
			throw new Error ("Due to accessibility reasons, all buttons must have text or a tooltip. Failing button: " + this);
		}
		return text;
	}
	
	/**
	 * The action is not stored on the chip; it is read from and written to the controller.
	 */
	public Action getActivationAction () {
		return activationController.getActivationAction ();
	}
	
	public void setIcon (Icon icon) {
		this.icon = icon;
		changeState ();
	}
	
	public void setTooltip (String tooltip) {
		this.tooltip = tooltip;
		changeState ();
	}
	
	public void setText (String text) {
		this.text = text;
		changeState ();
	}
	
	public void setActivationAction (Action action) {
		activationController.setActivationAction (action);
	}
}
