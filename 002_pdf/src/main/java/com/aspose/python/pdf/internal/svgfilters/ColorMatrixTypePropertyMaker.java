package com.aspose.python.pdf.internal.svgfilters;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;

/**
 * The type attribute of feColorMatrix: its keywords map to the DOM enumeration codes; an absent or unknown
 * keyword gives "matrix".
 */
public class ColorMatrixTypePropertyMaker extends EnumerationAnimator {
    private static final HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();

    static {
        map.addItem("matrix", 1);
        map.addItem("saturate", 2);
        map.addItem("hueRotate", 3);
        map.addItem("luminanceToAlpha", 4);
    }

    public ColorMatrixTypePropertyMaker(SVGElement element) {
        super(element, "type", "matrix");
    }

    @Override
    protected HashDictionary<String, Integer> getKeywordMap() {
        return map;
    }
}
