/*
 * Exposes six attributes of a table column element to script as read-write properties.
 * registerProperties binds each script name to an anonymous getter and setter pair that forwards
 * to a private accessor below. align, ch, chOff, vAlign and width travel as strings, while span is
 * the only integer. Getters wrap the element's current value into a ScriptValue, and setters
 * convert the incoming script value to the target type before writing it to the element.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLTableColElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class TableColElementBinding extends ElementBinding2<HTMLTableColElement> {
	public TableColElementBinding(HtmlContext context) {
		super(context);
	}
	/**
	 * Gives the type name this binding reports; getParentName supplies the name of the type it
	 * extends.
	 */
	@Override
	public String getTagName() {
		return "HTMLTableColElement";
	}

	@Override
	public String getParentName() {
		return "HTMLElement";
	}
	@Override
	protected void registerProperties(PropertyRegistry registry) {
		// Every register call here passes the same flag value 3. The anonymous delegates reach the
		// private accessors through TableColElementBinding.this.
		registry.register("align", 3,
				new PropertyGetter<HTMLTableColElement, ScriptValue>() {
					@Override
					public ScriptValue get(HTMLTableColElement c) {
						return TableColElementBinding.this.getAlign(c);
					}
				},
				new PropertySetter<HTMLTableColElement, ScriptValue>() {
					@Override
					public void set(HTMLTableColElement c, ScriptValue v) {
						TableColElementBinding.this.setAlign(c, v);
					}
				});
		registry.register("ch", 3,
				new PropertyGetter<HTMLTableColElement, ScriptValue>() {
					@Override
					public ScriptValue get(HTMLTableColElement c) {
						return TableColElementBinding.this.getCh(c);
					}
				},
				new PropertySetter<HTMLTableColElement, ScriptValue>() {
					@Override
					public void set(HTMLTableColElement c, ScriptValue v) {
						TableColElementBinding.this.setCh(c, v);
					}
				});
		registry.register("chOff", 3,
				new PropertyGetter<HTMLTableColElement, ScriptValue>() {
					@Override
					public ScriptValue get(HTMLTableColElement c) {
						return TableColElementBinding.this.getChOff(c);
					}
				},
				new PropertySetter<HTMLTableColElement, ScriptValue>() {
					@Override
					public void set(HTMLTableColElement c, ScriptValue v) {
						TableColElementBinding.this.setChOff(c, v);
					}
				});
		// span is registered the same way as the string properties, but its accessors convert
		// through int rather than String.
		registry.register("span", 3,
				new PropertyGetter<HTMLTableColElement, ScriptValue>() {
					@Override
					public ScriptValue get(HTMLTableColElement c) {
						return TableColElementBinding.this.getSpan(c);
					}
				},
				new PropertySetter<HTMLTableColElement, ScriptValue>() {
					@Override
					public void set(HTMLTableColElement c, ScriptValue v) {
						TableColElementBinding.this.setSpan(c, v);
					}
				});
		registry.register("vAlign", 3,
				new PropertyGetter<HTMLTableColElement, ScriptValue>() {
					@Override
					public ScriptValue get(HTMLTableColElement c) {
						return TableColElementBinding.this.getVAlign(c);
					}
				},
				new PropertySetter<HTMLTableColElement, ScriptValue>() {
					@Override
					public void set(HTMLTableColElement c, ScriptValue v) {
						TableColElementBinding.this.setVAlign(c, v);
					}
				});
		registry.register("width", 3,
				new PropertyGetter<HTMLTableColElement, ScriptValue>() {
					@Override
					public ScriptValue get(HTMLTableColElement c) {
						return TableColElementBinding.this.getWidth(c);
					}
				},
				new PropertySetter<HTMLTableColElement, ScriptValue>() {
					@Override
					public void set(HTMLTableColElement c, ScriptValue v) {
						TableColElementBinding.this.setWidth(c, v);
					}
				});
	}

	// align
	private ScriptValue getAlign(HTMLTableColElement element) {
		// Passes the element's align string to wrap as a plain Object; no conversion is applied on
		// the way out.
		return wrap((Object) element.getAlign());
	}
	private void setAlign(HTMLTableColElement element, ScriptValue value) {
		// Conversion runs before setAlign, so a value that fails to convert, or that is not a
		// String after conversion, leaves the element unchanged. A null result passes the cast and
		// is handed to the element.
		element.setAlign((String) ValueConverter.convert(value.getValue(),
				TypeHelper.typeOf(String.class)));
	}

	// ch
	private ScriptValue getCh(HTMLTableColElement element) {
		return wrap((Object) element.getCh());
	}
	private void setCh(HTMLTableColElement element, ScriptValue value) {
		// Uses the same String conversion and cast as setAlign; the chOff, vAlign and width
		// setters follow this pattern too.
		element.setCh((String) ValueConverter.convert(value.getValue(),
				TypeHelper.typeOf(String.class)));
	}

	// chOff
	private ScriptValue getChOff(HTMLTableColElement element) {
		return wrap((Object) element.getChOff());
	}
	private void setChOff(HTMLTableColElement element, ScriptValue value) {
		element.setChOff((String) ValueConverter.convert(value.getValue(),
				TypeHelper.typeOf(String.class)));
	}

	// span
	private ScriptValue getSpan(HTMLTableColElement element) {
		// The int is boxed to Integer and then passed through TypeHelper.box before wrapping, the
		// same way the pre element exposes its width.
		return wrap(TypeHelper.box(Integer.valueOf(element.getSpan())));
	}
	private void setSpan(HTMLTableColElement element, ScriptValue value) {
		// The script value is converted to int and unboxed with intValue before setSpan runs, so a
		// failed conversion leaves the span as it was.
		element.setSpan(TypeHelper.cast(ValueConverter.convert(value.getValue(),
				TypeHelper.typeOf(int.class)), int.class).intValue());
	}

	// vAlign
	private ScriptValue getVAlign(HTMLTableColElement element) {
		return wrap((Object) element.getVAlign());
	}
	private void setVAlign(HTMLTableColElement element, ScriptValue value) {
		element.setVAlign((String) ValueConverter.convert(value.getValue(),
				TypeHelper.typeOf(String.class)));
	}

	// width
	private ScriptValue getWidth(HTMLTableColElement element) {
		// Unlike the pre element's integer width, a column's width is carried as a string in both
		// directions.
		return wrap((Object) element.getWidth());
	}
	private void setWidth(HTMLTableColElement element, ScriptValue value) {
		element.setWidth((String) ValueConverter.convert(value.getValue(),
				TypeHelper.typeOf(String.class)));
	}
}
