/*
 * Exposes the five standard filter-primitive attributes x, y, width, height and result of an
 * ISVGFilterPrimitiveStandardAttributes object to script. registerMembers binds each attribute
 * name to an anonymous getter, and each getter forwards to the private map method for that
 * attribute. Every map method follows the same path: read the attribute from the element, narrow
 * it to DOMObject with TypeHelper.castAs, wrap it with ObjectWrapper using the context handed to
 * the constructor, and turn the wrapper into a ScriptValue. When the narrowing gives null, the
 * getter returns null instead of a wrapper.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.filters.ISVGFilterPrimitiveStandardAttributes;

public class SVGFilterPrimitiveStandardAttributesBinding extends
        ElementBinding2<ISVGFilterPrimitiveStandardAttributes> {

    /**
     * The HtmlContext goes to the base class, and each map method reads it back through getContext
     * when it wraps an attribute value.
     */
    public SVGFilterPrimitiveStandardAttributesBinding(
            com.aspose.python.pdf.internal.html.HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // The binding identifies itself by this string, which is the interface name it binds.
        return "SVGFilterPrimitiveStandardAttributes";
    }

    @Override
    protected void registerMembers(
            com.aspose.python.pdf.internal.registry.PropertyRegistry registry) {
        // Each of the five properties is defined with the same flag value 1 and a null final
        // argument, so only a getter is supplied for each.
        registry.defineProperty("x", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<ISVGFilterPrimitiveStandardAttributes, com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue get(
                            ISVGFilterPrimitiveStandardAttributes element) {
                        return mapX(element);
                    }
                }, null);
        registry.defineProperty("y", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<ISVGFilterPrimitiveStandardAttributes, com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue get(
                            ISVGFilterPrimitiveStandardAttributes element) {
                        return mapY(element);
                    }
                }, null);
        registry.defineProperty("width", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<ISVGFilterPrimitiveStandardAttributes, com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue get(
                            ISVGFilterPrimitiveStandardAttributes element) {
                        return mapWidth(element);
                    }
                }, null);
        registry.defineProperty("height", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<ISVGFilterPrimitiveStandardAttributes, com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue get(
                            ISVGFilterPrimitiveStandardAttributes element) {
                        return mapHeight(element);
                    }
                }, null);
        // The result attribute is handled like the geometric ones, so it also yields either a
        // wrapped DOMObject or null.
        registry.defineProperty("result", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<ISVGFilterPrimitiveStandardAttributes, com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue get(
                            ISVGFilterPrimitiveStandardAttributes element) {
                        return mapResult(element);
                    }
                }, null);
    }

    /**
     * The result is null whenever castAs gives null for the value of getX; otherwise it is the
     * wrapped attribute converted to a ScriptValue.
     */
    private com.aspose.python.pdf.internal.script.ScriptValue mapX(
            ISVGFilterPrimitiveStandardAttributes element) {
        DOMObject f = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(element
                .getX(), com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        // The context is read through getContext at call time, so wrapping uses whatever context
        // the base class holds at that point.
        return f != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(
                f, getContext()).toScriptValue() : null;
    }

    /**
     * Same path as mapX, applied to getY.
     */
    private com.aspose.python.pdf.internal.script.ScriptValue mapY(
            ISVGFilterPrimitiveStandardAttributes element) {
        DOMObject f = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(element
                .getY(), com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        return f != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(
                f, getContext()).toScriptValue() : null;
    }

    /**
     * Same path as mapX, applied to getWidth.
     */
    private com.aspose.python.pdf.internal.script.ScriptValue mapWidth(
            ISVGFilterPrimitiveStandardAttributes element) {
        DOMObject f = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(element
                .getWidth(),
                com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        return f != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(
                f, getContext()).toScriptValue() : null;
    }

    /**
     * Same path as mapX, applied to getHeight.
     */
    private com.aspose.python.pdf.internal.script.ScriptValue mapHeight(
            ISVGFilterPrimitiveStandardAttributes element) {
        DOMObject f = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(element
                .getHeight(),
                com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        return f != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(
                f, getContext()).toScriptValue() : null;
    }

    /**
     * Same path as mapX, applied to getResult.
     */
    private com.aspose.python.pdf.internal.script.ScriptValue mapResult(
            ISVGFilterPrimitiveStandardAttributes element) {
        DOMObject f = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(element
                .getResult(),
                com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        return f != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(
                f, getContext()).toScriptValue() : null;
    }

}
