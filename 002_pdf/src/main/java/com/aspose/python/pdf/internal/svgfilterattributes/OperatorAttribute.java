package com.aspose.python.pdf.internal.svgfilterattributes;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;

/**
 * The operator attribute of feMorphology: its keywords map to the DOM enumeration codes; an absent or unknown
 * keyword gives "erode".
 */
public class OperatorAttribute extends EnumerationAnimator {
    private static final HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();

    static {
        map.addItem("erode", 1);
        map.addItem("dilate", 2);
    }

    public OperatorAttribute(SVGElement element) {
        super(element, "operator", "erode");
    }

    @Override
    protected HashDictionary<String, Integer> getKeywordMap() {
        return map;
    }
}
