/*
 * Binds a transform-list attribute of an SVG element to an SVGAnimatedTransformList;
 * BaseListAnimator parses the text on demand and refills the same list in place when the text
 * changes.
 */
package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.collections.SVGListBase;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedTransformList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransformList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.svgattributes.BaseListAnimator;

/**
 * An attribute whose value is a SVGTransformList; an absent or invalid attribute gives the default.
 */
public class TransformListAnimator extends BaseListAnimator {
    /**
     * Empty default text and units 0, meaning percentages refer to no direction.
     */
    public TransformListAnimator(SVGElement element, String name) {
        this(element, name, StringHelper.Empty, 0);
    }

    public TransformListAnimator(SVGElement element, String name, int units) {
        this(element, name, StringHelper.Empty, units);
    }

    public TransformListAnimator(SVGElement element, String name, String defaultValue, int units) {
        super(element, name, defaultValue, units);
    }

    /**
     * This empty list serves twice in BaseListAnimator: its class selects the parser, and it
     * stands in as the base value when createAnimatedValue receives null.
     */
    @Override
    protected SVGListBase createList() {
        return new SVGTransformList();
    }

    /**
     * Pairs the list with BaseAnimator's getter, which returns the base value unchanged, so the
     * animated list equals the base list.
     */
    @Override
    protected SVGAnimatedValue createAnimatedValue(SVGListBase value, PropertyGetter valueGetter) {
        return new SVGAnimatedTransformList((SVGTransformList) value, valueGetter);
    }
}
