/*
 * Modal panel that registers itself as its own key listener in its constructor. A key press of
 * Escape calls close only while easy modal close is on. The modal flag is stored and read back,
 * and nothing in this class acts on it.
 */
package com.braberex.util.ui.component;

import com.braberex.util.ui.interaction.KeyEvent;
import com.braberex.util.ui.interaction.KeyListener;

/**
 * A modal panel that listens to its own keys: Escape closes it when easy modal close is on.
 */
public class Window extends ModalPanel implements KeyListener {
	public final static String CLASS_WINDOW = "window";
	
	private boolean modal;
	private boolean easyModalCloseEnabled;
	
	public Window() {
		super();
		addClass(CLASS_WINDOW);
		modal = false;
		easyModalCloseEnabled = false;
		// fireEvent runs only this component's listeners, so a key event must be fired on the
		// window itself to reach keyPress.
		addKeyListener(this);
	}
	
	public boolean isModal() {
		return modal;
	}
	
	public void setModal(boolean modal) {
		this.modal = modal;
	}
	
	public boolean isEasyModalCloseEnabled() {
		return easyModalCloseEnabled;
	}
	
	public void setEasyModalCloseEnabled(boolean easyModalCloseEnabled) {
		this.easyModalCloseEnabled = easyModalCloseEnabled;
	}
	
	public void keyPress(KeyEvent e) {
		// The key code is compared with AWT's Escape code, so getKeyCode must carry AWT key codes
		// for this to match.
		if (easyModalCloseEnabled && e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
			close();
		}
	}
	
	public void keyRelease(KeyEvent e) {
	}
	
	public void keyType(KeyEvent e) {
	}
}
