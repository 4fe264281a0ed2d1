/*
 * Exposes HTMLCanvasElement to scripts as "HTMLCanvasElement" under "HTMLElement". Width and
 * height are read/write numeric properties, and toDataURL and getContext are callable methods.
 * Each registered callback forwards to a private helper that unpacks ScriptValue arguments into
 * Java types, calls the element and converts the result back. getContext differs: its result is
 * wrapped with ObjectWrapper in this binding's HtmlContext rather than passed through
 * toScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLCanvasElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.wrapper.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class HTMLCanvasElementBinding extends DomTypeBinding<HTMLCanvasElement> {
	public HTMLCanvasElementBinding(HtmlContext context) {
		super(context);
	}

	@Override
	public String getTypeName() {
		return "HTMLCanvasElement";
	}

	@Override
	public String getParentTypeName() {
		return "HTMLElement";
	}

	@Override
	protected void registerProperties(PropertyRegistry registry) {
		registry.defineProperty("width", 3, new PropertyGetter<HTMLCanvasElement, ScriptValue>() {
			@Override
			public ScriptValue get(HTMLCanvasElement target) {
				return getWidth(target);
			}
		}, new PropertySetter<HTMLCanvasElement, ScriptValue>() {
			@Override
			public void set(HTMLCanvasElement target, ScriptValue value) {
				setWidth(target, value);
			}
		});
		registry.defineProperty("height", 3, new PropertyGetter<HTMLCanvasElement, ScriptValue>() {
			@Override
			public ScriptValue get(HTMLCanvasElement target) {
				return getHeight(target);
			}
		}, new PropertySetter<HTMLCanvasElement, ScriptValue>() {
			@Override
			public void set(HTMLCanvasElement target, ScriptValue value) {
				setHeight(target, value);
			}
		});
		registry.defineMethod("toDataURL", new BinaryCallback<HTMLCanvasElement, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(HTMLCanvasElement target, ScriptValue[] arguments) {
				return toDataURL(target, arguments);
			}
		});
		registry.defineMethod("getContext", new BinaryCallback<HTMLCanvasElement, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(HTMLCanvasElement target, ScriptValue[] arguments) {
				return getContext(target, arguments);
			}
		});
	}

	/**
	 * The dimension is boxed as a Long before conversion, which matches the long type that
	 * setWidth converts incoming values to.
	 */
	private ScriptValue getWidth(HTMLCanvasElement target) {
		return toScriptValue(TypeHelper.box(Long.valueOf(target.getWidth())));
	}

	/**
	 * The raw script value is converted to long and then unboxed. For example, a script value of
	 * 300 becomes the long 300 passed to setWidth. setHeight follows the same steps.
	 */
	private void setWidth(HTMLCanvasElement target, ScriptValue value) {
		target.setWidth(TypeHelper.unbox(ValueConverter.convert(value.getRawValue(), TypeHelper.getType(long.class)), long.class).longValue());
	}

	private ScriptValue getHeight(HTMLCanvasElement target) {
		return toScriptValue(TypeHelper.box(Long.valueOf(target.getHeight())));
	}

	private void setHeight(HTMLCanvasElement target, ScriptValue value) {
		target.setHeight(TypeHelper.unbox(ValueConverter.convert(value.getRawValue(), TypeHelper.getType(long.class)), long.class).longValue());
	}

	/**
	 * Needs at least two arguments, or indexing throws ArrayIndexOutOfBoundsException before the
	 * element is called. arguments[0] must hold a String or null for the cast to succeed, and
	 * arguments[1] is converted to double; for example, 0.5 reaches toDataURL as 0.5.
	 */
	private ScriptValue toDataURL(HTMLCanvasElement target, ScriptValue[] arguments) {
		return toScriptValue((Object) target.toDataURL((String) arguments[0].getValue(), TypeHelper.unbox(ValueConverter.convert(arguments[1].getValue(), TypeHelper.getType(double.class)), double.class).doubleValue()));
	}

	/**
	 * arguments[0] is always read, so calling this with no arguments throws
	 * ArrayIndexOutOfBoundsException. The second argument is cast to Object[] only when present;
	 * otherwise null is passed.
	 */
	private ScriptValue getContext(HTMLCanvasElement target, ScriptValue[] arguments) {
		// the optional second argument carries the context attributes
		DOMObject result = TypeHelper.cast(target.getContext((String) arguments[0].getValue(), arguments.length > 1 ? TypeHelper.castArray(arguments[1].getValue(), Object[].class) : null), DOMObject.class);
		// When the element returns null, the caller gets a Java null rather than a ScriptValue. A
		// non-null result is wrapped with this binding's HtmlContext and that wrapper's
		// ScriptValue is returned.
		return result != null ? ObjectWrapper.wrap(result, getHtmlContext()).getScriptValue() : null;
	}

}
