package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.collections.SVGListBase;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.svgattributes.BaseListAnimator;

public class PathSegListAnimator extends BaseListAnimator {

    /**
     * Initializes a new instance of the <see cref="PathSegListAnimator"/> class.
     * @param element The element.
     * @param name The name.
     */
    public PathSegListAnimator(SVGElement element, String name) {
        this(element, name, StringHelper.Empty, 0);
    }

    /**
     * Initializes a new instance of the <see cref="PathSegListAnimator"/> class.
     * @param element The element.
     * @param name The name.
     * @param units The units.
     */
    public PathSegListAnimator(SVGElement element, String name, int units) {
        this(element, name, StringHelper.Empty, units);
    }

    /**
     * Initializes a new instance of the <see cref="PathSegListAnimator"/> class.
     * @param element The element.
     * @param name The name.
     * @param defaultValue The default values.
     */
    public PathSegListAnimator(SVGElement element, String name, String defaultValue) {
        this(element, name, defaultValue, 0);
    }

    /**
     * Initializes a new instance of the <see cref="PathSegListAnimator"/> class.
     * @param element The element.
     * @param name The name.
     * @param defaultValue The default values.
     * @param units The units.
     */
    public PathSegListAnimator(SVGElement element, String name, String defaultValue, int units) {
        super(element, name, defaultValue, units);
    }

    protected SVGPathSegList createPathSegList(){
        return new SVGPathSegList();
    }

    protected SVGAnimatedPathSegList createAnimatedPathSegList(SVGPathSegList segList, PropertyGetter<SVGPathSegList, SVGPathSegList> valueGetter){
        return new SVGAnimatedPathSegList(segList, valueGetter);
    }

    @Override
    protected SVGAnimatedValue createAnimatedValue(SVGListBase value, PropertyGetter valueGetter) {
        return createAnimatedPathSegList((SVGPathSegList) value, valueGetter);
    }

    @Override
    protected SVGListBase createList() {
        return createPathSegList();
    }
}
