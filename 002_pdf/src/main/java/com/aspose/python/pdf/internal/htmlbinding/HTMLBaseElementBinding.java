/*
 * Binds HTMLBaseElement to scripts as "HTMLBaseElement" under "HTMLElement", with two read/write
 * string properties. Reads pass the element's current value through toScriptValue. Writes take the
 * raw value of the incoming ScriptValue, convert it to String with ValueConverter and hand it to
 * the element's setter.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLBaseElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class HTMLBaseElementBinding extends DomTypeBinding<HTMLBaseElement> {
	public HTMLBaseElementBinding(HtmlContext context) {
		super(context);
	}

	@Override
	public String getTypeName() {
		return "HTMLBaseElement";
	}

	@Override
	public String getParentTypeName() {
		return "HTMLElement";
	}

	@Override
	protected void registerProperties(PropertyRegistry registry) {
		// Both definitions here supply a getter and a setter and pass 3 as the second argument,
		// unlike the getter-only properties, which pass null for the setter.
		registry.defineProperty("href", 3, new PropertyGetter<HTMLBaseElement, ScriptValue>() {
			@Override
			public ScriptValue get(HTMLBaseElement target) {
				return getHref(target);
			}
		}, new PropertySetter<HTMLBaseElement, ScriptValue>() {
			@Override
			public void set(HTMLBaseElement target, ScriptValue value) {
				setHref(target, value);
			}
		});
		registry.defineProperty("target", 3, new PropertyGetter<HTMLBaseElement, ScriptValue>() {
			@Override
			public ScriptValue get(HTMLBaseElement target) {
				return getTarget(target);
			}
		}, new PropertySetter<HTMLBaseElement, ScriptValue>() {
			@Override
			public void set(HTMLBaseElement target, ScriptValue value) {
				setTarget(target, value);
			}
		});
	}

	private ScriptValue getHref(HTMLBaseElement target) {
		return toScriptValue((Object) target.getHref());
	}

	/**
	 * The setters convert getRawValue(), not getValue(). The cast requires ValueConverter to
	 * return a String or null for the String type, or a ClassCastException is thrown before
	 * setHref runs.
	 */
	private void setHref(HTMLBaseElement target, ScriptValue value) {
		target.setHref((String) ValueConverter.convert(value.getRawValue(), TypeHelper.getType(String.class)));
	}

	private ScriptValue getTarget(HTMLBaseElement target) {
		return toScriptValue((Object) target.getTarget());
	}

	/**
	 * Uses the same path as setHref: raw value, then conversion to String, then cast, then the
	 * element's setter.
	 */
	private void setTarget(HTMLBaseElement target, ScriptValue value) {
		target.setTarget((String) ValueConverter.convert(value.getRawValue(), TypeHelper.getType(String.class)));
	}

}
