package com.aspose.python.pdf.internal.svgattributes;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;

/**
 * The markerUnits attribute of a marker: its keywords map to the DOM enumeration codes; an absent or unknown
 * keyword gives "strokeWidth".
 */
public class EnumAnimator extends EnumerationAnimator {
    private static final HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();

    static {
        map.addItem("userSpaceOnUse", 1);
        map.addItem("strokeWidth", 2);
    }

    public EnumAnimator(SVGElement element) {
        super(element, "markerUnits", "strokeWidth");
    }

    @Override
    protected HashDictionary<String, Integer> getKeywordMap() {
        return map;
    }
}
