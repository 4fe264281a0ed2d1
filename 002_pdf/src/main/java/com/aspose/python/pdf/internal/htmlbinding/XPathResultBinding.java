/*
 * Exposes IXPathResult to scripts as "XPathResult", with numeric constants, getter-only properties
 * and two methods. Scalar properties box the Java value and pass it through toScriptValue. The
 * three node-returning members (singleNodeValue, iterateNext and snapshotItem) instead cast their
 * result to DOMObject and wrap it with ObjectWrapper in this binding's HtmlContext. When any of
 * those three gets a null node, it returns a Java null to its caller.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.xpath.IXPathResult;
import com.aspose.python.pdf.internal.wrapper.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class XPathResultBinding extends DomTypeBinding<IXPathResult> {
	public XPathResultBinding(HtmlContext context) {
		super(context);
	}

	@Override
	public String getTypeName() {
		return "XPathResult";
	}

	@Override
	protected void registerProperties(PropertyRegistry registry) {
		// The ten constants get the numbers 0 through 9 in order, each built from a double by
		// toNumberValue. They are fixed at registration and never read a target.
		registry.defineConstant("ANY_TYPE", toNumberValue(0D));
		registry.defineConstant("NUMBER_TYPE", toNumberValue(1D));
		registry.defineConstant("STRING_TYPE", toNumberValue(2D));
		registry.defineConstant("BOOLEAN_TYPE", toNumberValue(3D));
		registry.defineConstant("UNORDERED_NODE_ITERATOR_TYPE", toNumberValue(4D));
		registry.defineConstant("ORDERED_NODE_ITERATOR_TYPE", toNumberValue(5D));
		registry.defineConstant("UNORDERED_NODE_SNAPSHOT_TYPE", toNumberValue(6D));
		registry.defineConstant("ORDERED_NODE_SNAPSHOT_TYPE", toNumberValue(7D));
		registry.defineConstant("ANY_UNORDERED_NODE_TYPE", toNumberValue(8D));
		registry.defineConstant("FIRST_ORDERED_NODE_TYPE", toNumberValue(9D));
		// All seven properties pass null as their setter, so the registry gets no write path for
		// any of them.
		registry.defineProperty("resultType", 1, new PropertyGetter<IXPathResult, ScriptValue>() {
			@Override
			public ScriptValue get(IXPathResult target) {
				return getResultType(target);
			}
		}, null);
		registry.defineProperty("numberValue", 1, new PropertyGetter<IXPathResult, ScriptValue>() {
			@Override
			public ScriptValue get(IXPathResult target) {
				return getNumberValue(target);
			}
		}, null);
		registry.defineProperty("stringValue", 1, new PropertyGetter<IXPathResult, ScriptValue>() {
			@Override
			public ScriptValue get(IXPathResult target) {
				return getStringValue(target);
			}
		}, null);
		registry.defineProperty("booleanValue", 1, new PropertyGetter<IXPathResult, ScriptValue>() {
			@Override
			public ScriptValue get(IXPathResult target) {
				return getBooleanValue(target);
			}
		}, null);
		registry.defineProperty("singleNodeValue", 1, new PropertyGetter<IXPathResult, ScriptValue>() {
			@Override
			public ScriptValue get(IXPathResult target) {
				return getSingleNodeValue(target);
			}
		}, null);
		registry.defineProperty("invalidIteratorState", 1, new PropertyGetter<IXPathResult, ScriptValue>() {
			@Override
			public ScriptValue get(IXPathResult target) {
				return getInvalidIteratorState(target);
			}
		}, null);
		registry.defineProperty("snapshotLength", 1, new PropertyGetter<IXPathResult, ScriptValue>() {
			@Override
			public ScriptValue get(IXPathResult target) {
				return getSnapshotLength(target);
			}
		}, null);
		registry.defineMethod("iterateNext", new BinaryCallback<IXPathResult, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(IXPathResult target, ScriptValue[] arguments) {
				return iterateNext(target, arguments);
			}
		});
		registry.defineMethod("snapshotItem", new BinaryCallback<IXPathResult, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(IXPathResult target, ScriptValue[] arguments) {
				return snapshotItem(target, arguments);
			}
		});
	}

	/**
	 * The int is boxed with Integer.valueOf before TypeHelper.box and toScriptValue. numberValue,
	 * booleanValue, invalidIteratorState and snapshotLength follow the same pattern with Double,
	 * Boolean and Integer.
	 */
	private ScriptValue getResultType(IXPathResult target) {
		return toScriptValue(TypeHelper.box(Integer.valueOf(target.getResultType())));
	}

	private ScriptValue getNumberValue(IXPathResult target) {
		return toScriptValue(TypeHelper.box(Double.valueOf(target.getNumberValue())));
	}

	/**
	 * stringValue is the only reference-typed scalar here, so it uses the (Object) cast to select
	 * the Object overload of toScriptValue instead of boxing.
	 */
	private ScriptValue getStringValue(IXPathResult target) {
		return toScriptValue((Object) target.getStringValue());
	}

	private ScriptValue getBooleanValue(IXPathResult target) {
		return toScriptValue(TypeHelper.box(Boolean.valueOf(target.getBooleanValue())));
	}

	/**
	 * The node is cast to DOMObject so that ObjectWrapper can wrap it; a null node returns a Java
	 * null rather than a ScriptValue.
	 */
	private ScriptValue getSingleNodeValue(IXPathResult target) {
		DOMObject result = TypeHelper.cast(target.getSingleNodeValue(), DOMObject.class);
		return result != null ? ObjectWrapper.wrap(result, getHtmlContext()).getScriptValue() : null;
	}

	private ScriptValue getInvalidIteratorState(IXPathResult target) {
		return toScriptValue(TypeHelper.box(Boolean.valueOf(target.getInvalidIteratorState())));
	}

	private ScriptValue getSnapshotLength(IXPathResult target) {
		return toScriptValue(TypeHelper.box(Integer.valueOf(target.getSnapshotLength())));
	}

	/**
	 * The arguments array is never read, so anything a script passes is ignored. Each call asks
	 * the target for its next node and wraps it as singleNodeValue does, returning null when the
	 * target returns null.
	 */
	private ScriptValue iterateNext(IXPathResult target, ScriptValue[] arguments) {
		DOMObject result = TypeHelper.cast(target.iterateNext(), DOMObject.class);
		return result != null ? ObjectWrapper.wrap(result, getHtmlContext()).getScriptValue() : null;
	}

	/**
	 * Needs at least one argument: snapshotItem(2) asks the target for item 2, while a call with
	 * no arguments throws ArrayIndexOutOfBoundsException at arguments[0].
	 */
	private ScriptValue snapshotItem(IXPathResult target, ScriptValue[] arguments) {
		// the first argument is converted to the int index of the snapshot item
		DOMObject result = TypeHelper.cast(target.snapshotItem(TypeHelper.unbox(ValueConverter.convert(arguments[0].getValue(), TypeHelper.getType(int.class)), int.class).intValue()), DOMObject.class);
		// As with iterateNext, a null item comes back as a Java null; otherwise the wrapper's
		// ScriptValue is returned.
		return result != null ? ObjectWrapper.wrap(result, getHtmlContext()).getScriptValue() : null;
	}

}
