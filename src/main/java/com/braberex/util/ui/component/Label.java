/*
 * Component holding a text; setting the text fires a change event through changeContent.
 */
package com.braberex.util.ui.component;

public class Label extends Component {
	
	public static final String CLASS_LABEL = "label";
	
	private String text;
	
	public Label() {
		super();
		addClass(CLASS_LABEL);
		text = null;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
		changeContent();
	}
}
