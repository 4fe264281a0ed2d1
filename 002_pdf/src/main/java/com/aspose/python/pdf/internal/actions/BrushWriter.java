/*
 * Writes a Brush as one element named after its kind, with its settings as attributes and child
 * elements, in the form BrushReader reads back. writeBrush picks a writer from getBrushType and
 * casts to the matching class. Texture image bytes go into the context's resource cache, and only
 * the returned id is written. Transforms, blend arrays, colors, color maps, stops and paths that
 * are null are left out; wrap mode, the geometry values and flags are always written.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.Brush;
import com.aspose.python.pdf.internal.painting.Color;
import com.aspose.python.pdf.internal.brushes.GradientBrush;
import com.aspose.python.pdf.internal.brushes.GradientStop;
import com.aspose.python.pdf.internal.painting.HatchBrush;
import com.aspose.python.pdf.internal.brushes.RadialGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;

public class BrushWriter {

    /**
     * Context that supplies both the XML-style writer and the resource cache used for texture
     * images.
     */
    private ConverterContext writer;

    public BrushWriter( ConverterContext writer ) {
        this.writer = writer;
    }

    /**
     * Brush type codes handled: 0 solid, 1 hatch, 2 texture, 3 linear gradient, 5 path gradient.
     * Any other code, 4 included, throws NotSupportedException3. A null brush fails on
     * getBrushType.
     */
    public void writeBrush( Brush brush ) {
        // Each case casts to a fixed class, so the reported type code must agree with the brush's
        // real class or the cast throws.
        switch (brush.getBrushType()) {
            case 0:
                writeSolidBrush( (SolidBrush) brush );
                return;
            case 1:
                writeHatchBrush( (HatchBrush) brush );
                return;
            case 2:
                writeTextureBrush( (TextureBrush) brush );
                return;
            case 3:
                writeLinearGradientBrush( (GradientBrush) brush );
                return;
            case 5:
                writePathGradientBrush( (RadialGradientBrush) brush );
                return;
            default:
                throw new NotSupportedException3( "Unsupported brush type." );
        }
    }

    private void writeSolidBrush( SolidBrush brush ) {
        //Solid brush
        writer.getWriter().writeStartElement( "SolidBrush" );
        writer.getWriter().writeAttribute( "Color", brush.getColor() );
        writer.getWriter().writeEndElement();
    }

    private void writeTextureBrush( TextureBrush brush ) {
        //Texture brush
        writer.getWriter().writeStartElement( "TextureBrush" );
        // The image bytes are stored once in the cache and the element refers to them by this id;
        // BrushReader fetches them back with getResource.
        int res = writer.getResourceCache().addResource( brush.getImageData() );
        writer.getWriter().writeElement( "ResourceId", res );
        if (brush.getTransform() != null) {
            writer.getWriter().writeElement( "Transform", brush.getTransform() );
        }
        // Wrap mode, opacity and image area are written with no null test, unlike the transform
        // and color map.
        writer.getWriter().writeElement( "WrapMode", brush.getWrapMode() );
        writer.getWriter().writeAttribute( "Opacity", brush.getOpacity() );
        writer.getWriter().writeAttribute( "ImageArea", brush.getImageArea().copy() );
        if (brush.getColorMap() != null) {
            writer.getWriter().writeStartElement( "ColorMap" );
            // Each map entry becomes its own Color child holding the color in a Value attribute,
            // in array order.
            for (Color color : brush.getColorMap()) {
                writer.getWriter().writeStartElement( "Color" );
                writer.getWriter().writeAttribute( "Value", color );
                writer.getWriter().writeEndElement();
            }
            writer.getWriter().writeEndElement();
        }
        writer.getWriter().writeEndElement();
    }

    private void writeHatchBrush( HatchBrush brush ) {
        //Hatch brush
        writer.getWriter().writeStartElement( "HatchBrush" );
        writer.getWriter().writeAttribute( "BackgroundColor", brush.getBackgroundColor() );
        writer.getWriter().writeAttribute( "ForegroundColor", brush.getForegroundColor() );
        writer.getWriter().writeElement( "HatchStyle", brush.getHatchStyle() );
        writer.getWriter().writeEndElement();
    }

    private void writeLinearGradientBrush( GradientBrush brush ) {
        //Linear gradient brush
        writer.getWriter().writeStartElement( "LinearGradientBrush" );
        // Angle, IsScaled, WrapMode and Rectangle are always written. BrushReader needs Rectangle,
        // Angle and IsScaled to rebuild the brush.
        writer.getWriter().writeAttribute( "Angle", brush.getAngle() );
        if (brush.getBlendFactors() != null) {
            writer.getWriter().writeElement( "BlendFactors", brush.getBlendFactors() );
        }
        if (brush.getBlendPositions() != null) {
            writer.getWriter().writeElement( "BlendPositions", brush.getBlendPositions() );
        }
        if (brush.getEndColor() != null) {
            writer.getWriter().writeAttribute( "EndColor", brush.getEndColor() );
        }
        writer.getWriter().writeAttribute( "IsScaled", brush.isScaled() );
        if (brush.getStartColor() != null) {
            writer.getWriter().writeAttribute( "StartColor", brush.getStartColor() );
        }
        if (brush.getTransform() != null) {
            writer.getWriter().writeElement( "Transform", brush.getTransform() );
        }
        writer.getWriter().writeElement( "WrapMode", brush.getWrapMode() );
        writer.getWriter().writeAttribute( "Rectangle", brush.getRectangle().copy() );
        if (brush.getInterpolationColors() != null) {
            writer.getWriter().writeStartElement( "InterpolationColors" );
            // Each stop becomes a Color child with Color and Position attributes, in array order.
            for (GradientStop stop : brush.getInterpolationColors()) {
                writer.getWriter().writeStartElement( "Color" );
                writer.getWriter().writeAttribute( "Color", stop.getColor() );
                writer.getWriter().writeAttribute( "Position", stop.getPosition() );
                writer.getWriter().writeEndElement();
            }
            writer.getWriter().writeEndElement();
        }
        writer.getWriter().writeEndElement();
    }

    private void writePathGradientBrush( RadialGradientBrush brush ) {
        //Path gradient brush
        writer.getWriter().writeStartElement( "PathGradientBrush" );
        if (brush.getBlendFactors() != null) {
            writer.getWriter().writeElement( "BlendFactors", brush.getBlendFactors() );
        }
        if (brush.getBlendPositions() != null) {
            writer.getWriter().writeElement( "BlendPositions", brush.getBlendPositions() );
        }
        if (brush.getTransform() != null) {
            writer.getWriter().writeElement( "Transform", brush.getTransform() );
        }
        // Wrap mode, center point and focus scales are always written; CenterPoint is one of the
        // values BrushReader needs.
        writer.getWriter().writeElement( "WrapMode", brush.getWrapMode() );
        writer.getWriter().writeAttribute( "CenterPoint", brush.getCenterPoint().copy() );
        writer.getWriter().writeAttribute( "FocusScales", brush.getFocusScales().copy() );
        if (brush.getInterpolationColors() != null) {
            writer.getWriter().writeStartElement( "InterpolationColors" );
            for (GradientStop stop : brush.getInterpolationColors()) {
                writer.getWriter().writeStartElement( "Color" );
                writer.getWriter().writeAttribute( "Color", stop.getColor() );
                writer.getWriter().writeAttribute( "Position", stop.getPosition() );
                writer.getWriter().writeEndElement();
            }
            writer.getWriter().writeEndElement();
        }
        // The path is written only when set.
        if (brush.getPath() != null) {
            writer.getWriter().writeAttribute( "Path", brush.getPath() );
        }
        writer.getWriter().writeEndElement();
    }

}
