/*
 * Keeps two animated integers in step with the element's order attribute. The attribute is parsed
 * again only when its text changes. getX and getY each call update first, so reading either one
 * refreshes both. The first update creates the pair and later ones only reset their base values,
 * so objects already handed out follow the new text. Both integers use a getter that returns its
 * argument unchanged.
 */
package com.aspose.python.pdf.internal.filterproperties;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedInteger;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The order attribute of feConvolveMatrix: one integer sets both orderX and orderY, two set them
 * apart; absent or invalid text gives 3.
 */
public class IntegerPairPropertyMaker {
    private static final PropertyGetter<Integer, Integer> Identity = new PropertyGetter<Integer, Integer>() {
        public Integer get(Integer argument) {
            return argument;
        }
    };

    private final SVGElement element;
    private SVGAnimatedInteger x;
    private SVGAnimatedInteger y;
    private String parsedText;

    public IntegerPairPropertyMaker(SVGElement element) {
        this.element = element;
    }

    public SVGAnimatedInteger getX() {
        update();
        return x;
    }

    public SVGAnimatedInteger getY() {
        update();
        return y;
    }

    private void update() {
        String text = element.hasAttribute("order") ? element.getAttribute("order") : null;
        // The x null check makes the first call always build the pair, even when an absent
        // attribute (null) equals the initial null parsedText.
        if (x != null && StringHelper.equals(parsedText, text))
            return;
        parsedText = text;
        int[] values = parse(text);
        if (values == null)
            values = new int[]{3, 3};
        if (x == null) {
            x = new SVGAnimatedInteger(values[0], Identity);
            y = new SVGAnimatedInteger(values[1], Identity);
        } else {
            x.setBaseVal(values[0]);
            y.setBaseVal(values[1]);
        }
    }

    private static int[] parse(String text) {
        if (text == null)
            return null;
        // Trimming then splitting on runs of whitespace or commas gives "4" -> {4, 4} and "3, 5"
        // -> {3, 5}. Three numbers such as "1 2 3", or a part that is not an integer, give null,
        // which update turns into 3 and 3.
        String[] parts = text.trim().split("[\\s,]+");
        try {
            // Blank text splits into one empty part, which must not reach parseInt as a number.
            if (parts.length == 1 && parts[0].length() > 0) {
                int value = Integer.parseInt(parts[0]);
                return new int[]{value, value};
            }
            if (parts.length == 2)
                return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }
}
