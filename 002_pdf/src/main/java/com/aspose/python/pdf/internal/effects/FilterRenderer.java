/*
 * Turns an SVG filter element into a raster. applyFilter resolves the filter region around the
 * visual's region and scales it from 96 DPI to the output resolution, shrinking it further when a
 * side grows too large. It then walks the filter's child nodes, builds an effect for each
 * primitive whose subregion is not empty, and applies the effects in document order to one shared
 * EffectContext. render encodes the context's resulting bitmap as PNG and wraps it in a
 * RasterVisual with the combined transform. resolveSubregion turns x, y, width and height into
 * integer pixels for both unit modes.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.html.collections.NodeList;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGFilterElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.html.dom.svg.filters.ISVGFilterPrimitiveStandardAttributes;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.geometry2.UnitConverter;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;
import com.aspose.python.pdf.internal.requests.RenderRequest;
import com.aspose.python.pdf.internal.visuals.RasterVisual;
import com.aspose.python.pdf.internal.visuals.Visual;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public class FilterRenderer {
    private SVGFilterElement filterElement;

    public FilterRenderer(SVGFilterElement filterElement) {
        this.filterElement = filterElement;
    }

    /**
     * Returns null when no effect left a bitmap in the context.
     */
    public static RasterVisual render(PixelBitmap pixelBitmap, float x, float y, IntRect bounds, Matrix2 transform, RenderContext2 context) {
        if (pixelBitmap == null) {
            return null;
        }
        // The bitmap's bounds are set from the viewport before extract reads the region given by
        // bounds at the context's offsets x and y.
        pixelBitmap.setBounds(context.getViewport().getBounds());
        MemoryStream rasterStream = new MemoryStream();
        try {
            BitmapImage bitmapImage = pixelBitmap.extract(bounds.copy(), x, y);
            try {
                bitmapImage.save(rasterStream, ImageFormat2.png());
                if (!transform.isInvertible()) {
                    transform.invert();
                }

                // Appends a translation by the negative part of the region origin from
                // IntRect.getOffset, converted with UnitConverter. toRectangle below clamps that
                // part to zero, so a region at x = -5 is drawn at 0 and moved back by the
                // converted -5.
                transform.append(new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, UnitConverter.convert(bounds.getOffset().getX()), UnitConverter.convert(bounds.getOffset().getY())), 0);
                // The PNG bytes are taken with toArray here, before the finally blocks dispose the
                // image and the stream.
                RasterVisual result = new RasterVisual(rasterStream.toArray(), RectangleF.fromIntRect(bounds.toRectangle()).toScaled(), transform);

                return result;
            } finally {
                if (bitmapImage != null) {
                    bitmapImage.dispose();
                }
            }
        } finally {
            if (rasterStream != null) {
                rasterStream.dispose();
            }
        }
    }

    /**
     * primitiveUnits 1 and 2 are the SVG userSpaceOnUse and objectBoundingBox codes, and length
     * unit type 2 is the SVG percentage code. Any other primitiveUnits value yields an empty
     * rectangle, which applyFilter treats as nothing to draw.
     */
    public static IntRect resolveSubregion(SVGElement element, RenderContext2 context, RectangleF bounds, SVGLength x, SVGLength y, SVGLength width, SVGLength height, int primitiveUnits, IntRect parent) {
        float newX;
        float newY;
        float newW;
        float newH;

        switch (primitiveUnits) {
            case 1: {
                // In user space, percentages are taken of the viewport size in pixels; other
                // lengths are converted to pixels by UnitConverter.
                float referenceWidth = (float)context.getViewportSize().getWidth().getValue(UnitType.PX);
                float referenceHeight = (float)context.getViewportSize().getHeight().getValue(UnitType.PX);

                // When a parent region is given, an attribute missing from the element takes the
                // parent's value. getFilterRegion passes null, so the filter element itself always
                // uses its own lengths.
                if (parent != null && element.getAttributes().getNamedItem("x") == null) {
                    newX = parent.getX();
                } else if (x.getUnitType() == 2) {
                    newX = referenceWidth * x.getValue() / 100.0f;
                } else {
                    newX = (float)UnitConverter.toUnit(x).getValue(UnitType.PX);
                }

                if (parent != null && element.getAttributes().getNamedItem("y") == null) {
                    newY = parent.getY();
                } else if (y.getUnitType() == 2) {
                    newY = referenceHeight * y.getValue() / 100.0f;
                } else {
                    newY = (float)UnitConverter.toUnit(y).getValue(UnitType.PX);
                }

                if (parent != null && element.getAttributes().getNamedItem("width") == null) {
                    newW = parent.getWidth();
                } else if (width.getUnitType() == 2) {
                    newW = referenceWidth * width.getValue() / 100.0f;
                } else {
                    newW = (float)UnitConverter.toUnit(width).getValue(UnitType.PX);
                }

                if (parent != null && element.getAttributes().getNamedItem("height") == null) {
                    newH = parent.getHeight();
                    // This break leaves the switch at once and skips the height computation below,
                    // because newH is already set from the parent.
                    break;
                }

                if (height.getUnitType() == 2) {
                    newH = referenceHeight * height.getValue() / 100.0f;
                } else {
                    newH = (float)UnitConverter.toUnit(height).getValue(UnitType.PX);
                }

                break;
            }
            case 2: {
                // In bounding box units each value is a fraction of the box size, or a percentage
                // of it when its unit is percent, and x and y are then offset by the box origin.
                // For a box at (10, 20) sized 200 by 100, x = -10% gives -20 + 10 = -10 and width
                // = 120% gives 240.
                SizeF targetSize = new SizeF(bounds.getWidth(), bounds.getHeight());
                float relativeX = x.getValue() * targetSize.getWidth();

                if (x.getUnitType() == 2) {
                    relativeX /= 100.0f;
                }

                float relativeY = y.getValue() * targetSize.getHeight();

                if (y.getUnitType() == 2) {
                    relativeY /= 100.0f;
                }

                float relativeWidth = width.getValue() * targetSize.getWidth();

                if (width.getUnitType() == 2) {
                    relativeWidth /= 100.0f;
                }

                float relativeHeight = height.getValue() * targetSize.getHeight();

                if (height.getUnitType() == 2) {
                    relativeHeight /= 100.0f;
                }

                newW = relativeWidth;
                newH = relativeHeight;
                newX = relativeX + bounds.getX();
                newY = relativeY + bounds.getY();
                break;
            }
            default:
                return new IntRect(0, 0, 0, 0);
        }

        // x and y round down while width and height round up, so -10.5 becomes -11 and 240.2
        // becomes 241.
        return new IntRect(TypeHelper.castToInt(Double.valueOf(MathHelper.floor(newX)), 14), TypeHelper.castToInt(Double.valueOf(MathHelper.floor(newY)), 14), TypeHelper.castToInt(Double.valueOf(MathHelper.ceiling((double)newW)), 14), TypeHelper.castToInt(Double.valueOf(MathHelper.ceiling((double)newH)), 14));
    }

    /**
     * Returns null when the resolved filter region has zero width or height.
     */
    public RasterVisual applyFilter(RenderRequest request, RenderContext2 context, Visual visual) {
        IntRect filterRegion = getFilterRegion(context, visual.getRegion(request).toScaled()).copy();

        if (filterRegion.getWidth() != 0 && filterRegion.getHeight() != 0) {
            int horizontalResolution = TypeHelper.castToInt(request.getSource().getRaster().getHorizontalResolution().getValue(), 14);
            int verticalResolution = TypeHelper.castToInt(request.getSource().getRaster().getVerticalResolution().getValue(), 14);
            NodeList nodes = this.filterElement.getChildNodes();
            // Resolutions are relative to 96 DPI, so 192 DPI gives a scale of 2 on that axis.
            float scaleX = (float)horizontalResolution / 96.0f;
            float scaleY = (float)verticalResolution / 96.0f;
            Matrix2 transform = new Matrix2(scaleX, 0.0f, 0.0f, scaleY, 0.0f, 0.0f);
            // filterRect keeps the unscaled region, which each primitive uses as its parent when
            // resolving its own subregion. filterRegion itself is overwritten in place through
            // copyTo.
            IntRect filterRect = filterRegion.copy();
            filterRegion.transformBounds(transform).copyTo(filterRegion);
            // Scales the region down so that neither side exceeds 3000 pixels
            Matrix2 limit = new Matrix2(filterRegion.getWidth() > 3000 ? 3000.0f / scaleX / (float)filterRegion.getWidth() : 1.0f, 0.0f, 0.0f, filterRegion.getHeight() > 3000 ? 3000.0f / scaleY / (float)filterRegion.getHeight() : 1.0f, 0.0f, 0.0f);
            EffectContext effectContext = new EffectContext(request, context, visual, horizontalResolution, verticalResolution, this.filterElement.getFilterUnits().getAnimVal().intValue(), this.filterElement.getPrimitiveUnits().getAnimVal().intValue(), limit);

            // For a region 8000 pixels wide after a scale of 2, the x factor is 3000 / 2 / 8000 =
            // 0.1875, so this step leaves 1500 pixels; a side of 3000 or less keeps a factor of 1.
            filterRegion.transformBounds(limit).copyTo(filterRegion);
            Iterator iterator = nodes.iterator();
            try {
                while (iterator.hasNext()) {
                    Node node = (Node) iterator.next();
                    // Child nodes that do not carry the filter primitive standard attributes are
                    // skipped.
                    if ((ISVGFilterPrimitiveStandardAttributes) TypeHelper.asType(node, ISVGFilterPrimitiveStandardAttributes.class) != null) {
                        // Subregions are resolved in user space against the visual's region and
                        // the unscaled filterRect.
                        IntRect primitiveRegion = resolveRegion(TypeHelper.asType(node, SVGElement.class), context, visual.getRegion(request).toScaled(), filterRect.copy()).copy();
                        if (!primitiveRegion.isEmpty()) {
                            FilterEffect filter = SvgFilterBuilder.createFilterPrimitive(this.filterElement, TypeHelper.asType(node, SVGElement.class), effectContext, context);
                            if (filter != null) {
                                // The primitive region goes through the same two scalings as
                                // filterRegion, limit and the resolution transform, so both end in
                                // the same pixel space before createBuffer intersects them.
                                primitiveRegion.transformBounds(limit).transformBounds(transform).copyTo(primitiveRegion);
                                filter.apply(effectContext, filterRegion.copy(), primitiveRegion.copy());
                            }
                        }
                    }
                }
            } finally {
                // The iterator is disposed in finally, so this happens even when building or
                // applying an effect throws.
                if (TypeHelper.isType(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }

            }

            // limit is changed only after the loop, where it no longer scales regions, to form the
            // transform handed to render with the final region.
            limit.multiply(transform);
            return render(effectContext.getBitmap(), effectContext.getOffsetX(), effectContext.getOffsetY(), filterRegion.copy(), limit, context);
        } else {
            return null;
        }
    }

    /**
     * Resolves the filter element's own x, y, width and height against the visual's box using
     * filterUnits, with no parent region.
     */
    public IntRect getFilterRegion(RenderContext2 context, RectangleF box) {
        return resolveSubregion(this.filterElement, context, box.toScaled(), this.filterElement.getX().getAnimVal(), this.filterElement.getY().getAnimVal(), this.filterElement.getWidth().getAnimVal(), this.filterElement.getHeight().getAnimVal(), this.filterElement.getFilterUnits().getAnimVal().intValue(), null);
    }

    /**
     * The cast has no check; applyFilter calls this only for nodes already found to carry the
     * standard attributes. Primitive lengths use the filter's primitiveUnits rather than
     * filterUnits.
     */
    private IntRect resolveRegion(SVGElement element, RenderContext2 context, RectangleF box, IntRect parent) {
        ISVGFilterPrimitiveStandardAttributes primitive = (ISVGFilterPrimitiveStandardAttributes)element;
        return resolveSubregion(element, context, box.toScaled(), primitive.getX().getAnimVal(), primitive.getY().getAnimVal(), primitive.getWidth().getAnimVal(), primitive.getHeight().getAnimVal(), this.filterElement.getPrimitiveUnits().getAnimVal().intValue(), parent.copy());
    }
}
