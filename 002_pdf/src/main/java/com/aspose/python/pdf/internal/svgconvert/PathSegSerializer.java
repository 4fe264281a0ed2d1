/*
 * Dispatches a generic path segment to the serializer for its concrete kind. The numeric segment
 * type picks a case, the matching toXxx method converts the segment to that concrete type, and the
 * serializer the registry holds for that type produces the text. Codes 1 to 19 follow the SVG 1.1
 * SVGPathSeg type numbering, and any other code yields an empty string. Each of those concrete
 * types needs a serializer registered in SerializerRegistry for this dispatch to produce its text.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegClosePath;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoRel;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.reflection.TypeResolver;
import com.aspose.python.pdf.internal.serialization.SerializationContext;
import com.aspose.python.pdf.internal.serialization.Serializer;
import com.aspose.python.pdf.internal.serialization.SerializerRegistry;

public class PathSegSerializer extends Serializer<SVGPathSeg> {
    @Override
    public String serialize(SVGPathSeg SVGPathSeg, SerializationContext context) {
        // Within each case the conversion call and the resolved registry type must name the same
        // kind as the code. Pairing a code with another kind's toXxx method or registry type would
        // write the segment in the wrong form.
        switch (SVGPathSeg.getPathSegType()) {
            case 1:
                // Code 1 is close-path, which holds no coordinates, so its text comes wholly from
                // the close-path serializer.
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegClosePath.class)).toText(SVGPathSeg.toClosePath());
            case 2:
                // Absolute and relative variants have separate codes and separate registry
                // entries, so codes 2 and 3 each resolve their own type even though the data they
                // hold is alike.
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegMovetoAbs.class)).toText(SVGPathSeg.toMovetoAbs());
            case 3:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegMovetoRel.class)).toText(SVGPathSeg.toMovetoRel());
            case 4:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegLinetoAbs.class)).toText(SVGPathSeg.toLinetoAbs());
            case 5:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegLinetoRel.class)).toText(SVGPathSeg.toLinetoRel());
            case 6:
                // Codes 6 to 9 are the non-smooth cubic and quadratic curves, and each resolves
                // the serializer for its own absolute or relative type.
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegCurvetoCubicAbs.class)).toText(SVGPathSeg.toCurvetoCubicAbs());
            case 7:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegCurvetoCubicRel.class)).toText(SVGPathSeg.toCurvetoCubicRel());
            case 8:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegCurvetoQuadraticAbs.class)).toText(SVGPathSeg.toCurvetoQuadraticAbs());
            case 9:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegCurvetoQuadraticRel.class)).toText(SVGPathSeg.toCurvetoQuadraticRel());
            case 10:
                // Codes 10 and 11 are the elliptical arcs, whose text carries radii, an angle, two
                // flags and an end point.
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegArcAbs.class)).toText(SVGPathSeg.toArcAbs());
            case 11:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegArcRel.class)).toText(SVGPathSeg.toArcRel());
            case 12:
                // Codes 12 to 15 are the horizontal and vertical line-tos, each holding one
                // coordinate; they are numbered after the arcs rather than next to the plain
                // line-tos at 4 and 5.
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegLinetoHorizontalAbs.class)).toText(SVGPathSeg.toLinetoHorizontalAbs());
            case 13:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegLinetoHorizontalRel.class)).toText(SVGPathSeg.toLinetoHorizontalRel());
            case 14:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegLinetoVerticalAbs.class)).toText(SVGPathSeg.toLinetoVerticalAbs());
            case 15:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegLinetoVerticalRel.class)).toText(SVGPathSeg.toLinetoVerticalRel());
            case 16:
                // Codes 16 to 19 are the smooth curves, numbered after the line-tos rather than
                // beside their non-smooth forms at 6 to 9.
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegCurvetoCubicSmoothAbs.class)).toText(SVGPathSeg.toCurvetoCubicSmoothAbs());
            case 17:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegCurvetoCubicSmoothRel.class)).toText(SVGPathSeg.toCurvetoCubicSmoothRel());
            case 18:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegCurvetoQuadraticSmoothAbs.class)).toText(SVGPathSeg.toCurvetoQuadraticSmoothAbs());
            case 19:
                return SerializerRegistry.get(TypeResolver.resolve(SVGPathSegCurvetoQuadraticSmoothRel.class)).toText(SVGPathSeg.toCurvetoQuadraticSmoothRel());
            default:
                // Code 0, which is unknown in the SVG numbering, and any code above 19 land here.
                // They return an empty string rather than throwing, so such a segment adds no
                // text.
                return StringHelper.EMPTY;
        }
    }
}
