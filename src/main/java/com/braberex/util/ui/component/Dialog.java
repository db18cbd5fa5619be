package com.braberex.util.ui.component;

import com.braberex.std.Array;
import com.braberex.util.ui.Action;
import com.braberex.util.ui.Style;
import com.braberex.util.ui.interaction.ActionEvent;
import com.braberex.util.ui.interaction.ActionListener;
import com.braberex.util.ui.interaction.KeyEvent;

/**
 * Enter activates the first primary button and closing activates the last one. Each button is
 * routed back here so the caller's action runs before the dialog really closes.
 */
public class Dialog extends Window implements ActionListener {
	// CSS constants
	public static final String CLASS_DIALOG = "dialog";
	public static final String CLASS_DIALOG_MESSAGE = "dialogMessage";
	public static final String CLASS_DIALOG_CONTROL = "dialogControl";
	public static final String CLASS_DIALOG_PRIMARY_BUTTONS = "dialogPrimaryButtons";
	public static final String CLASS_DIALOG_SECONDARY_BUTTONS = "dialogSecondaryButtons";
	
	// Limits of action text length and word count above which the primary buttons change direction
	private static final int LONG_ACTION_TEXT_LENGTH_LIMIT = 11;
	private static final int LONG_ACTION_TEXT_WORDS_LIMIT = 3;

	// UI items
	private Label message;
	private FlowPanel controlSlot;
	private FlowPanel primarySlot;
	private FlowPanel secondarySlot;
	private boolean closingWithoutAction;
	
	
	/**
	 * closingWithoutAction starts true, so any close that does not come from a button press goes
	 * through the last primary button first.
	 */
	public Dialog() {
		// Main settings
		setModal(true);
		setEasyModalCloseEnabled(true);
		addClass(CLASS_DIALOG);
		closingWithoutAction = true;
		
		// Message slot
		message = new Label();
		addComponent(message.addClass(CLASS_DIALOG_MESSAGE));
		
		// Control slot
		controlSlot = new FlowPanel(FlowPanel.DIRECTION_TOP_TO_BOTTOM);
		controlSlot.getStyle().setHorizontalAlignment(Style.HORIZONTAL_ALIGNMENT_CENTER);
		addComponent(controlSlot.addClass(CLASS_DIALOG_CONTROL));
		
		// Buttons slot
		BorderPanel buttons = new BorderPanel(false);
		primarySlot = new FlowPanel(FlowPanel.DIRECTION_RIGHT_TO_LEFT_WITH_WRAP);
		secondarySlot = new FlowPanel(FlowPanel.DIRECTION_LEFT_TO_RIGHT_WITH_WRAP);
		buttons.addComponent(primarySlot.addClass(CLASS_DIALOG_PRIMARY_BUTTONS), BorderPanel.POSITION_SOUTH_EAST);
		buttons.addComponent(secondarySlot.addClass(CLASS_DIALOG_SECONDARY_BUTTONS), BorderPanel.POSITION_SOUTH_WEST);
		addComponent(buttons);
	}
	
	
	//---------------------------------------------------------------------------------------------------------------------------------
	// Factory methods
	//---------------------------------------------------------------------------------------------------------------------------------
	
	// Function that returns a Dialog with the common use of acknowledging an action. Can only hide the dialog. 
	// Title can be null
	public static Dialog newAcknowledgementDialog(String title, String messageText, String acknowledgeText, Action acknowledgeAction) {
		Dialog dialog = new Dialog();
		dialog.setTitle(title);
		dialog.setMessageText(messageText);
		// With a single primary button, Enter and an outside close both trigger that same button.
		dialog.addPrimaryAction(acknowledgeText, acknowledgeAction);
		return dialog;
	}
	
	// Function that returns a Dialog with the common use of two actions. The main use is confirming/dismissing an action. Can only hide the dialog
	// Title can be null
	public static Dialog newConfirmDialog(String title, String messageText, String confirmText, String dismissText, Action confirmAction, Action dismissAction) {
		Dialog dialog = new Dialog();
		dialog.setTitle(title);
		dialog.setMessageText(messageText);
		// The order matters. Enter triggers the first primary button and an outside close triggers
		// the last one, so confirm has to be added before dismiss.
		dialog.addPrimaryAction(confirmText, confirmAction);
		dialog.addPrimaryAction(dismissText, dismissAction);
		return dialog;
	}
	
	// Function that returns a Dialog with the common use of two actions, like confirm/dismiss with a textfield added. Can only hide the dialog
	/// Title and label can be null, placeholder and defaultValue can be null
	public static Dialog newTextDialog(String title, String messageText, String confirmText, String cancelText, Action confirmAction, Action cancelAction, 
			String label, String placeholder, String defaultValue) {
		Dialog dialog = new Dialog();
		dialog.setTitle(title);
		dialog.setMessageText(messageText);
		TextField textField = new TextField();
		if (label != null) {
			textField.setLabel(label);
		}
		if (placeholder != null) {
			textField.setPlaceholder(placeholder);
		}
		if (defaultValue != null) {
			textField.setValue(defaultValue);
		}
		// The text field goes into the control slot, and the confirm action carries it under
		// "textField" so that its listener can read the typed value.
		dialog.addControlComponent(textField);
		confirmAction.setParameter("textField", textField);
		dialog.addPrimaryAction(confirmText, confirmAction);
		dialog.addPrimaryAction(cancelText, cancelAction);
		return dialog;
	}
	
	
	//---------------------------------------------------------------------------------------------------------------------------------
	// Builder methods
	//---------------------------------------------------------------------------------------------------------------------------------
	
	public void setMessageText(String messageText) {
		message.setText(messageText);
	}
	
	public void addControlComponent(Component controlComponent) {
		controlSlot.addComponent(controlComponent);
	}
	
	public void addPrimaryAction(String text, Action action) {
		// A third primary button throws before it is added, so the slot holds 0 to 2 buttons.
		// keyType uses the first one as the accept button and close() uses the last one as the
		// cancel button.
		if (primarySlot.getComponents().length() == 2) {
			throw new Error("Dialogs must have 2 primary buttons as maximum");
		}
		addAction(text, action, primarySlot);
		// This switch only goes one way. Once any primary text has 11 or more characters or 3 or
		// more space-separated words, the slot keeps the new direction. For example, "Save it now"
		// has 3 words and "Confirmation" has 12 characters. Two spaces in a row count as an extra
		// word, because split(" ") returns an empty piece for them.
		if (text.length() >= LONG_ACTION_TEXT_LENGTH_LIMIT || text.split(" ").length >= LONG_ACTION_TEXT_WORDS_LIMIT) {
			primarySlot.setDirection(FlowPanel.DIRECTION_TOP_TO_BOTTOM);
			primarySlot.getStyle().setHorizontalAlignment(Style.HORIZONTAL_ALIGNMENT_RIGHT);
		}
	}
	
	public void addSecondaryAction(String text, Action action) {
		addAction(text, action, secondarySlot);
	}
	
	private void addAction(String text, Action action, FlowPanel slot) {
		// Each button gets its own wrapper holding the caller's action under "originalAction", and
		// the button reports to this dialog. A null action still gives a button that only closes
		// the dialog.
		Action wrapperAction = new Action(null, null);
		wrapperAction.setParameter("originalAction", action);
		slot.addComponent(
				Button.newWithText(text, wrapperAction, this)
				.addKeyListener(this) // Needed to intercept KEY_TYPE event
		);
	}
	
	
	//---------------------------------------------------------------------------------------------------------------------------------
	// Event
	//---------------------------------------------------------------------------------------------------------------------------------
	
	public void actionPerformed(ActionEvent e) {
		// This ignores button activations that arrive after the dialog is already hidden.
		if (!isVisible()) {
			return;
		}
		Action action = (Action) e.getAction().getParameter("originalAction");
		if (action != null) {
			performAction(action);
		}
		// The action has already been performed, so close the dialog for real instead of triggering the cancel button
		closingWithoutAction = false;
		close();
		// The flag is restored so that a later close from outside again goes through the last
		// primary button.
		closingWithoutAction = true;
	}
	
	
	//---------------------------------------------------------------------------------------------------------------------------------
	// Implementation: KeyListener
	//---------------------------------------------------------------------------------------------------------------------------------
	
	// ENTER typed on the dialog itself triggers the first primary button; ENTER coming from other sources is stopped
	@Override
	public void keyType(KeyEvent e) {
		if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			// Buttons register this dialog as their key listener, so Enter typed on a button also
			// arrives here and is stopped there.
			if (e.getSource() == this) {
				Array<Component> primaryButtons = primarySlot.getComponents();
				if (primaryButtons.length() > 0) {
					Button acceptButton = (Button) (primaryButtons.$(0));
					acceptButton.performAction(acceptButton.getActivationAction());
				}
			} else {
				e.stopPropagation();
			}
		}
	}
	
	
	//---------------------------------------------------------------------------------------------------------------------------------
	// Overriden methods
	//---------------------------------------------------------------------------------------------------------------------------------
	
	// Closing without an action triggers the last primary button, which then closes the dialog
	@Override
	public void close(){
		// An outside close never hides the dialog directly. It presses the last primary button,
		// whose event reaches actionPerformed, which lowers the flag and calls close() again to
		// reach super.close(). With no primary buttons, the dialog stays open.
		if (closingWithoutAction) {
			Array<Component> primaryButtons = primarySlot.getComponents();
			if (primaryButtons.length() > 0) {
				Button cancelButton = (Button) (primaryButtons.$(primaryButtons.length() - 1));
				cancelButton.performAction(cancelButton.getActivationAction());
			}
		} else {
			super.close();
		}
	}
}
