/*
 * Exposes an SVGGraphicsElement to scripts as six read-only properties and three methods: getBBox,
 * getCTM and getScreenCTM. defineProperties registers each property with a getter and a null
 * setter, and each method with a callback that takes the instance and the script argument array;
 * every one of them forwards to a private read method. All nine read methods work the same way:
 * they call the matching element getter, cast the result to DOMObject, and then either wrap it for
 * the binding's HtmlContext or return null. Each call goes to the element again, so results
 * reflect its state at the moment the script calls.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGraphicsElement;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.wrapping.ObjectWrapper;

public class SVGGraphicsElementBinding extends ElementBinding2<SVGGraphicsElement> {
    /**
     * The context stored by the base class is what getContext() returns when results are wrapped,
     * so every value this binding produces is wrapped for that context.
     */
    public SVGGraphicsElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGGraphicsElement";
    }

    @Override
    public String getParentName() {
        // Reports SVGElement as the parent type name, the same parent that SVGFilterElementBinding
        // gives.
        return "SVGElement";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // Properties are registered with the flag 1 and a null setter, so only a getter is
        // supplied; each anonymous getter forwards the element to its read method.
        registry.addProperty("nearestViewportElement", 1, new PropertyGetter<SVGGraphicsElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGGraphicsElement instance) {
                return readNearestViewportElement(instance);
            }
        }, null);
        registry.addProperty("farthestViewportElement", 1, new PropertyGetter<SVGGraphicsElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGGraphicsElement instance) {
                return readFarthestViewportElement(instance);
            }
        }, null);
        registry.addProperty("transform", 1, new PropertyGetter<SVGGraphicsElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGGraphicsElement instance) {
                return readTransform(instance);
            }
        }, null);
        registry.addProperty("requiredFeatures", 1, new PropertyGetter<SVGGraphicsElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGGraphicsElement instance) {
                return readRequiredFeatures(instance);
            }
        }, null);
        registry.addProperty("requiredExtensions", 1, new PropertyGetter<SVGGraphicsElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGGraphicsElement instance) {
                return readRequiredExtensions(instance);
            }
        }, null);
        registry.addProperty("systemLanguage", 1, new PropertyGetter<SVGGraphicsElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGGraphicsElement instance) {
                return readSystemLanguage(instance);
            }
        }, null);
        // Methods use addMethod with a BinaryCallback instead of addProperty; the callback
        // receives the target element and the script's argument array, and the read method's
        // result becomes the value of the script call.
        registry.addMethod("getBBox", new BinaryCallback<SVGGraphicsElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGGraphicsElement instance, ScriptValue[] args) {
                return readBBox(instance, args);
            }
        });
        registry.addMethod("getCTM", new BinaryCallback<SVGGraphicsElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGGraphicsElement instance, ScriptValue[] args) {
                return readCTM(instance, args);
            }
        });
        registry.addMethod("getScreenCTM", new BinaryCallback<SVGGraphicsElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGGraphicsElement instance, ScriptValue[] args) {
                return readScreenCTM(instance, args);
            }
        });
    }

    /**
     * Shared pattern: the getter's result goes through tryCast to DOMObject. A non-null object is
     * wrapped through ObjectWrapper for the current context and its script value is returned;
     * otherwise the script receives null. For example, if the cast of getNearestViewportElement()
     * gives null, nearestViewportElement reads as null in script.
     */
    private ScriptValue readNearestViewportElement(SVGGraphicsElement element) {
        DOMObject source = TypeHelper.tryCast(element.getNearestViewportElement(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    private ScriptValue readFarthestViewportElement(SVGGraphicsElement element) {
        DOMObject source = TypeHelper.tryCast(element.getFarthestViewportElement(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    /**
     * transform comes back as a wrapped DOM object rather than a string or number, because it goes
     * through the same cast-and-wrap path.
     */
    private ScriptValue readTransform(SVGGraphicsElement element) {
        DOMObject source = TypeHelper.tryCast(element.getTransform(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    private ScriptValue readRequiredFeatures(SVGGraphicsElement element) {
        DOMObject source = TypeHelper.tryCast(element.getRequiredFeatures(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    private ScriptValue readRequiredExtensions(SVGGraphicsElement element) {
        DOMObject source = TypeHelper.tryCast(element.getRequiredExtensions(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    private ScriptValue readSystemLanguage(SVGGraphicsElement element) {
        DOMObject source = TypeHelper.tryCast(element.getSystemLanguage(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    /**
     * getBBox, getCTM and getScreenCTM follow the same null-or-wrapped rule as the properties, so
     * a script call to any of them can return null.
     */
    private ScriptValue readBBox(SVGGraphicsElement target, ScriptValue[] args) {
        DOMObject source = TypeHelper.tryCast(target.getBBox(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    private ScriptValue readCTM(SVGGraphicsElement target, ScriptValue[] args) {
        DOMObject source = TypeHelper.tryCast(target.getCTM(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }

    /**
     * The result is wrapped with getContext() at call time, so it belongs to the context the
     * binding was created with.
     */
    private ScriptValue readScreenCTM(SVGGraphicsElement target, ScriptValue[] args) {
        DOMObject source = TypeHelper.tryCast(target.getScreenCTM(), DOMObject.class);
        return source != null
                ? ObjectWrapper.wrap(source, getContext()).getValue()
                : null;
    }
}
