package com.aspose.python.pdf.internal.svgattributes;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;

/**
 * A units attribute (gradientUnits, patternUnits, maskUnits, filterUnits, clipPathUnits, ...):
 * userSpaceOnUse or objectBoundingBox as the SVGUnitTypes codes; an absent or unknown keyword
 * gives the default.
 */
public class KeywordAnimator extends EnumerationAnimator {
    private static final HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();

    static {
        map.addItem("userSpaceOnUse", 1);
        map.addItem("objectBoundingBox", 2);
    }

    public KeywordAnimator(SVGElement element, String name, String defaultValue) {
        super(element, name, defaultValue);
    }

    @Override
    protected HashDictionary<String, Integer> getKeywordMap() {
        return map;
    }
}
