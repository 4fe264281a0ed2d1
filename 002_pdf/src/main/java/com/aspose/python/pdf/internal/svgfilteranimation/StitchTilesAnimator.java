package com.aspose.python.pdf.internal.svgfilteranimation;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;

/**
 * The stitchTiles attribute of feTurbulence: its keywords map to the DOM enumeration codes; an absent or unknown
 * keyword gives "noStitch".
 */
public class StitchTilesAnimator extends EnumerationAnimator {
    private static final HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();

    static {
        map.addItem("stitch", 1);
        map.addItem("noStitch", 2);
    }

    public StitchTilesAnimator(SVGElement element) {
        super(element, "stitchTiles", "noStitch");
    }

    @Override
    protected HashDictionary<String, Integer> getKeywordMap() {
        return map;
    }
}
