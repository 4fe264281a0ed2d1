/*
 * Turns SVG filter primitive elements into filter effect objects. createFilterPrimitive reads the
 * primitive's computed style once and works out the color-interpolation-filters flag from it. It
 * then tests the element against one primitive type after another and builds the matching effect
 * from the animated values of its attributes. Private helpers turn the DOM's integer enumerations
 * into operator, sampler and channel objects, reshape flat number lists into matrices, and walk
 * child nodes to collect merge inputs, transfer functions and light sources. Every method is
 * static, so nothing is shared between calls.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.compositing.ArithmeticOperator;
import com.aspose.python.pdf.internal.compositing.DarkenOperator;
import com.aspose.python.pdf.internal.compositing.LightenOperator;
import com.aspose.python.pdf.internal.compositing.MultiplyOperator;
import com.aspose.python.pdf.internal.compositing.ScreenOperator;
import com.aspose.python.pdf.internal.compositing.SourceAtopOperator;
import com.aspose.python.pdf.internal.compositing.SourceInOperator;
import com.aspose.python.pdf.internal.compositing.SourceOutOperator;
import com.aspose.python.pdf.internal.compositing.SourceOverOperator;
import com.aspose.python.pdf.internal.compositing.XorOperator;
import com.aspose.python.pdf.internal.cssvalues.CSSColorValue;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywords;
import com.aspose.python.pdf.internal.html.dom.svg.SVGComponentTransferFunctionElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGFilterElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumberList;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEBlendElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEColorMatrixElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEComponentTransferElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFECompositeElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEConvolveMatrixElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEDiffuseLightingElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEDisplacementMapElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEDropShadowElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFloodElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFuncAElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFuncBElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFuncGElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFuncRElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEGaussianBlurElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEImageElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEMergeElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEMergeNodeElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEMorphologyElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEOffsetElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFESpecularLightingElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFETileElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFETurbulenceElement;
import com.aspose.python.pdf.internal.html.dom.types.SVGElementTypes;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

/**
 * Creates filter effects from SVG filter primitive elements.
 */
public class SvgFilterBuilder {
    /**
     * True only when the computed color-interpolation-filters value equals the linearRGB keyword;
     * any other value gives false. createFilterPrimitive passes the result unchanged as the last
     * argument of every effect it builds.
     */
    private static boolean isLinearRgbInterpolation(ICSSStyleDeclaration computedStyle) {
        return computedStyle.getPropertyCSSValue("color-interpolation-filters").equals(CSSKeywords.LINEAR_RGB);
    }

    /**
     * Gives back the first light source that LightSourceFactory makes from the primitive's
     * children, taken in document order, or null when no child yields one. Children after the
     * first match are never examined. The lighting-color is converted once before the loop and
     * handed to every attempt together with the primitive units and bounds.
     */
    private static LightSource findLightSource(SVGElement primitive, ICSSStyleDeclaration computedStyle,
                                               int primitiveUnits, RectangleF bounds) {
        // The cast assumes the computed lighting-color is a CSSColorValue; any other value type
        // raises a ClassCastException here, before any child is looked at.
        CSSColorValue color = (CSSColorValue) computedStyle.getPropertyCSSValue("lighting-color");
        Color2 colorValue = color.getRGBColorValue().toNative().toDrawingColor();
        Iterator iterator = primitive.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                // Each child node is offered to the factory in turn, after a tryCast to
                // SVGElement; the null check below decides whether the search stops or goes on.
                SVGElement lightElement = TypeHelper.tryCast((Node) iterator.next(), SVGElement.class);
                LightSource lightSource = LightSourceFactory.create(lightElement,
                                                            colorValue.toDrawingColor(),
                                                            primitiveUnits,
                                                            bounds.toRectangle());
                if (lightSource != null) {
                    return lightSource;
                }
            }
        } finally {
            // Disposing in finally releases a disposable iterator on every exit path: a normal end
            // of the loop, the early return of a found light, or an exception from the factory.
            if (TypeHelper.isInstanceOfType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // Reached when no child produced a light source; the lighting branches of
        // createFilterPrimitive pass this null straight to their effect constructors.
        return null;
    }

    /**
     * Builds the effect for one primitive, or returns null when primitive is null or matches none
     * of the type checks. rc supplies the view that computes the style. filter is read only by the
     * two lighting branches, for its primitiveUnits. context is read only by the lighting and
     * image branches. Every attribute is taken from animVal, so animated values drive the effect,
     * and the in and result names are passed through as plain strings.
     */
    public static FilterEffect createFilterPrimitive(SVGFilterElement filter, SVGElement primitive, EffectContext context, RenderContext2 rc) {
        if (primitive == null) {
            return null;
        }

        // The style is computed before the type dispatch because every branch needs the
        // interpolation flag, and the flood, drop-shadow and lighting branches also read
        // properties from it.
        ICSSStyleDeclaration computedStyle = rc.getView().getComputedStyle(primitive);
        boolean linearRgbInterpolation = isLinearRgbInterpolation(computedStyle);
        // Each branch returns at once, so at most one effect is created per call.
        if (SVGElementTypes.FE_GAUSSIAN_BLUR.matches(primitive)) {
            SVGFEGaussianBlurElement blurElement = (SVGFEGaussianBlurElement) primitive;
            // Horizontal and vertical standard deviations are passed separately as floats; the
            // element's own values are used as they are.
            return new GaussianBlur(blurElement.getIn1().getAnimVal(), blurElement.getResult().getAnimVal(),
                                           blurElement.getStdDeviationX().getAnimVal().floatValue(), blurElement.getStdDeviationY().getAnimVal().floatValue(),
                                           linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_COLOR_MATRIX.matches(primitive)) {
            SVGFEColorMatrixElement matrixElement = (SVGFEColorMatrixElement) primitive;
            // The integer type enumeration is handed to createColorMatrix, which throws
            // ArgumentOutOfRangeException3 for any value outside 1 to 4. This means a bad type
            // fails here instead of producing an effect.
            return new ColorMatrixEffect(matrixElement.getIn1().getAnimVal(),
                                            matrixElement.getResult().getAnimVal(),
                                            createColorMatrix(matrixElement, matrixElement.getType().getAnimVal().intValue()),
                                            linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_COMPOSITE.matches(primitive)) {
            SVGFECompositeElement compositeElement = (SVGFECompositeElement) primitive;
            // Takes two inputs, in and in2. The operator comes from createCompositeOperator, which
            // reads the k1 to k4 coefficients only for the arithmetic case.
            return new CompositeEffect(compositeElement.getIn1().getAnimVal(),
                                          compositeElement.getIn2().getAnimVal(),
                                          compositeElement.getResult().getAnimVal(),
                                          createCompositeOperator(compositeElement),
                                          linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_OFFSET.matches(primitive)) {
            SVGFEOffsetElement offsetElement = (SVGFEOffsetElement) primitive;
            return new OffsetEffect(offsetElement.getIn1().getAnimVal(),
                                        offsetElement.getResult().getAnimVal(),
                                        offsetElement.getDx().getAnimVal().floatValue(), offsetElement.getDy().getAnimVal().floatValue(),
                                        linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_MERGE.matches(primitive)) {
            SVGFEMergeElement mergeElement = (SVGFEMergeElement) primitive;
            // A merge has no in attribute of its own. Its inputs are the in values of its
            // feMergeNode children, in document order, and an element with no such children gives
            // an empty list.
            return new SvgSequenceRenderer(mergeElement.getResult().getAnimVal(),
                                                     getMergeInputs(mergeElement),
                                                     linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_COMPONENT_TRANSFER.matches(primitive)) {
            SVGFEComponentTransferElement transfer = (SVGFEComponentTransferElement) primitive;
            TransferFunction redTransfer = null;
            TransferFunction greenTransfer = null;
            TransferFunction blueTransfer = null;
            TransferFunction alphaTransfer = null;
            // The four functions travel in one-element arrays so that fillTransferFunctions can
            // replace them, since Java has no out parameters. The null starting values never
            // survive, because the helper writes an IdentityTransferFunction into every slot
            // before reading any child.
            TransferFunction[] redTransfer1 = {redTransfer};
            TransferFunction[] greenTransfer1 = {greenTransfer};
            TransferFunction[] blueTransfer1 = {blueTransfer};
            TransferFunction[] alphaTransfer1 = {alphaTransfer};
            fillTransferFunctions(transfer, redTransfer1, greenTransfer1, blueTransfer1, alphaTransfer1);
            // Unwraps the four values the helper stored, one per channel, in red, green, blue,
            // alpha order.
            TransferFunction redTransfer2 = redTransfer1[0];
            TransferFunction greenTransfer2 = greenTransfer1[0];
            TransferFunction blueTransfer2 = blueTransfer1[0];
            TransferFunction alphaTransfer2 = alphaTransfer1[0];
            return new ComponentTransferEffect(transfer.getIn1().getAnimVal(),
                                             transfer.getResult().getAnimVal(),
                                             redTransfer2,
                                             greenTransfer2,
                                             blueTransfer2,
                                             alphaTransfer2,
                                             linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_TURBULENCE.matches(primitive)) {
            SVGFETurbulenceElement turbulence = (SVGFETurbulenceElement) primitive;
            // Turbulence takes no input image. Both boolean arguments are true only when their
            // enumeration equals 1, so any other value, including 0 for an unset enumeration,
            // gives false. The seed is converted to an int through TypeHelper.castToInt32.
            return new PerlinTurbulenceFilter(turbulence.getResult().getAnimVal(),
                                                       turbulence.getBaseFrequencyX().getAnimVal().floatValue(), turbulence.getBaseFrequencyY().getAnimVal().floatValue(),
                                                       turbulence.getNumOctaves().getAnimVal().intValue(),
                                                       turbulence.getType().getAnimVal().intValue() == 1,
                                                       turbulence.getStitchTiles().getAnimVal().intValue() == 1,
                                                       TypeHelper.castToInt32(turbulence.getSeed().getAnimVal(), 13),
                                                       linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_TILE.matches(primitive)) {
            SVGFETileElement tileElement = (SVGFETileElement) primitive;
            // Only the input and result names are passed; nothing about the tile region is read
            // here.
            return new TileEffect(tileElement.getIn1().getAnimVal(),
                                      tileElement.getResult().getAnimVal(),
                                      linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_MORPHOLOGY.matches(primitive)) {
            SVGFEMorphologyElement morphologyElement = (SVGFEMorphologyElement) primitive;
            // Both radii are converted to ints. The boolean argument is true only for operator
            // value 2, so value 1 and any other value give false.
            return new MorphologyEffect(morphologyElement.getIn1().getAnimVal(),
                                            morphologyElement.getResult().getAnimVal(),
                                            TypeHelper.castToInt32(morphologyElement.getRadiusX().getAnimVal(), 13),
                                            TypeHelper.castToInt32(morphologyElement.getRadiusY().getAnimVal(), 13),
                                            morphologyElement.getOperator().getAnimVal().intValue() == 2,
                                            linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_DISPLACEMENT_MAP.matches(primitive)) {
            SVGFEDisplacementMapElement displacementMapElement = (SVGFEDisplacementMapElement) primitive;
            // The channel selectors go through mapChannelSelector, which shifts them to a
            // zero-based range and throws for values outside 1 to 4. The scale is converted to an
            // int before the effect is created.
            return new DisplacementMapEffect(displacementMapElement.getIn1().getAnimVal(),
                                                   displacementMapElement.getIn2().getAnimVal(),
                                                   displacementMapElement.getResult().getAnimVal(),
                                                   mapChannelSelector(displacementMapElement.getXChannelSelector().getAnimVal().intValue()),
                                                   mapChannelSelector(displacementMapElement.getYChannelSelector().getAnimVal().intValue()),
                                                   TypeHelper.castToInt32(displacementMapElement.getScale().getAnimVal(), 13),
                                                   linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_BLEND.matches(primitive)) {
            SVGFEBlendElement blend = (SVGFEBlendElement) primitive;
            // The mode is mapped by createBlendMode, which throws ArgumentOutOfRangeException3 for
            // any mode outside 1 to 5.
            return new BlendEffect(blend.getIn1().getAnimVal(),
                                            blend.getIn2().getAnimVal(),
                                            blend.getResult().getAnimVal(),
                                            createBlendMode(blend),
                                            linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_DROP_SHADOW.matches(primitive)) {
            SVGFEDropShadowElement dropShadowElement = (SVGFEDropShadowElement) primitive;
            // Blur deviations and offsets come from the element's attributes. The shadow's color
            // and opacity come from the computed flood-color and flood-opacity properties instead,
            // so a stylesheet can change them without touching the element.
            return new DropShadowEffect(dropShadowElement.getIn1().getAnimVal(),
                                              dropShadowElement.getResult().getAnimVal(),
                                              dropShadowElement.getStdDeviationX().getAnimVal().floatValue(),
                                              dropShadowElement.getStdDeviationY().getAnimVal().floatValue(),
                                              dropShadowElement.getDx().getAnimVal().floatValue(), dropShadowElement.getDy().getAnimVal().floatValue(),
                                              ((CSSColorValue) computedStyle.getPropertyCSSValue("flood-color"))
                                                      .getRGBColorValue().toNative().toDrawingColor(),
                                              ((CSSPrimitiveValue) computedStyle.getPropertyCSSValue("flood-opacity")).getFloatValue(1),
                                              linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_FLOOD.matches(primitive)) {
            SVGFEFloodElement floodElement = (SVGFEFloodElement) primitive;
            // A flood has no input image; its color and opacity are read from the computed style
            // in the same way as in the drop-shadow branch.
            return new FloodEffect(floodElement.getResult().getAnimVal(),
                                       ((CSSColorValue) computedStyle.getPropertyCSSValue("flood-color")).getRGBColorValue()
                                               .toNative().toDrawingColor(),
                                       ((CSSPrimitiveValue) computedStyle.getPropertyCSSValue("flood-opacity")).getFloatValue(1),
                                       linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_CONVOLVE_MATRIX.matches(primitive)) {
            SVGFEConvolveMatrixElement element = (SVGFEConvolveMatrixElement) primitive;
            // getKernelMatrix throws if the kernel length does not equal orderX times orderY.
            // getTargetX and getTargetY fall back to the kernel centre when the declared target is
            // out of range. Divisor and bias are passed as read, and getEdgeModeFunction picks the
            // sampler.
            return new ConvolutionFilter(element.getIn1().getAnimVal(),
                                              element.getResult().getAnimVal(),
                                              element.getPreserveAlpha().getAnimVal(),
                                              getKernelMatrix(element),
                                              element.getOrderX().getAnimVal().intValue(), element.getOrderY().getAnimVal().intValue(),
                                              getTargetX(element), getTargetY(element),
                                              element.getDivisor().getAnimVal().floatValue(),
                                              element.getBias().getAnimVal().floatValue(),
                                              getEdgeModeFunction(element),
                                              linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_DIFFUSE_LIGHTING.matches(primitive)) {
            SVGFEDiffuseLightingElement lighting = (SVGFEDiffuseLightingElement) primitive;
            // The bounds of the context element are computed afresh on each call and converted to
            // a float rectangle for findLightSource. The light argument may be null when the
            // element has no recognised light child.
            return new TilingFill(lighting.getIn1().getAnimVal(),
                                      lighting.getResult().getAnimVal(),
                                      findLightSource(lighting,
                                                             computedStyle,
                                                             filter.getPrimitiveUnits().getAnimVal().intValue(),
                                                             context.getBoundsCalculator().calculateBounds(context.getElement()).toRectF()),
                                      lighting.getDiffuseConstant().getAnimVal().floatValue(),
                                      lighting.getSurfaceScale().getAnimVal().floatValue(),
                                      lighting.getKernelUnitLengthX().getAnimVal().floatValue(), lighting.getKernelUnitLengthY().getAnimVal().floatValue(),
                                      linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_SPECULAR_LIGHTING.matches(primitive)) {
            SVGFESpecularLightingElement lighting = (SVGFESpecularLightingElement) primitive;
            // Built like the diffuse branch, but it also passes the specular exponent, with the
            // specular constant taking the place of the diffuse constant.
            return new LightingEffect(lighting.getIn1().getAnimVal(),
                                          lighting.getResult().getAnimVal(),
                                          findLightSource(lighting,
                                                                 computedStyle,
                                                                 filter.getPrimitiveUnits().getAnimVal().intValue(),
                                                                 context.getBoundsCalculator().calculateBounds(context.getElement()).toRectF()),
                                          lighting.getSpecularConstant().getAnimVal().floatValue(),
                                          lighting.getSpecularExponent().getAnimVal().floatValue(),
                                          lighting.getSurfaceScale().getAnimVal().floatValue(),
                                          lighting.getKernelUnitLengthX().getAnimVal().floatValue(), lighting.getKernelUnitLengthY().getAnimVal().floatValue(),
                                          linearRgbInterpolation);
        }

        if (SVGElementTypes.FE_IMAGE.matches(primitive)) {
            SVGFEImageElement image = (SVGFEImageElement) primitive;
            // An image primitive has no input. The context element is passed along with the href
            // and preserveAspectRatio values.
            return new SvgImageRenderer(image.getResult().getAnimVal(),
                                               context.getElement(),
                                               image.getHref().getAnimVal(),
                                               image.getPreserveAspectRatio().getAnimVal(),
                                               linearRgbInterpolation);
        }

        // An element of any type not tested above gives null, the same result as a null primitive.
        return null;
    }

    /**
     * Reshapes the flat kernelMatrix list into orderY rows of orderX columns, filled row by row.
     * For example, orderX 3 and orderY 2 with numbers a b c d e f give rows {a b c} and {d e f}.
     */
    private static float[][] getKernelMatrix(SVGFEConvolveMatrixElement element) {
        SVGNumberList kernel = element.getKernelMatrix().getAnimVal();
        int orderX = element.getOrderX().getAnimVal().intValue();
        int orderY = element.getOrderY().getAnimVal().intValue();
        // The product is formed in long so that very large orders cannot overflow and slip past
        // the size check. Zero or negative orders, and any mismatch such as a 3x3 order with 8
        // numbers, throw ArgumentOutOfRangeException3 before any array is allocated.
        if (orderX <= 0 || orderY <= 0 || (long) orderX * (long) orderY != (long) kernel.getLength()) {
            throw new ArgumentOutOfRangeException3(
                    StringHelper.format("Kernel matrix size does not match order: {0}x{1} is declared ", new Object[]{orderX, orderY}));
        }

        float[][] result = new float[orderY][];
        int index = 0;
        for (int i = 0; i < result.length; i++) {
            result[i] = new float[orderX];
            for (int j = 0; j < result[i].length; j++) {
                // index keeps counting across rows, so row i, column j reads list item i times
                // orderX plus j.
                result[i][j] = kernel.get_Item(TypeHelper.castToUInt32(index++, 9)).getValue();
            }
        }

        return result;
    }

    /**
     * Uses the declared targetX only when it is greater than zero and less than orderX. Otherwise
     * it returns the floor of half of orderX, so orderX 3 with targetX 5 gives floor(1.5), which
     * is 1.
     */
    private static int getTargetX(SVGFEConvolveMatrixElement element) {
        return element.getTargetX().getAnimVal() > 0 && element.getTargetX().getAnimVal() < element.getOrderX().getAnimVal() ?
                element.getTargetX().getAnimVal().intValue() :
                TypeHelper.castToInt32(MathHelper.floor(element.getOrderX().getAnimVal() / 2.0f), 14);
    }

    /**
     * Collects the in value of each feMergeNode child in document order. Other children are
     * skipped, duplicates are kept, and the result is empty when no such child exists.
     */
    private static GenericList<String> getMergeInputs(SVGFEMergeElement element) {
        GenericList<String> result = new GenericList<>();
        Iterator iterator = element.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                SVGFEMergeNodeElement mergeNode = TypeHelper.tryCast((Node) iterator.next(), SVGFEMergeNodeElement.class);
                if (mergeNode != null) {
                    result.addItem(mergeNode.getIn1().getAnimVal());
                }
            }
        } finally {
            // The iterator is disposed in finally when it is disposable, so it is released even if
            // reading a child fails.
            if (TypeHelper.isInstanceOfType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Fills each of the four one-element arrays with a transfer function: a default first, then
     * the function built from a matching feFuncR, feFuncG, feFuncB or feFuncA child. When a
     * channel has several such children, the last one in document order wins.
     */
    private static void fillTransferFunctions(SVGFEComponentTransferElement transfer,
                                              TransferFunction[] redTransfer, TransferFunction[] greenTransfer, TransferFunction[] blueTransfer,
                                              TransferFunction[] alphaTransfer) {
        // The defaults are written before the loop so that a channel with no function child keeps
        // an IdentityTransferFunction and the caller never sees the null it passed in.
        redTransfer[0] = new IdentityTransferFunction();
        greenTransfer[0] = new IdentityTransferFunction();
        blueTransfer[0] = new IdentityTransferFunction();
        alphaTransfer[0] = new IdentityTransferFunction();

        Iterator iterator = transfer.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                Node comp = (Node) iterator.next();
                // The else-if chain means each child updates at most one channel, and children of
                // any other type fall through untouched.
                if (TypeHelper.isInstanceOfType(comp, SVGFEFuncRElement.class)) {
                    redTransfer[0] = TransferFunctionFactory.create((SVGComponentTransferFunctionElement) comp);
                } else {
                    if (TypeHelper.isInstanceOfType(comp, SVGFEFuncGElement.class)) {
                        greenTransfer[0] = TransferFunctionFactory.create((SVGComponentTransferFunctionElement) comp);
                    } else {
                        if (TypeHelper.isInstanceOfType(comp, SVGFEFuncBElement.class)) {
                            blueTransfer[0] = TransferFunctionFactory.create((SVGComponentTransferFunctionElement) comp);
                        } else {
                            if (TypeHelper.isInstanceOfType(comp, SVGFEFuncAElement.class)) {
                                alphaTransfer[0] = TransferFunctionFactory.create((SVGComponentTransferFunctionElement) comp);
                            }
                        }
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstanceOfType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Applies the same rule on the vertical axis. For example, orderY 4 with targetY -1 falls back
     * to floor(4 / 2), which is 2.
     */
    private static int getTargetY(SVGFEConvolveMatrixElement element) {
        return element.getTargetY().getAnimVal() > 0 && element.getTargetY().getAnimVal() < element.getOrderY().getAnimVal() ?
                element.getTargetY().getAnimVal().intValue() :
                TypeHelper.castToInt32(MathHelper.floor(element.getOrderY().getAnimVal() / 2.0f), 14);
    }

    /**
     * Edge mode 1 gives NearestSampler, 2 gives WrappingPixelReader and 3 gives
     * DefaultPixelConverter. Any other value, including 0, throws ArgumentException2, a different
     * exception type from the other enumeration helpers here.
     */
    private static PixelConverter getEdgeModeFunction(SVGFEConvolveMatrixElement element) {
        switch (element.getEdgeMode().getAnimVal().intValue()) {
            case 1:
                return new NearestSampler();
            case 2:
                return new WrappingPixelReader();
            case 3:
                return new DefaultPixelConverter();
            default:
                throw new ArgumentException2(
                        StringHelper.format("Unknown type of edgeMode : {0} is declared ", new Object[]{element.getEdgeMode().getAnimVal()}));
        }
    }

    /**
     * Operators 1 to 5 map to the fixed Porter-Duff style operators named below, and 6 builds an
     * ArithmeticOperator. Any other value throws ArgumentOutOfRangeException3 with the declared
     * value in its message.
     */
    private static com.aspose.python.pdf.internal.compositing.CompositeOperator createCompositeOperator(SVGFECompositeElement composite) {
        switch (composite.getOperator().getAnimVal().intValue()) {
            case 1:
                return new SourceOverOperator();
            case 2:
                return new SourceInOperator();
            case 3:
                return new SourceOutOperator();
            case 4:
                return new SourceAtopOperator();
            case 5:
                return new XorOperator();
            case 6:
                // The four coefficients are read only in this case and are passed in k1, k2, k3,
                // k4 order.
                return new ArithmeticOperator(composite.getK1().getAnimVal(),
                                                        composite.getK2().getAnimVal(),
                                                        composite.getK3().getAnimVal(),
                                                        composite.getK4().getAnimVal());
            default:
                throw new ArgumentOutOfRangeException3(
                        StringHelper.format("Unknown type of operator: {0} is declared ", new Object[]{composite.getOperator().getAnimVal()}));
        }
    }

    /**
     * Mode 1 reuses SourceOverOperator, so a normal blend composites exactly like an over
     * composite. Modes 2 to 5 give the multiply, screen, darken and lighten operators, and any
     * other value throws.
     */
    private static com.aspose.python.pdf.internal.compositing.CompositeOperator createBlendMode(SVGFEBlendElement blend) {
        switch (blend.getMode().getAnimVal().intValue()) {
            case 1:
                return new SourceOverOperator();
            case 2:
                return new MultiplyOperator();
            case 3:
                return new ScreenOperator();
            case 4:
                return new DarkenOperator();
            case 5:
                return new LightenOperator();
            default:
                throw new ArgumentOutOfRangeException3(
                        StringHelper.format("Unknown type of operator: {0} is declared ", new Object[]{blend.getMode().getAnimVal()}));
        }
    }

    /**
     * Shifts the DOM's one-based channel enumeration to zero-based indices, so 1 gives 0 and 4
     * gives 3. 0 and anything above 4 throw ArgumentOutOfRangeException3.
     */
    private static int mapChannelSelector(int unmappedSelector) {
        switch (unmappedSelector) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                throw new ArgumentOutOfRangeException3(
                        StringHelper.format("Unknown type of ChannelSelector: {0} is declared ", new Object[]{unmappedSelector}));
        }
    }

    /**
     * Builds the color matrix for a color-matrix element from its type enumeration. Type 1
     * reshapes the values list, types 2 and 3 derive a 5x5 matrix from the first value, and type 4
     * returns a fixed matrix. Any other type throws. The method is public, and
     * createFilterPrimitive calls it with the element's own type.
     */
    public static float[][] createColorMatrix(SVGFEColorMatrixElement element, int type) {
        switch (type) {
            case 1: {
                SVGNumberList values = element.getValues().getAnimVal();
                // Integer division decides the row count, so 20 values give 4 rows of five, 22
                // values also give 4 rows with the last two ignored, and an empty list gives a
                // matrix with no rows. Unlike the other types, the result therefore need not have
                // five rows.
                int dim = (int) values.getLength() / 5;
                float[][] result = new float[dim][];
                for (int i = 0; i < dim; ++i) {
                    result[i] = new float[5];
                    for (int j = 0; j < 5; ++j) {
                        result[i][j] = values.get_Item(TypeHelper.castToUInt32(i * 5 + j, 9)).getValue();
                    }
                }

                return result;
            }
            case 2: {
                // Only the first value is read as the saturation s. With s equal to 0, each of the
                // first three rows becomes 0.2126, 0.7152, 0.0722. With s equal to 1, the first
                // row becomes 0.9999, 0, 0. The alpha row and the last row are the same whatever s
                // is.
                float s = element.getValues().getAnimVal().get_Item(TypeHelper.castToUInt32(0, 9)).getValue();
                return new float[][] {
                        {0.2126f + 0.7873f * s, 0.7152f - 0.7152f * s, 0.0722f - 0.0722f * s, 0.0f, 0.0f},
                        {0.2126f - 0.2126f * s, 0.7152f + 0.2848f * s, 0.0722f - 0.0722f * s, 0.0f, 0.0f},
                        {0.2126f - 0.2126f * s, 0.7152f - 0.7152f * s, 0.0722f + 0.9278f * s, 0.0f, 0.0f},
                        {0.0f, 0.0f, 0.0f, 1.0f, 0.0f},
                        {0.0f, 0.0f, 0.0f, 0.0f, 1.0f}
                };
            }
            case 3: {
                // Hue rotation combines the fixed matrix wr with wG weighted by the cosine of the
                // angle and wB weighted by the sine, using MatrixHelper.scale and
                // MatrixHelper.add. The result is a 3x3 block for the color channels only.
                float[][] wr = {
                        {0.2126f, 0.7152f, 0.0722f},
                        {0.2126f, 0.7152f, 0.0722f},
                        {0.2126f, 0.7152f, 0.0722f}
                };
                final double r = 3.141592653589793;
                // The first value is taken in degrees and converted to radians. For example, 90
                // gives 90 / 180 times pi, about 1.5708, whose cosine is about 0 and whose sine is
                // 1.
                float angle = (float) (element.getValues().getAnimVal().get_Item(TypeHelper.castToUInt32(0, 9)).getValue() / 180.0f * r);
                float[][] wG = {
                        {0.7873f, -0.7152f, -0.0722f},
                        {-0.2126f, 0.2848f, -0.0722f},
                        {-0.2126f, -0.7152f, 0.9278f}
                };

                float[][] cosRotation = MatrixHelper.scale((float) MathHelper.cos(angle), wG);

                float[][] wB = {
                        {-0.2126f, -0.7152f, 0.9278f},
                        {0.143f, 0.14f, -0.283f},
                        {-0.7873f, 0.7152f, 0.0722f}
                };
                float[][] sinRotation = MatrixHelper.scale((float) MathHelper.sin(angle), wB);
                float[][] rotation = MatrixHelper.add(MatrixHelper.add(wr, cosRotation), sinRotation);
                // The 3x3 rotation is placed into a 5x5 matrix whose offset column is zero and
                // whose last two rows are fixed, so alpha is not affected by the rotation.
                return new float[][] {
                        {rotation[0][0], rotation[0][1], rotation[0][2], 0.0f, 0.0f},
                        {rotation[1][0], rotation[1][1], rotation[1][2], 0.0f, 0.0f},
                        {rotation[2][0], rotation[2][1], rotation[2][2], 0.0f, 0.0f},
                        {0.0f, 0.0f, 0.0f, 1.0f, 0.0f},
                        {0.0f, 0.0f, 0.0f, 0.0f, 1.0f}
                };
            }
            case 4: {
                // Needs no values from the element. The first three rows are all zero, and only
                // the fourth row, which takes a weighted sum of the three color channels, is
                // non-zero among the first four rows.
                return new float[][] {
                        {0.0f, 0.0f, 0.0f, 0.0f, 0.0f},
                        {0.0f, 0.0f, 0.0f, 0.0f, 0.0f},
                        {0.0f, 0.0f, 0.0f, 0.0f, 0.0f},
                        {0.2126f, 0.7152f, 0.0722f, 0.0f, 0.0f},
                        {0.0f, 0.0f, 0.0f, 0.0f, 1.0f}
                };
            }
            default:
                // The message reports the element's own type value, not the type argument, so the
                // two can differ if a caller passes a type of its own.
                throw new ArgumentOutOfRangeException3(
                        StringHelper.format("Unknown type of matrix operation: {0} is declared ", new Object[]{element.getType().getAnimVal()}));
        }
    }
}
