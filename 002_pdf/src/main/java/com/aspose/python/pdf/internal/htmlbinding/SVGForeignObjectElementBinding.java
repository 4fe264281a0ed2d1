/*
 * Binds the x, y, width and height attributes of an SVGForeignObjectElement for script access. It
 * names itself SVGForeignObjectElement and gives SVGGraphicsElement as its base name, and
 * registers only these four position and size attributes itself. registerMembers maps each name to
 * a getter that delegates to a private map method. Each map method reads the attribute, narrows it
 * to DOMObject, and wraps it in the binding's context as a ScriptValue, or yields null when the
 * narrowing fails.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGForeignObjectElement;

public class SVGForeignObjectElementBinding extends ElementBinding2<SVGForeignObjectElement> {

    /**
     * The context is kept by the base class and later read through getContext by the map methods.
     */
    public SVGForeignObjectElementBinding(com.aspose.python.pdf.internal.html.HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "SVGForeignObjectElement";
    }

    @Override
    public String getBaseName() {
        // The base name links this binding to the SVGGraphicsElement binding, which is separate
        // from the attributes registered below.
        return "SVGGraphicsElement";
    }

    @Override
    protected void registerMembers(com.aspose.python.pdf.internal.registry.PropertyRegistry registry) {
        // All four properties use flag value 1 and pass null as the last argument, so only a
        // getter is supplied for each.
        registry.defineProperty("x", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGForeignObjectElement, com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue get(SVGForeignObjectElement element) {
                        return mapX(element);
                    }
                }, null);
        registry.defineProperty("y", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGForeignObjectElement, com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue get(SVGForeignObjectElement element) {
                        return mapY(element);
                    }
                }, null);
        registry.defineProperty("width", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGForeignObjectElement, com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue get(SVGForeignObjectElement element) {
                        return mapWidth(element);
                    }
                }, null);
        registry.defineProperty("height", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGForeignObjectElement, com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue get(SVGForeignObjectElement element) {
                        return mapHeight(element);
                    }
                }, null);
    }

    /**
     * Narrows getX to DOMObject; a null from castAs becomes a null ScriptValue rather than a
     * wrapper.
     */
    private com.aspose.python.pdf.internal.script.ScriptValue mapX(SVGForeignObjectElement element) {
        DOMObject f = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(element.getX(), com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        // Wrapping uses getContext, so the value is tied to the context given to the constructor.
        return f != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(f, getContext()).toScriptValue() : null;
    }

    /**
     * Same steps as mapX, for getY.
     */
    private com.aspose.python.pdf.internal.script.ScriptValue mapY(SVGForeignObjectElement element) {
        DOMObject f = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(element.getY(), com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        return f != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(f, getContext()).toScriptValue() : null;
    }

    /**
     * Same steps as mapX, for getWidth.
     */
    private com.aspose.python.pdf.internal.script.ScriptValue mapWidth(SVGForeignObjectElement element) {
        DOMObject f = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(element.getWidth(), com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        return f != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(f, getContext()).toScriptValue() : null;
    }

    /**
     * Same steps as mapX, for getHeight.
     */
    private com.aspose.python.pdf.internal.script.ScriptValue mapHeight(SVGForeignObjectElement element) {
        DOMObject f = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(element.getHeight(), com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        return f != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(f, getContext()).toScriptValue() : null;
    }

}
