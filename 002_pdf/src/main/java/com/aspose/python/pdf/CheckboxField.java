/*
 * Models a PDF check-box field (an FT Btn field) and its widgets, and keeps the field's V value,
 * each widget's AS appearance state and, for static XFA forms, the XFA data in step. State names
 * come from the appearance keys through getAllowedStates, which caches them until resetCache;
 * getOnState and getOffState pick the checked and unchecked names from that list. createAppearance
 * wraps the output of getAppearanceOperators in a new XForm that registers ZapfDingbats under the
 * resource name ZaDb, and the drawn glyph follows the CA caption. setChecked, setActiveState and
 * setValue all go through applyState, which recurses into kids. addOptionAt adds a widget and
 * renames its on state to the option name.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.ShowText;
import com.aspose.python.pdf.operators.Stroke;

import java.util.ArrayList;
import java.util.List;

public class CheckboxField extends Field
{
	/**
	 * Height in user-space units of the rectangle that addOption(String) places below the lowest
	 * existing widget.
	 */
	private static final double lineHeight = 16.0;

	// Maps the ZapfDingbats glyph of the first text operator in the form to a box style.
	static BoxStyle readStyle(XForm form, BoxStyle style)
	{
		if (form != null)
		{
			OperatorSelector selector = new OperatorSelector(new ShowText());
			form.getContents().accept(selector);
			// Only the first ShowText found is inspected, and a form with no text operator keeps
			// the passed-in style.
			if (selector.getSelected().iterator().hasNext())
			{
				String text = ((ShowText) selector.getSelected().iterator().next()).getText();
				// The shown text must hold at least one character for charAt(0).
				char ch = text.charAt(0);
				switch (ch)
				{
					case '4':
						return BoxStyle.Check;
					case '8':
						return BoxStyle.Cross;
					case 'H':
						return BoxStyle.Star;
					case 'l':
						return BoxStyle.Circle;
					case 'n':
						return BoxStyle.Square;
					case 'u':
						return BoxStyle.Diamond;
				}
				// Any other first glyph is rejected here, whereas styleFromCaption falls back to
				// Check.
				throw new ArgumentException2("Unrecognized style");
			}
		}
		return style;
	}

	// Replaces the single text operator of the form with the glyph of the given style.
	static void applyStyle(XForm form, BoxStyle style)
	{
		if (form != null)
		{
			List<Operator> operators;
			OperatorSelector selector = new OperatorSelector(new ShowText());
			form.getContents().accept(selector);
			operators = selector.getSelected();
			// Forms with zero text operators or with several are left unchanged, so only a
			// single-glyph appearance is restyled.
			if (operators.size() == 1)
			{
				ShowText txt = TypeHelper.cast(operators.get(0), ShowText.class);
				switch (style)
				{
					case Check:
						// Each case builds a ShowText with the old operator's index and the same
						// glyph code that styleToCode returns for the style.
						form.getContents().replace(new Operator[] { new ShowText(txt.getIndex(), "4") });
						break;
					case Cross:
						form.getContents().replace(new Operator[] { new ShowText(txt.getIndex(), "8") });
						break;
					case Diamond:
						form.getContents().replace(new Operator[] { new ShowText(txt.getIndex(), "u") });
						break;
					case Star:
						form.getContents().replace(new Operator[] { new ShowText(txt.getIndex(), "H") });
						break;
					case Square:
						form.getContents().replace(new Operator[] { new ShowText(txt.getIndex(), "n") });
						break;
					case Circle:
						form.getContents().replace(new Operator[] { new ShowText(txt.getIndex(), "l") });
						break;
					default:
						throw new ArgumentException2("Unrecongined style value");
				}
			}
		}
	}

	/**
	 * Keeps the text after the last dot, so a key like "N.Yes" becomes "Yes"; a name with no dot
	 * is returned whole.
	 */
	private String stripQualifier(String name)
	{
		int point = StringHelper.lastIndexOf(name, '.');
		return point >= 0 ? StringHelper.substring(name, point + 1) : name;
	}

	private static String fontResource = "ZaDb";
	/**
	 * Null means the list has not been built yet; resetCache sets it back to null.
	 */
	private ArrayList<String> allowedStates = null;

	public List<String> getAllowedStates()
	{
		// The list comes from the field's own states when it has any, otherwise from the merged
		// states of its child widgets; keys D.Off, D.Yes, N.Off and N.Yes collapse to [Off, Yes].
		if (allowedStates == null)
		{
			HashDictionary<String, String> states = new HashDictionary<String, String>();
			allowedStates = new ArrayList<String>();
			String state;
			if (getStates() != null)
			{
				for (Object key : getStates().getKeys())
				{
					state = (String) key;
					state = stripQualifier(state);
					if (!allowedStates.contains(state))
					{
						allowedStates.add(state);
					}
				}
			}
			else if (size() > 0)
			{
				for (Annotation child : this)
				{
					if (child.getStates() != null)
					{
						for (Object childKey : child.getStates().getKeys())
						{
							state = (String) childKey;
							state = stripQualifier(state);
							if (!allowedStates.contains(state))
							{
								allowedStates.add(state);
							}
						}
					}
				}
			}
		}
		return allowedStates;
	}

	final void resetCache()
	{
		cache = null;
		allowedStates = null;
	}

	/**
	 * Prefers "Yes", then a state that is neither "Off" nor "No", then falls back to "Yes"; for
	 * [Off, Choice1] the result is "Choice1".
	 */
	public String getOnState()
	{
		String state = null;
		for (String candidate : getAllowedStates())
		{
			if ("Yes".equals(candidate))
			{
				state = candidate;
			}
		}

		if (state == null)
		{
			// The loop keeps overwriting, so when several names qualify, the last one in list
			// order wins.
			for (String candidate : getAllowedStates())
			{
				if (!"Off".equals(candidate) && !"No".equals(candidate))
				{
					state = candidate;
				}
			}
		}

		if (state == null)
		{
			state = "Yes";
		}
		return state;
	}

	/**
	 * Returns "No" when it is an allowed state and "Off" otherwise; for [No, Yes] the result is
	 * "No".
	 */
	String getOffState()
	{
		String state = "Off";
		for (String candidate : getAllowedStates())
		{
			if ("No".equals(candidate))
			{
				state = candidate;
			}
		}
		return state;
	}

	public BoxStyle getStyle()
	{
		return styleFromCaption(getNormalCaption());
	}

	/**
	 * Stores the style's glyph code as the field-level CA, then calls updateAppearances.
	 */
	public void setStyle(BoxStyle value)
	{
		setNormalCaption(styleToCode(value));
		updateAppearances();
	}

	@Override
	public String getActiveState()
	{
		// With kids, the last child whose state is not "Off" supplies the result; if every child
		// is "Off", the field's own state is returned.
		String result = super.getActiveState();
		if (size() > 0)
		{
			for (Annotation child : this)
			{
				if (!"Off".equals(child.getActiveState()))
				{
					result = child.getActiveState();
				}
			}
		}
		return result;
	}

	@Override
	public void setActiveState(String value)
	{
		// A field with kids sets AS on itself and on each child through applyState; V is then
		// written either way, and setValue runs applyState again.
		if (size() > 0)
		{
			applyState(this, value, true);
		}
		else
		{
			super.setActiveState(value);
		}
		setValue(value);
	}

	public boolean getChecked()
	{
		// Checked means the active state name equals getOnState(), compared as strings.
		return StringHelper.equals(getActiveState(), getOnState());
	}

	public void setChecked(boolean value)
	{
		setValue(value ? getOnState() : getOffState());
		setActiveState(value ? getOnState() : getOffState());

		// The XFA data stores the unchecked value as "0", as toXfaString does.
		String xfaValue = "Off".equals(getValue()) ? "0" : getValue();
		// Only static XFA forms are touched, and the entry is written only when it differs from
		// the new value.
		if (document != null && document.getForm().getType() == FormType.Static && !StringHelper.equals(document.getForm().getXFA().get_Item(getFullName()), xfaValue))
		{
			document.getForm().getXFA().set_Item(getFullName(), xfaValue);
		}
	}

	CheckboxField(PdfObjectRef field, IDocument aDocument)
	{
		super(field, aDocument);
	}

	public String getNormalCaption()
	{
		return getString("CA");
	}

	void setNormalCaption(String caption)
	{
		setString("CA", caption);
	}

	private BoxStyle styleOf(Annotation child)
	{
		return styleFromCaption(getCaption(child));
	}

	/**
	 * Looks for CA on the widget, then in its MK dictionary, then falls back to the field's CA, so
	 * a widget without a caption of its own draws the field's style.
	 */
	private String getCaption(Annotation child)
	{
		if (child.getEngineDict().contains("CA"))
		{
			return AnnotationValueHelper.getStringEntry(child.getEngineDict(), "CA");
		}
		if (child.getEngineDict().contains("MK"))
		{
			PdfDictionary mk = child.getEngineDict().get("MK").asDictionary();
			if (mk.contains("CA"))
			{
				return AnnotationValueHelper.getStringEntry(mk, "CA");
			}
		}
		return getNormalCaption();
	}

	public CheckboxField(Page page, Rectangle rect)
	{
		super(page, rect);
	}

	public CheckboxField(IDocument doc, Rectangle rect)
	{
		super(doc, rect);
	}

	public CheckboxField()
	{
		super();
	}

	public CheckboxField(IDocument doc)
	{
		this();
		document = doc;
		initialize(doc);
	}

	@Override
	void initDictionary(PdfCatalog location)
	{
		// FT Btn marks a button field, F 4 sets the Print annotation flag, and BS gives a solid
		// border one unit wide.
		super.initDictionary(location);
		getEngineDict().add("FT", new PdfName2("Btn"));
		getEngineDict().add("F", new PdfNumber(4.0));

		PdfDictionary bs = new PdfDictionary(location);
		bs.set("S", new PdfName2("S"));
		bs.set("W", new PdfNumber(1.0));
		getEngineDict().add("BS", bs);

		PdfDictionary mk = new PdfDictionary(location);
		// BG holds the single gray component 1, a white background; MK is added only when the
		// dictionary has none yet.
		PdfArray bg = new PdfArray(location);
		mk.set("BG", bg);
		PdfArray white = new PdfArray(location);
		white.add((ContentItem) new PdfNumber(0.0));
		bg.add((ContentItem) new PdfNumber(1.0));
		if (!getEngineDict().contains("MK"))
		{
			getEngineDict().add("MK", mk);
		}

		PdfDictionary ap = new PdfDictionary(getEngineObj());
		getEngineDict().add("AP", ap);

		// V and AS default to Off only when missing, so values already in the dictionary are kept.
		if (!getEngineDict().contains("V"))
		{
			getEngineDict().add("V", new PdfName2("Off"));
		}
		if (!getEngineDict().contains("AS"))
		{
			getEngineDict().add("AS", new PdfName2("Off"));
		}

		// Keys take the form "D.name" or "N.name" for the down and normal appearances; on a new
		// field getOnState yields "Yes", giving four XForms: D.Off, D.Yes, N.Off and N.Yes.
		getStates().set_Item("D.Off", createAppearance(false, this));
		getStates().set_Item(StringHelper.format("{0}.{1}", "D", getOnState()), createAppearance(true, this));
		getStates().set_Item("N.Off", createAppearance(false, this));
		getStates().set_Item(StringHelper.format("{0}.{1}", "N", getOnState()), createAppearance(true, this));
	}

	@Override
	void refreshAppearance(final Annotation wig)
	{
		String onState = getOnState();
		if (wig != this)
		{
			// A child widget keeps the on-state name of its existing appearance.
			PdfDictionary originalAppearance = null;
			PdfDictionary childAp = wig.getEngineDict().get("AP").asDictionary();
			// D is read in preference to N, and the last non-Off key in iteration order becomes
			// the child's on-state name.
			if (childAp.contains("D"))
			{
				originalAppearance = childAp.get("D").asDictionary();
			}
			else if (childAp.contains("N"))
			{
				originalAppearance = childAp.get("N").asDictionary();
			}

			if (originalAppearance != null)
			{
				for (String key : originalAppearance.keys())
				{
					if (!"Off".equals(key))
					{
						onState = key;
					}
				}
			}
		}
		// The field itself keeps getOnState(); both Off and on forms are rebuilt for D and for N.
		wig.getAppearance().set_Item("D.Off", createAppearance(false, wig));
		wig.getAppearance().set_Item(StringHelper.format("{0}.{1}", "D", onState), createAppearance(true, wig));
		wig.getAppearance().set_Item("N.Off", createAppearance(false, wig));
		wig.getAppearance().set_Item(StringHelper.format("{0}.{1}", "N", onState), createAppearance(true, wig));
	}

	private XForm createAppearance(boolean isChecked, Annotation field)
	{
		// The bounding box is the widget's local size placed at the origin, and the matrix applies
		// the rotation from getCharacteristics().
		XForm form = XForm.createNewForm(getEngineObj());
		form.setBBox(new Rectangle(0, 0, field.getLocalRect().getWidth(), field.getLocalRect().getHeight()));
		form.setMatrix(Matrix.rotation(Matrix.getAngle(getCharacteristics().getRotate())));
		form.getResources().getFonts().add(fontResource, "ZapfDingbats");
		// The finally block makes endOperation run even when building the operators throws.
		Document.startOperation();
		try
		{
			form.getContents().add(getAppearanceOperators(new Annotation.AppearanceParameters(isChecked), field));
		}
		finally
		{
			Document.endOperation();
		}
		return form;
	}

	@Override
	boolean needsAppearance()
	{
		return isAppearanceDirty();
	}

	@Override
	protected List<Operator> getAppearanceOperators(Annotation.AppearanceParameters parameters, Annotation field)
	{
		Rectangle rect = field.getLocalRect();
		double inset = 0;
		if (getBorder() != null)
		{
			inset = getBorder().getWidth();
		}
		// Example: a 20 by 20 rect with border width 1 gives fontSize 18 and offsets (20 - 12) / 2
		// = 4, since the glyph is taken as two thirds of the font size when centering.
		double fontSize = MathHelper.min(rect.getHeight(), rect.getWidth()) - inset * 2;
		double xoffset = (rect.getWidth() - fontSize / 1.5) / 2.0;
		double yoffset = (rect.getHeight() - fontSize / 1.5) / 2.0;

		// GSave here pairs with the GRestore at the end, so colour changes stay inside this
		// appearance.
		List<Operator> ops = startOperators(parameters, field);
		ops.add(new GSave());

		java.awt.Color color = null;
		java.awt.Color borderColor = null;
		color = java.awt.Color.BLACK;
		if (getColor() != null)
		{
			color = getColor().toRgb();
		}
		borderColor = java.awt.Color.BLACK;
		if ((getCharacteristics().getBorder().getAlpha() & 0xff) != 0)
		{
			getCharacteristics().getBorder();
		}

		// An unchecked appearance draws no mark, only the start operators and the save/restore
		// pair.
		if (parameters.isChecked())
		{
			// Cross is stroked as two diagonals inset 2 units from the corners rather than shown
			// as a glyph.
			if (styleOf(field) == BoxStyle.Cross)
			{
				ops.add(new SetRGBColorStroke(color));
				ops.add(new MoveTo(2, 2));
				ops.add(new LineTo(field.getLocalRect().getWidth() - 2, field.getLocalRect().getHeight() - 2));
				ops.add(new Stroke());

				ops.add(new MoveTo(field.getLocalRect().getWidth() - 2, 2));
				ops.add(new LineTo(2, field.getLocalRect().getHeight() - 2));
				ops.add(new Stroke());
			}
			else
			{
				ops.add(new SetRGBColor(color));
				ops.add(new BT());
				ops.add(new MoveTextPosition(xoffset, yoffset));
				ops.add(new SelectFont(fontResource, fontSize));
				// Only the first caption character is shown, and a missing or empty caption draws
				// "4", the Check glyph.
				String caption = getCaption(field);
				if (caption == null || StringHelper.equals(caption, StringHelper.EMPTY))
				{
					caption = "4";
				}
				String text = StringHelper.substring(caption, 0, 1);
				ops.add(new ShowText(text));
				ops.add(new ET());
			}
		}
		ops.add(new GRestore());
		return ops;
	}

	// Sets the appearance state of the widget and its kids; returns whether the value matched a state.
	private boolean applyState(Annotation widget, String value, boolean cascadeIntoKids)
	{
		boolean found = false;
		if (widget.getStates() != null)
		{
			String selection = "Off";
			for (Object key : widget.getStates().getKeys())
			{
				String keyStr = (String) key;
				// A key matches when value's first occurrence ends the key: for "N.Yes" and "Yes",
				// keyPos is 2 and 2 + 3 equals the length 5.
				int keyPos = StringHelper.indexOf(keyStr, value);
				if (keyPos != -1 && keyStr.length() == keyPos + value.length())
				{
					selection = value;
					found = true;
					break;
				}
			}
			// When no key matches, AS is set to Off.
			widget.getEngineDict().set("AS", new PdfName2(selection));
		}
		if (widget instanceof Field && TypeHelper.cast(widget, Field.class).size() > 0)
		{
			// For a parent, the result reflects only whether some kid matched.
			found = false;
			for (Annotation childWidget : TypeHelper.cast(widget, Field.class))
			{
				if (applyState(childWidget, value, false))
				{
					found = true;
				}
			}
		}
		// "Off" counts as found even when no key matched.
		if ("Off".equals(value))found = true;
		return found;
	}

	@Override
	public String getValue()
	{
		return super.getValue();
	}

	@Override
	public void setValue(String value)
	{
		// Without an engine object, the value is stored directly and V, AS and the XFA data are
		// not touched.
		if (getEngineObj() == null)
		{
			super.setValueDirect(value);
			return;
		}
		// A null value removes V and leaves AS as it was.
		if (value == null)
		{
			if (getEngineDict().contains("V"))
			{
				getEngineDict().remove("V");
			}
		}
		else
		{
			getEngineDict().set("V", new PdfName2(value));
			applyState(this, value, true);

			// getValue now reads the new V, so xfaMatches compares the XFA entry against the value
			// just set.
			if (document != null && document.getForm().getType() == FormType.Static && !xfaMatches(document.getForm().getXFA().get_Item(getFullName())))
			{
				document.getForm().getXFA().set_Item(getFullName(), toXfaString(value));
			}
		}
	}

	/** The value as the XFA data holds it: the unchecked value "Off" is "0" there, as setChecked writes it. */
	private static String toXfaString(String value)
	{
		return "Off".equals(value) ? "0" : value;
	}

	/** Whether the XFA data already holds the field's value (in its XFA form). */
	private boolean xfaMatches(String xfaValue)
	{
		return StringHelper.equals(xfaValue, toXfaString(getValue()));
	}

	// ZapfDingbats glyph codes for each box style.
	static String styleToCode(BoxStyle style)
	{
		switch (style)
		{
			case Check:
				return "4";
			case Cross:
				return "8";
			case Diamond:
				return "u";
			case Star:
				return "H";
			case Square:
				return "n";
			case Circle:
				return "l";
			default:
				// Any style not listed yields a single space.
				return " ";
		}
	}

	static BoxStyle styleFromCaption(String caption)
	{
		// Null, empty or unrecognized captions map to Check.
		BoxStyle result = BoxStyle.Check;

		if (caption != null && caption.length() > 0)
		{
			char ch = caption.charAt(0);
			switch (ch)
			{
				case '4':
					return BoxStyle.Check;
				case '8':
					return BoxStyle.Cross;
				case 'H':
					return BoxStyle.Star;
				case 'l':
					return BoxStyle.Circle;
				case 'n':
					return BoxStyle.Square;
				case 'u':
					return BoxStyle.Diamond;
			}

		}
		return result;
	}

	@Override
	public Object deepClone()
	{
		// The clone copies only the name, width and height, and has no document or appearances.
		CheckboxField result = new CheckboxField();
		result.setName(getName());
		result.setWidth(getWidth());
		result.setHeight(getHeight());
		return result;
	}

	private static String firstOnState(PdfDictionary stateAnnotation)
	{
		// Gives the first key other than Off in dictionary order, or "Yes" when Off is the only
		// key or there are none.
		String result = "Yes";
		for (final String key : stateAnnotation.keys())
		{
			if (!"Off".equals(key))
			{
				result = key;
				break;
			}
		}
		return result;
	}

	public final String getExportValue()
	{
		String result = "Yes";
		// The export value is the first non-Off key of the normal (AP N) appearance dictionary.
		ContentItem stateAnnotation = getEngineDict().get("AP", "N");
		{
			if (stateAnnotation.asDictionary() != null)
			{
				result = firstOnState(stateAnnotation.asDictionary());
			}
		}
		return result;
	}

	public final void setExportValue(String value)
	{
		replaceExportValue(this, value);
	}

	// Renames the on-state entry of every appearance sub-dictionary to the new export value.
	private static void replaceExportValue(WidgetAnnotation wig, String value)
	{
		if (!wig.getEngineDict().contains("AP")) return;
		final PdfDictionary ap = wig.getEngineDict().get("AP").asDictionary();
		if (ap == null) return;
		for (final String key : ap.keys())
		{
			final PdfDictionary stateAnnotation = ap.get(key).asDictionary();
			if (stateAnnotation == null) continue;
			final String oldOnState = firstOnState(stateAnnotation);
			if (StringHelper.equals(oldOnState, value)) return;
			// The appearance stream is stored under the new key before the old key is removed.
			if (stateAnnotation.contains(oldOnState))
			{
				stateAnnotation.set(value, stateAnnotation.get(oldOnState));
				stateAnnotation.remove(oldOnState);
			}
			// AS is renamed too when it named the old on state, so a checked widget stays checked.
			if (wig.getEngineDict().contains("AS") && wig.getEngineDict().get("AS").asName() != null && StringHelper.equals(wig.getEngineDict().get("AS").asName().getValue(), oldOnState))
			{
				wig.getEngineDict().set("AS", new PdfName2(value));
			}
		}
	}

	public final void addOption(String optionName)
	{
		// Finds the lowest bottom edge among the field and its widgets; with a field LLY of 700
		// and a lowest child at 684, the new option spans 668 to 684 at the field's width.
		double fieldBottom = getRect().getLLY();
		for (final WidgetAnnotation child : this)
		{
			if (child.getRect().getLLY() <= fieldBottom)
			{
				fieldBottom = child.getRect().getLLY();
			}
		}
		Rectangle optionRect = new Rectangle(getRect().getLLX(), fieldBottom - lineHeight, getRect().getURX(), fieldBottom);
		addOptionAt(optionName, getPage(), optionRect);
	}

	public final void addOption(String optionName, Rectangle rect)
	{
		addOptionAt(optionName, getPage(), rect);
	}

	public final void addOption(String optionName, int page, Rectangle rect)
	{
		addOptionAt(optionName, document.getPages().get_Item(page), rect);
	}

	final void addOptionAt(String value, Page page, Rectangle rect)
	{
		prepareForNewOption();
		PdfObjectRef wigRef = createWidget(rect);
		wigRef.asDictionary().set("P", TypeHelper.cast(page.getEnginePage(), PdfObjectRef.class));
		page.getAnnotations().add(new WidgetAnnotation(wigRef, document));

		// The new widget is found among this field's widgets by object number, and only that
		// widget is renamed and redrawn.
		for (final WidgetAnnotation candidate : this)
		{
			if (candidate.getEngineObj().getObjectNumber() == wigRef.getObjectNumber())
			{
				replaceExportValue(candidate, value);
				refreshAppearance(candidate);
				break;
			}
		}
		// Clears the caches so the allowed states include the new option's name.
		resetCache();
	}

	final boolean isTerminalWidget()
	{
		// A terminal widget here is a dictionary that has a Type entry and no Kids.
		return getEngineDict() != null && !getEngineDict().contains("Kids") && getEngineDict().contains("Type");
	}
}
