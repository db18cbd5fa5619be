package com.braberex.util.ui.component;

public class Toolbar extends Panel {
	public final static String CLASS_TOOLBAR = "toolbar";

	private boolean vertical;
	private Panel sections;
	private Panel sectionsAtEnd;

	/**
	 * The configuration of this toolbar
	 * True means vertical, false means horizontal
	 */
	public Toolbar(boolean vertical) {
		super();
		addClass(CLASS_TOOLBAR).addClass(CLASS_PANEL_SOLID);
		sections = new Panel();
		sectionsAtEnd = new Panel();
		// Sections are added before end sections, so end sections always follow them.
		addComponent(sections);
		addComponent(sectionsAtEnd);
		if (vertical) {
			// Vertical toolbars apply layout 1 to the toolbar and both containers;
			// createSectionImpl applies it to each new section.
			getStyle().setLayout(1);
			sections.getStyle().setLayout(1);
			sectionsAtEnd.getStyle().setLayout(1);
		}
		this.vertical = vertical;
	}

	/**
	 * Get a section of the toolbar.
	 * Negative indexes count the sections at the end, starting at -1.
	 * @return Return the section panel at the given index
	 */
	public Panel getSection(int index) {
		if (index < 0) {
			// -1 maps to end section 0 and -2 to end section 1.
			return (Panel)sectionsAtEnd.getComponents().$(-index - 1);
		}
		else {
			return (Panel)sections.getComponents().$(index);
		}
	}

	private Panel createSectionImpl(Panel sectionContainer) {
		Panel section = new Panel();
		if (vertical) {
			section.getStyle().setLayout(1);
		}
		sectionContainer.addComponent(section);
		return section;
	}

	/**
	 * Create sections in the toolbar.
	 * @return Return the section panel of the created section
	 */
	public Panel createSection() {
		return createSectionImpl(sections);
	}

	public Panel createSectionAtEnd() {
		return createSectionImpl(sectionsAtEnd);
	}

	/**
	 * Add a component to the given section, creating the missing sections first.
	 */
	public void addComponentInSection(Component component, int sectionIndex) {
		Panel sectionContainer = sections;
		int originalSectionIndex = sectionIndex;
		if (sectionIndex < 0) {
			sectionIndex = -sectionIndex - 1;
			sectionContainer = sectionsAtEnd;
		}
		// Creates empty sections until the index exists, e.g. index 2 on an empty container
		// creates three sections.
		while (sectionIndex >= sectionContainer.getComponents().length()) {
			createSectionImpl(sectionContainer);
		}
		// Uses the original index so getSection applies the same negative mapping.
		getSection(originalSectionIndex).addComponent(component);
	}
}
