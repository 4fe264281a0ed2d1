package com.aspose.python.pdf.internal.svgenums;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;

/**
 * The spreadMethod attribute of a gradient: its keywords map to the DOM enumeration codes; an absent or unknown
 * keyword gives "pad".
 */
public class SpreadMethodAnimator extends EnumerationAnimator {
    private static final HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();

    static {
        map.addItem("pad", 1);
        map.addItem("reflect", 2);
        map.addItem("repeat", 3);
    }

    public SpreadMethodAnimator(SVGElement element) {
        super(element, "spreadMethod", "pad");
    }

    @Override
    protected HashDictionary<String, Integer> getKeywordMap() {
        return map;
    }
}
