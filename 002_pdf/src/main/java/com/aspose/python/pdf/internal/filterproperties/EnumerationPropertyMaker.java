package com.aspose.python.pdf.internal.filterproperties;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;

/**
 * The edgeMode attribute of feConvolveMatrix: its keywords map to the DOM enumeration codes; an absent or unknown
 * keyword gives "duplicate".
 */
public class EnumerationPropertyMaker extends EnumerationAnimator {
    private static final HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();

    static {
        map.addItem("duplicate", 1);
        map.addItem("wrap", 2);
        map.addItem("none", 3);
    }

    public EnumerationPropertyMaker(SVGElement element) {
        super(element, "edgeMode", "duplicate");
    }

    @Override
    protected HashDictionary<String, Integer> getKeywordMap() {
        return map;
    }
}
