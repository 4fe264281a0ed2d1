package com.aspose.python.pdf.internal.svgattributes;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.collections.SVGListBase;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.services.TypeKey;

/**
 * An animator whose value is an SVG list. A changed attribute refills the current base list in
 * place, so list objects handed out earlier see the new items.
 */
public abstract class BaseListAnimator extends BaseAnimator {

    protected BaseListAnimator(SVGElement element, String name, String defaultValue) {
        super(element, name, defaultValue);
    }

    protected BaseListAnimator(SVGElement element, String name, String defaultValue, int units) {
        super(element, name, defaultValue, units);
    }

    /**
     * A new empty list of the animator's type.
     */
    protected abstract SVGListBase createList();

    protected abstract SVGAnimatedValue createAnimatedValue(SVGListBase value, PropertyGetter valueGetter);

    @Override
    protected SVGAnimatedValue createAnimatedValue(Object value, PropertyGetter valueGetter) {
        return createAnimatedValue(value == null ? createList() : (SVGListBase) value, valueGetter);
    }

    @Override
    protected TypeKey getValueKey() {
        return TypeKey.of(createList().getClass());
    }

    @Override
    protected void setBaseValue(Object value) {
        SVGListBase target = (SVGListBase) ((SVGAnimatedValue) getAnimatedValue()).getBaseVal();
        SVGListBase source = (SVGListBase) value;
        target.clear();
        for (Object item : source) {
            target.appendItem(item);
        }
    }
}
