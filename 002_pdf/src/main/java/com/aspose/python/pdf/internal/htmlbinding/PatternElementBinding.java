/*
 * Exposes an SVG pattern element to script as SVGPatternElement, with SVGElement as its base type.
 * defineProperties registers thirteen read-only properties, each with a null setter, whose getters
 * forward to a matching private helper. Every helper follows one pattern: read the property object
 * from the element, cast it with TypeHelper.castAs to DOMObject, and wrap it with ObjectWrapper
 * under this binding's HtmlContext. Script therefore receives wrapped DOM objects, and a null cast
 * result reads as null.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPatternElement;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

public class PatternElementBinding extends ElementBinding2<SVGPatternElement> {
	public PatternElementBinding(HtmlContext context) {
		super(context);

	}

	@Override
	public String getTypeName() {
		return "SVGPatternElement";
	}

	@Override
	public String getBaseTypeName() {
		return "SVGElement";
	}

	@Override
	protected void defineProperties(PropertyRegistry registry) {
		// The setter argument is null here and for all twelve properties that follow, so this
		// binding gives script no way to assign any of them directly.
		registry.add("patternUnits", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getPatternUnitsValue(object);
			}
		}, null);
		registry.add("patternContentUnits", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getPatternContentUnitsValue(object);
			}
		}, null);
		registry.add("patternTransform", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getPatternTransformValue(object);
			}
		}, null);
		// x, y, width and height are fetched as objects and wrapped like the rest. They are not
		// converted to floats as the path-segment bindings do with their coordinates.
		registry.add("x", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getXValue(object);
			}
		}, null);
		registry.add("y", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getYValue(object);
			}
		}, null);
		registry.add("width", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getWidthValue(object);
			}
		}, null);
		registry.add("height", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getHeightValue(object);
			}
		}, null);
		// href goes through the same cast and wrap as the geometry properties; if castAs returns
		// null, script gets null.
		registry.add("href", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getHrefValue(object);
			}
		}, null);
		registry.add("requiredFeatures", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getRequiredFeaturesValue(object);
			}
		}, null);
		registry.add("requiredExtensions", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getRequiredExtensionsValue(object);
			}
		}, null);
		registry.add("systemLanguage", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getSystemLanguageValue(object);
			}
		}, null);
		registry.add("viewBox", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getViewBoxValue(object);
			}
		}, null);
		registry.add("preserveAspectRatio", 1, new PropertyGetter<SVGPatternElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPatternElement object) {
				return getPreserveAspectRatioValue(object);
			}
		}, null);
	}

	/**
	 * Wrapping passes this.getContext(), so the resulting script value is tied to the HtmlContext
	 * given to the constructor.
	 */
	private ScriptValue getPatternUnitsValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getPatternUnits(), DOMObject.class);
		// The null check guards ObjectWrapper.wrap, so only a non-null DOMObject is wrapped;
		// otherwise the getter returns Java null.
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	private ScriptValue getPatternContentUnitsValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getPatternContentUnits(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	private ScriptValue getPatternTransformValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getPatternTransform(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	private ScriptValue getXValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getX(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	private ScriptValue getYValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getY(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	private ScriptValue getWidthValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getWidth(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	private ScriptValue getHeightValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getHeight(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	private ScriptValue getHrefValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getHref(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	private ScriptValue getRequiredFeaturesValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getRequiredFeatures(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	private ScriptValue getRequiredExtensionsValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getRequiredExtensions(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	private ScriptValue getSystemLanguageValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getSystemLanguage(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	/**
	 * This is the same cast-and-wrap pattern again. A change to how null results are handled must
	 * be repeated in all thirteen helpers, which share no common method.
	 */
	private ScriptValue getViewBoxValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getViewBox(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	private ScriptValue getPreserveAspectRatioValue(SVGPatternElement element) {
		DOMObject value = TypeHelper.castAs(element.getPreserveAspectRatio(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

}
