/*
 * A panel that starts hidden and carries a title; open() shows it, close() hides and detaches it,
 * and setTitle() stores the title then calls changeContent.
 */
package com.braberex.util.ui.component;

public class ModalPanel extends Panel {
	public final static String CLASS_MODAL_PANEL = "modalPanel";
	
	private String title;
	
	public ModalPanel() {
		super();
		setVisible(false);
		title = null;
		addClass(CLASS_MODAL_PANEL);
	}

	public void open() {
		setVisible(true);		
	}

	public void close() {
		// Closing hides the panel, then detaches it from a Panel parent.
		setVisible(false);
		if (getParent() != null && getParent() instanceof Panel) {
			Panel parent = (Panel)getParent();
			// getChildIndex is read while the panel is still attached, giving its own slot in the
			// parent.
			parent.removeComponent(getChildIndex());
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		changeContent();
	}
}
