/*
 * Exposes an SVGGeometryElement to script through one property, pathLength, and two functions,
 * getTotalLength and getPointAtLength, under the base name SVGGraphicsElement. The property goes
 * through a PropertyGetter. The functions go through BinaryCallback delegates, which receive the
 * element and the raw array of script arguments. Object results are narrowed to DOMObject and
 * wrapped in the binding's context, or become null. The float total length is instead boxed and
 * handed to wrapValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGeometryElement;

public class SVGGeometryElementBinding extends ElementBinding2<SVGGeometryElement> {

    public SVGGeometryElementBinding(com.aspose.python.pdf.internal.html.HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "SVGGeometryElement";
    }

    @Override
    public String getBaseName() {
        return "SVGGraphicsElement";
    }

    @Override
    protected void registerMembers(com.aspose.python.pdf.internal.registry.PropertyRegistry registry) {
        // pathLength is defined with flag value 1 and a null final argument, so only a getter is
        // supplied.
        registry.defineProperty("pathLength", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGGeometryElement, com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue get(SVGGeometryElement element) {
                        return getPathLength(element);
                    }
                }, null);
        // Function callbacks receive the whole argument array, and each target method decides
        // which entries it reads.
        registry.defineFunction("getTotalLength",
                new com.aspose.python.pdf.internal.delegates.BinaryCallback<SVGGeometryElement, com.aspose.python.pdf.internal.script.ScriptValue[], com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue invoke(SVGGeometryElement element, com.aspose.python.pdf.internal.script.ScriptValue[] args) {
                        return computeTotalLength(element, args);
                    }
                });
        registry.defineFunction("getPointAtLength",
                new com.aspose.python.pdf.internal.delegates.BinaryCallback<SVGGeometryElement, com.aspose.python.pdf.internal.script.ScriptValue[], com.aspose.python.pdf.internal.script.ScriptValue>() {
                    @Override
                    public com.aspose.python.pdf.internal.script.ScriptValue invoke(SVGGeometryElement element, com.aspose.python.pdf.internal.script.ScriptValue[] args) {
                        return pointAtLength(element, args);
                    }
                });
    }

    private com.aspose.python.pdf.internal.script.ScriptValue getPathLength(SVGGeometryElement element) {
        DOMObject pathLength = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(
                element.getPathLength(),
                com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        com.aspose.python.pdf.internal.script.ScriptValue value = pathLength != null
                ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(pathLength, getContext()).toScriptValue()
                : null;
        return value;
    }

    private com.aspose.python.pdf.internal.script.ScriptValue computeTotalLength(SVGGeometryElement element,
                                                                                 com.aspose.python.pdf.internal.script.ScriptValue[] args) {
        // args is not read, so the total length ignores any arguments the script passes.
        float totalLength = ((element.getTotalLength()));
        // A primitive float is not a DOMObject, so it is boxed and passed to wrapValue instead of
        // going through castAs and ObjectWrapper.
        com.aspose.python.pdf.internal.script.ScriptValue value = wrapValue(com.aspose.python.pdf.internal.helpers.TypeHelper.box(totalLength));
        return value;
    }

    private com.aspose.python.pdf.internal.script.ScriptValue pointAtLength(SVGGeometryElement element,
                                                                            com.aspose.python.pdf.internal.script.ScriptValue[] args) {
        // Only args[0] is read, and it is indexed directly, so a call with no arguments throws
        // ArrayIndexOutOfBoundsException. The value is converted to float through
        // ValueConverter.changeType and unboxed before it reaches getPointAtLength.
        DOMObject point = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(
                element.getPointAtLength(
                        com.aspose.python.pdf.internal.helpers.TypeHelper.unbox(
                                com.aspose.python.pdf.internal.ms.System.ValueConverter.changeType(args[0].unwrap(), com.aspose.python.pdf.internal.helpers.TypeHelper.typeOf(float.class)),
                                float.class)),
                com.aspose.python.pdf.internal.html.dom.DOMObject.class);
        // If the returned point is not narrowed to a DOMObject, the function returns null.
        com.aspose.python.pdf.internal.script.ScriptValue value = point != null
                ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(point, getContext()).toScriptValue()
                : null;
        return value;
    }

}
