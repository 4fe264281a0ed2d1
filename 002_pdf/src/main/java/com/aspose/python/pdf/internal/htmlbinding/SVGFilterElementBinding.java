/*
 * Makes an SVGFilterElement readable from scripts through seven read-only properties: filterUnits,
 * primitiveUnits, x, y, width, height and href. defineProperties registers each name with a getter
 * object and a null setter, and each getter hands the instance to one private read method. Each
 * read method fetches one value from the element, casts it to DOMObject and wraps it with the
 * HtmlContext given to the constructor. A null cast result becomes a null script value. Nothing
 * here caches a result, so every property read queries the element again.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGFilterElement;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.wrapping.ObjectWrapper;

public class SVGFilterElementBinding extends ElementBinding2<SVGFilterElement> {
    /**
     * The context goes to the base class and comes back through getContext() in every read method
     * below, so all wrapped values are tied to it.
     */
    public SVGFilterElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        // This is the type name the binding reports; getParentName below pairs it with SVGElement.
        return "SVGFilterElement";
    }

    @Override
    public String getParentName() {
        return "SVGElement";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // Each registration passes the flag 1 and null as the setter, so these properties get only
        // a getter; each anonymous getter just forwards the instance to its read method.
        registry.addProperty("filterUnits", 1, new PropertyGetter<SVGFilterElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGFilterElement instance) {
                return readFilterUnits(instance);
            }
        }, null);
        registry.addProperty("primitiveUnits", 1, new PropertyGetter<SVGFilterElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGFilterElement instance) {
                return readPrimitiveUnits(instance);
            }
        }, null);
        registry.addProperty("x", 1, new PropertyGetter<SVGFilterElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGFilterElement instance) {
                return readX(instance);
            }
        }, null);
        registry.addProperty("y", 1, new PropertyGetter<SVGFilterElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGFilterElement instance) {
                return readY(instance);
            }
        }, null);
        registry.addProperty("width", 1, new PropertyGetter<SVGFilterElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGFilterElement instance) {
                return readWidth(instance);
            }
        }, null);
        registry.addProperty("height", 1, new PropertyGetter<SVGFilterElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGFilterElement instance) {
                return readHeight(instance);
            }
        }, null);
        registry.addProperty("href", 1, new PropertyGetter<SVGFilterElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGFilterElement instance) {
                return readHref(instance);
            }
        }, null);
    }

    /**
     * All seven readers share one pattern. tryCast gives a DOMObject or null; a non-null object is
     * wrapped for this binding's context and its script value is returned, and null yields null
     * instead of a wrapped object. For example, when the cast of getFilterUnits() gives null,
     * script code reading filterUnits gets null.
     */
    private ScriptValue readFilterUnits(SVGFilterElement element) {
        DOMObject source = TypeHelper.tryCast(element.getFilterUnits(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    private ScriptValue readPrimitiveUnits(SVGFilterElement element) {
        DOMObject source = TypeHelper.tryCast(element.getPrimitiveUnits(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    private ScriptValue readX(SVGFilterElement element) {
        DOMObject source = TypeHelper.tryCast(element.getX(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    private ScriptValue readY(SVGFilterElement element) {
        DOMObject source = TypeHelper.tryCast(element.getY(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    private ScriptValue readWidth(SVGFilterElement element) {
        DOMObject source = TypeHelper.tryCast(element.getWidth(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    private ScriptValue readHeight(SVGFilterElement element) {
        DOMObject source = TypeHelper.tryCast(element.getHeight(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    private ScriptValue readHref(SVGFilterElement element) {
        // href takes the same cast-and-wrap path as the unit and size properties, so it also
        // reaches scripts as a wrapped DOM object or as null.
        DOMObject source = TypeHelper.tryCast(element.getHref(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }
}
