package com.aspose.python.pdf.internal.svgfilters;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;

/**
 * The mode attribute of feBlend: its keywords map to the DOM enumeration codes; an absent or unknown
 * keyword gives "normal".
 */
public class BlendModePropertyMaker extends EnumerationAnimator {
    private static final HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();

    static {
        map.addItem("normal", 1);
        map.addItem("multiply", 2);
        map.addItem("screen", 3);
        map.addItem("darken", 4);
        map.addItem("lighten", 5);
    }

    public BlendModePropertyMaker(SVGElement element) {
        super(element, "mode", "normal");
    }

    @Override
    protected HashDictionary<String, Integer> getKeywordMap() {
        return map;
    }
}
