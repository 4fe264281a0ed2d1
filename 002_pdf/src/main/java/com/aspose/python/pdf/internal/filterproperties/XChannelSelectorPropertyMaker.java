package com.aspose.python.pdf.internal.filterproperties;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;

/**
 * The xChannelSelector attribute of feDisplacementMap: its keywords map to the DOM enumeration codes; an absent or unknown
 * keyword gives "A".
 */
public class XChannelSelectorPropertyMaker extends EnumerationAnimator {
    private static final HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();

    static {
        map.addItem("R", 1);
        map.addItem("G", 2);
        map.addItem("B", 3);
        map.addItem("A", 4);
    }

    public XChannelSelectorPropertyMaker(SVGElement element) {
        super(element, "xChannelSelector", "A");
    }

    @Override
    protected HashDictionary<String, Integer> getKeywordMap() {
        return map;
    }
}
