/*
 * Builds a panel tagged as a separator that fills its full height when vertical and its full width
 * otherwise.
 */
package com.braberex.util.ui.component;

import com.braberex.util.ui.Style;

public class Separator extends Panel {

    public static final String CLASS_SEPARATOR = "separator";
    public static final String CLASS_SEPARATOR_VERTICAL = "separatorVertical";

    public Separator(boolean vertical) {
        super();
        addClass(CLASS_SEPARATOR);
        if (vertical) {
            // A vertical separator keeps the base separator class and adds the vertical class on
            // top of it.
            addClass(CLASS_SEPARATOR_VERTICAL);
            getStyle().setHeight(Style.SIZE_FULL);
        }
        else {
            getStyle().setWidth(Style.SIZE_FULL);
        }
    }
}
