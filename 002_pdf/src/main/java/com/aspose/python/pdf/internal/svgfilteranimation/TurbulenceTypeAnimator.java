package com.aspose.python.pdf.internal.svgfilteranimation;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;

/**
 * The type attribute of feTurbulence: its keywords map to the DOM enumeration codes; an absent or unknown
 * keyword gives "turbulence".
 */
public class TurbulenceTypeAnimator extends EnumerationAnimator {
    private static final HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();

    static {
        map.addItem("fractalNoise", 1);
        map.addItem("turbulence", 2);
    }

    public TurbulenceTypeAnimator(SVGElement element) {
        super(element, "type", "turbulence");
    }

    @Override
    protected HashDictionary<String, Integer> getKeywordMap() {
        return map;
    }
}
