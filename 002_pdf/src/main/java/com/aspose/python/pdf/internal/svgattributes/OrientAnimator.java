/*
 * Keeps a marker's orient attribute as a live pair of DOM values. getAnimatedValue re-parses only
 * when the attribute text differs from the text parsed last time, then writes the results into the
 * pair built on the first call.
 */
package com.aspose.python.pdf.internal.svgattributes;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.IBrowsingContext;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAngle;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedAngle;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.services.ParserService;
import com.aspose.python.pdf.internal.services.TypeKey;
import com.aspose.python.pdf.internal.units.LengthPair;

/**
 * The orient attribute of a marker. Its value is the pair (orientType, orientAngle): "auto"
 * gives the type SVG_MARKER_ORIENT_AUTO (1) and a zero angle, an angle gives
 * SVG_MARKER_ORIENT_ANGLE (2) and that angle; absent or invalid text counts as the angle 0.
 */
public class OrientAnimator {
    /**
     * Returns its argument, so each animated value equals its base value.
     */
    private static final PropertyGetter Identity = new PropertyGetter() {
        public Object get(Object argument) {
            return argument;
        }
    };

    private final SVGElement element;
    private LengthPair<SVGAnimatedEnumeration, SVGAnimatedAngle> value;
    /**
     * Text behind the current pair, compared on every call to skip re-parsing.
     */
    private String parsedText;

    public OrientAnimator(SVGElement element) {
        this.element = element;
    }

    public LengthPair<SVGAnimatedEnumeration, SVGAnimatedAngle> getAnimatedValue() {
        String text = element.hasAttribute("orient") ? element.getAttribute("orient") : null;
        // The null check on value forces a parse on the first call even when the attribute is
        // absent.
        if (value != null && StringHelper.equals(parsedText, text))
            return value;
        parsedText = text;
        IBrowsingContext context = element.nodeDocument.getBrowsingContext();
        int type = 2;
        SVGAngle angle;
        // Both keywords are matched after trimming, so " auto " also gives type 1;
        // auto-start-reverse gets the same result as auto.
        if (text != null && ("auto".equals(text.trim()) || "auto-start-reverse".equals(text.trim()))) {
            type = 1;
            angle = new SVGAngle(context, 0, SVGAngle.SVG_ANGLETYPE_UNSPECIFIED);
        } else {
            // An absent attribute parses as "0"; text the SVGAngle parser rejects with a runtime
            // exception falls back to an unspecified angle of 0 while keeping type 2.
            try {
                angle = (SVGAngle) context.getService(ParserService.class).getParser(TypeKey.of(SVGAngle.class)).parse(context, text == null ? "0" : text);
            } catch (RuntimeException e) {
                angle = new SVGAngle(context, 0, SVGAngle.SVG_ANGLETYPE_UNSPECIFIED);
            }
        }
        // Later calls set base values on the existing enumeration and angle instead of building a
        // new pair, so references handed out earlier follow attribute changes.
        if (value == null) {
            value = new LengthPair<SVGAnimatedEnumeration, SVGAnimatedAngle>(new SVGAnimatedEnumeration(type, Identity), new SVGAnimatedAngle(angle, Identity));
        } else {
            value.getFirst().setBaseVal(type);
            value.getSecond().setBaseVal(angle);
        }
        return value;
    }
}
