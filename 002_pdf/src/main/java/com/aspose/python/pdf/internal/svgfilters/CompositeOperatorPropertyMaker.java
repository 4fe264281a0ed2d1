package com.aspose.python.pdf.internal.svgfilters;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;

/**
 * The operator attribute of feComposite: its keywords map to the DOM enumeration codes; an absent or unknown
 * keyword gives "over".
 */
public class CompositeOperatorPropertyMaker extends EnumerationAnimator {
    private static final HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();

    static {
        map.addItem("over", 1);
        map.addItem("in", 2);
        map.addItem("out", 3);
        map.addItem("atop", 4);
        map.addItem("xor", 5);
        map.addItem("arithmetic", 6);
    }

    public CompositeOperatorPropertyMaker(SVGElement element) {
        super(element, "operator", "over");
    }

    @Override
    protected HashDictionary<String, Integer> getKeywordMap() {
        return map;
    }
}
