/*
 * Tests FormController and field change actions. The form maps ids to fields and reads or writes
 * all their values as strings; values() joins the requested ones with trailing commas so a whole
 * form can be compared at once. The second test checks that each field's change action reaches its
 * listeners only when the value really changes.
 */
package com.braberex.util.ui.component;

import static org.junit.Assert.*;

import com.braberex.std.Hash;
import com.braberex.util.ui.Action;
import com.braberex.util.ui.controller.FormController;
import com.braberex.util.ui.interaction.ActionListener;
import org.junit.Test;

public class FieldsTest {

	static String values(FormController form, String... ids) {
		Hash<String> v = form.getValues();
		String s = "";
		for (String id : ids) {
			s += v.get(id) + ",";
		}
		return s;
	}

	@Test
	public void formReadsAndWritesEveryFieldById() {
		RadioGroup group = new RadioGroup();
		group.addRadioButton("a", "A");
		group.addRadioButton("b", "B");
		Select select = new Select();
		select.addOption("x", "X");
		select.addOption("y", "Y");
		Dropdown dropdown = new Dropdown();
		dropdown.addValue("d1", "One").addValue("d2", "Two");
		FormController form = new FormController();
		form.addField("text", new TextField());
		form.addField("number", new NumberTextField());
		form.addField("check", new CheckBox("check"));
		form.addField("radio", new RadioButton("radio"));
		form.addField("group", group);
		form.addField("select", select);
		form.addField("dropdown", dropdown);
		String[] ids = { "text", "number", "check", "radio", "group", "select", "dropdown" };
		// Text fields start empty, check box and radio button start "false", and the group, select
		// and dropdown start at their first option.
		assertEquals(",,false,false,a,x,d1,", values(form, ids));

		Hash<String> v = new Hash<String>();
		v.set("text", "Ada");
		v.set("number", "42");
		v.set("check", "true");
		v.set("radio", "true");
		v.set("group", "b");
		v.set("select", "y");
		v.set("dropdown", "d2");
		// An id with no field is ignored by setValues.
		v.set("unknown", "z");
		form.setValues(v);
		assertEquals("Ada,42,true,true,b,y,d2,", values(form, ids));
		// Setting a dropdown value also shows that value's text.
		assertEquals("Two", dropdown.getText());
		// The "checked" class moves from the first radio button to the second.
		assertTrue(group.getComponents().$(1).hasClass("checked"));
		assertFalse(group.getComponents().$(0).hasClass("checked"));

		// Fields missing from the values keep theirs.
		v = new Hash<String>();
		v.set("check", "false");
		form.setValues(v);
		assertEquals("Ada,42,false,true,b,y,d2,", values(form, ids));
	}

	@Test
	public void changeActionReachesTheFactoryListenerOnlyOnRealChanges() {
		String[] got = { "" };
		ActionListener listener = e -> got[0] += e.getAction().getId() + " ";
		CheckBox check = CheckBox.newCheckBox("C", "c", new Action("check", null), listener);
		RadioButton radio = RadioButton.newRadioButton("R", "r", new Action("radio", null), listener);
		TextField text = new TextField();
		text.setChangeAction(new Action("text", null));
		text.addActionListener(listener);
		Dropdown dropdown = new Dropdown();
		dropdown.addValue("x", "X");
		dropdown.setChangeAction(new Action("dropdown", null));
		dropdown.addActionListener(listener);

		// Each repeated equal value fires nothing, so check and text each fire once.
		check.setValue("true");
		check.setValue("true");
		radio.setValue("true");
		text.setValue("hi");
		text.setValue("hi");
		// "x" is already the dropdown's value and "missing" is not one of its values, so neither
		// fires.
		dropdown.setValue("x");
		dropdown.setValue("missing");
		assertEquals("check radio text ", got[0]);
		// A null text is kept as empty, and that is a change.
		text.setValue(null);
		assertEquals("", text.getValue());
		assertTrue(text.hasClass(TextComponent.CLASS_TEXT_COMPONENT_EMPTY));
		assertEquals("check radio text text ", got[0]);
		Select select = new Select();
		select.addOption("y", "Y");
		select.setChangeAction(new Action("select", null));
		select.addActionListener(listener);
		// The select fires here even though "y" is its only option.
		select.setValue("y");
		assertEquals("check radio text text select ", got[0]);
	}
}
