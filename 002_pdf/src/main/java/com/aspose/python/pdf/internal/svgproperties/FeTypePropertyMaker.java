package com.aspose.python.pdf.internal.svgproperties;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;

/**
 * The type attribute of a component transfer function: its keywords map to the DOM enumeration codes; an absent or unknown
 * keyword gives "identity".
 */
public class FeTypePropertyMaker extends EnumerationAnimator {
    private static final HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();

    static {
        map.addItem("identity", 1);
        map.addItem("table", 2);
        map.addItem("discrete", 3);
        map.addItem("linear", 4);
        map.addItem("gamma", 5);
    }

    public FeTypePropertyMaker(SVGElement element) {
        super(element, "type", "identity");
    }

    @Override
    protected HashDictionary<String, Integer> getKeywordMap() {
        return map;
    }
}
