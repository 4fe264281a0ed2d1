/*
 * Binds an SVG mpath element for scripts and publishes only its href property. The type is named
 * SVGMPathElement, with SVGElement as the parent name. The getter registered in defineProperties
 * forwards to getHrefValue, and null is passed for the setter.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGMPathElement;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGMPathElementBinding extends DomBinding<SVGMPathElement> {
    public SVGMPathElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getElementName() {
        return "SVGMPathElement";
    }

    @Override
    public String getSuperName() {
        return "SVGElement";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        registry.defineProperty("href", 1, new PropertyGetter<SVGMPathElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGMPathElement obj) {
                return SVGMPathElementBinding.this.getHrefValue(obj);
            }
        }, null);
    }

    private ScriptValue getHrefValue(SVGMPathElement obj) {
        // href is cast to DOMObject; a null result gives a null ScriptValue, and anything else is
        // wrapped with this binding's HtmlContext.
        DOMObject wrapper = TypeHelper.cast(obj.getHref(), DOMObject.class);
        return (wrapper != null) ? ObjectWrapper.create(wrapper, getContext()).toScriptValue() : null;
    }
}
