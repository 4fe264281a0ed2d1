/*
 * Rebuilds a Brush from serialized data, using the element names that BrushWriter writes.
 * readBrush reads the name of the first child of the current reader node, finds it in a fixed list
 * of five type names, and calls the matching per-type reader. Each reader fills brush[0] through
 * the shared ActionReader and returns true when the values it needs are present. Required values
 * decide whether a brush is created at all; optional values are applied only when found. On a
 * failed read, brush[0] is null and the result is false.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.curves.ClipPath;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.gradient.HatchStyle;
import com.aspose.python.pdf.internal.graphics.WrapMode;
import com.aspose.python.pdf.internal.helpers.StringSwitch;
import com.aspose.python.pdf.Brush;
import com.aspose.python.pdf.internal.painting.Color;
import com.aspose.python.pdf.internal.brushes.GradientBrush;
import com.aspose.python.pdf.internal.brushes.GradientStop;
import com.aspose.python.pdf.internal.painting.HatchBrush;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.internal.brushes.RadialGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;
import com.aspose.python.pdf.internal.serialization.ReaderScope;

public class BrushReader {

    /**
     * The position of each name in this list is its case number in readBrush, so the list order
     * and the switch must change together.
     */
    private static final StringSwitch brushTypeNames = new StringSwitch(
            "SolidBrush", "TextureBrush", "HatchBrush", "LinearGradientBrush", "PathGradientBrush" );

    /**
     * Source of every attribute value and of the resource cache that holds texture image bytes.
     */
    private ActionReader resources;

    public BrushReader( ActionReader resources ) {
        this.resources = resources;
    }

    public boolean readBrush( Brush[] brush ) {
        // Wraps the first child of the current node, whose name gives the brush type. The finally
        // block disposes it whether a per-type reader returns or throws.
        ReaderScope descriptor = new ReaderScope( ReaderScope.current().getNode().getChild( 0 ) );
        try {
            switch (brushTypeNames.indexOf( descriptor.getNode().getName() )) {
                case 0:
                    return readSolidBrush( brush );
                case 1:
                    return readTextureBrush( brush );
                case 2:
                    return readHatchBrush( brush );
                case 3:
                    return readLinearGradientBrush( brush );
                case 4:
                    return readPathGradientBrush( brush );
                // A name not in the list falls through to the null result after the scope is
                // disposed.
                default:
                    break;
            }
        } finally {
            if (descriptor != null) {
                descriptor.dispose();
            }
        }
        brush[0] = null;
        return false;
    }

    /**
     * Color is the only value a solid brush needs; without it no brush is made.
     */
    private boolean readSolidBrush( Brush[] brush ) {
        Color[] color = new Color[]{ null };
        boolean hasColor = resources.readColor( "Color", color );
        Color colorVal = color[0];
        if (hasColor) {
            brush[0] = new SolidBrush( colorVal );
            return true;
        } else {
            brush[0] = null;
            return false;
        }
    }

    /**
     * ResourceId is required; everything else on a texture brush is optional and keeps the brush's
     * own default when absent.
     */
    private boolean readTextureBrush( Brush[] brush ) {
        int[] resourceId = new int[]{ 0 };
        boolean hasId = resources.readInt( "ResourceId", resourceId );
        int id = resourceId[0];
        if (hasId) {
            // The id refers to image bytes that BrushWriter stored with addResource; the texture
            // is built from those bytes.
            byte[] bytes = resources.getResourceCache().getResource( id );
            TextureBrush textureBrush = new TextureBrush( bytes );
            Matrix[] transform = new Matrix[]{ null };
            boolean hasTransform = resources.readMatrix( "Transform", transform );
            Matrix transformVal = transform[0];
            if (hasTransform) {
                textureBrush.setTransform( transformVal );
            }
            int[] wrapMode = new int[]{ 0 };
            boolean hasWrapMode = resources.readEnum( "WrapMode", wrapMode, WrapMode.class );
            int wrapModeVal = wrapMode[0];
            if (hasWrapMode) {
                // Integer.valueOf(...).intValue() gives back the same int that was read.
                textureBrush.setWrapMode( Integer.valueOf( wrapModeVal ).intValue() );
            }
            float[] opacity = new float[]{ 0 };
            boolean hasOpacity = resources.readFloat( "Opacity", opacity );
            float opacityVal = opacity[0];
            if (hasOpacity) {
                textureBrush.setOpacity( opacityVal );
            }
            RectangleF imageArea = new RectangleF();
            RectangleF[] rectRef = new RectangleF[]{ imageArea };
            boolean hasImageArea = resources.readRectangle( "ImageArea", rectRef );
            rectRef[0].copyFrom(imageArea);
            if (hasImageArea) {
                textureBrush.setImageArea( imageArea.copy() );
            }
            // The color map is read as a whole array, to match the ColorMap element that holds one
            // Color child per entry.
            Color[][] colorMap = new Color[][]{ null };
            boolean hasColorMap = resources.readColorArray( "ColorMap", colorMap );
            Color[] colorMapVal = colorMap[0];
            if (hasColorMap) {
                textureBrush.setColorMap( colorMapVal );
            }
            brush[0] = textureBrush;
            return true;
        }
        brush[0] = null;
        return false;
    }

    private boolean readHatchBrush( Brush[] brush ) {
        Color[] backgroundColor = new Color[]{ null };
        Color[] foregroundColor = new Color[]{ null };
        int[] hatchStyle = new int[]{ 4 };
        // All three values are required. The && stops at the first missing one.
        boolean hasData = resources.readColor( "BackgroundColor", backgroundColor )
                && resources.readColor( "ForegroundColor", foregroundColor )
                && resources.readEnum( "HatchStyle", hatchStyle, HatchStyle.class );
        Color backgroundVal = backgroundColor[0];
        Color foregroundVal = foregroundColor[0];
        int hatchVal = hatchStyle[0];
        if (hasData) {
            // The constructor takes the style first, then foreground, then background, which is
            // not the order the colors are read in.
            brush[0] = new HatchBrush( Integer.valueOf( hatchVal ), foregroundVal, backgroundVal );
            return true;
        }
        brush[0] = null;
        return false;
    }

    /**
     * Rectangle, Angle and IsScaled are required to build the gradient. Start and end colors,
     * transform, wrap mode, blend arrays and interpolation stops are each applied only if present.
     */
    private boolean readLinearGradientBrush( Brush[] brush ) {
        RectangleF rectangle = new RectangleF();
        double[] angle = new double[]{ 0.0d };
        boolean[] isScaled = new boolean[]{ false };
        RectangleF[] rectRef = new RectangleF[]{ rectangle };
        boolean hasData = resources.readRectangle( "Rectangle", rectRef )
                && resources.readDouble( "Angle", angle )
                && resources.readBoolean( "IsScaled", isScaled );
        rectRef[0].copyFrom(rectangle);
        double angleVal = angle[0];
        boolean isScaledVal = isScaled[0];
        if (hasData) {
            GradientBrush gradientBrush = new GradientBrush( rectangle.copy(), angleVal, isScaledVal );
            Color startColor = null;
            Color[] startColorRef = new Color[]{ startColor };
            boolean hasStartColor = resources.readColor( "StartColor", startColorRef );
            Color startColorVal = startColorRef[0];
            if (hasStartColor) {
                gradientBrush.setStartColor( startColorVal );
            }
            // Seeding the slot with the start color only sets its initial contents; setEndColor
            // runs only when EndColor is actually read.
            Color endColor = startColorVal;
            Color[] endColorRef = new Color[]{ endColor };
            boolean hasEndColor = resources.readColor( "EndColor", endColorRef );
            Color endColorVal = endColorRef[0];
            if (hasEndColor) {
                gradientBrush.setEndColor( endColorVal );
            }
            Matrix matrix = null;
            Matrix[] matrixRef = new Matrix[]{ matrix };
            boolean hasTransform = resources.readMatrix( "Transform", matrixRef );
            Matrix transform = matrixRef[0];
            if (hasTransform) {
                gradientBrush.setTransform( transform );
            }
            int wrapMode = 0;
            int[] wrapModeRef = new int[]{ wrapMode };
            boolean hasWrapMode = resources.readEnum( "WrapMode", wrapModeRef, WrapMode.class );
            int wrapModeVal = wrapModeRef[0];
            if (hasWrapMode) {
                gradientBrush.setWrapMode( Integer.valueOf( wrapModeVal ).intValue() );
            }
            float[] blendFactors = null;
            float[][] blendFactorsRef = new float[][]{ blendFactors };
            boolean hasBlendFactors = resources.readFloatArray( "BlendFactors", blendFactorsRef );
            float[] blendFactorsVal = blendFactorsRef[0];
            if (hasBlendFactors) {
                gradientBrush.setBlendFactors( blendFactorsVal );
            }
            // As with the end color, the seed does not matter to the brush: setBlendPositions is
            // called only when BlendPositions is read.
            float[] blendPositions = blendFactorsVal;
            float[][] blendPosRef = new float[][]{ blendPositions };
            boolean hasBlendPos = resources.readFloatArray( "BlendPositions", blendPosRef );
            float[] blendPosVal = blendPosRef[0];
            if (hasBlendPos) {
                gradientBrush.setBlendPositions( blendPosVal );
            }
            GradientStop[] stops = null;
            GradientStop[][] stopsRef = new GradientStop[][]{ stops };
            // Interpolation stops are read from the InterpolationColors element, whose Color
            // children each hold a color and a position.
            boolean hasStops = resources.readGradientStops( "InterpolationColors", stopsRef );
            GradientStop[] stopsVal = stopsRef[0];
            if (hasStops) {
                gradientBrush.setInterpolationColors( stopsVal );
            }
            brush[0] = gradientBrush;
            return true;
        }
        brush[0] = null;
        return false;
    }

    /**
     * Path and CenterPoint are required; blend arrays, transform, wrap mode, interpolation stops
     * and focus scales are optional.
     */
    private boolean readPathGradientBrush( Brush[] brush ) {
        ClipPath path = null;
        PointF centerPoint = new PointF();
        ClipPath[] pathRef = new ClipPath[]{ path };
        PointF[] centerPointRef = new PointF[]{ centerPoint };
        boolean hasData = resources.readPath( "Path", pathRef )
                && resources.readPoint( "CenterPoint", centerPointRef );
        ClipPath pathVal = pathRef[0];
        centerPointRef[0].copyTo( centerPoint );
        if (hasData) {
            // The path that was read is duplicated before it is handed to the brush, and the
            // center point is copied.
            RadialGradientBrush radialBrush = new RadialGradientBrush( (ClipPath) pathVal.duplicate( 0 ), centerPoint.copy() );
            float[] blendFactors = null;
            float[][] blendFactorsRef = new float[][]{ blendFactors };
            boolean hasBlendFactors = resources.readFloatArray( "BlendFactors", blendFactorsRef );
            float[] blendFactorsVal = blendFactorsRef[0];
            if (hasBlendFactors) {
                radialBrush.setBlendFactors( blendFactorsVal );
            }
            float[] blendPositions = blendFactorsVal;
            float[][] blendPosRef = new float[][]{ blendPositions };
            boolean hasBlendPos = resources.readFloatArray( "BlendPositions", blendPosRef );
            float[] blendPosVal = blendPosRef[0];
            if (hasBlendPos) {
                radialBrush.setBlendPositions( blendPosVal );
            }
            Matrix transform = null;
            Matrix[] transformRef = new Matrix[]{ transform };
            boolean hasTransform = resources.readMatrix( "Transform", transformRef );
            Matrix transformVal = transformRef[0];
            if (hasTransform) {
                radialBrush.setTransform( transformVal );
            }
            int wrapMode = 0;
            int[] wrapModeRef = new int[]{ wrapMode };
            boolean hasWrapMode = resources.readEnum( "WrapMode", wrapModeRef, WrapMode.class );
            int wrapModeVal = wrapModeRef[0];
            if (hasWrapMode) {
                radialBrush.setWrapMode( Integer.valueOf( wrapModeVal ).intValue() );
            }
            GradientStop[] stops = null;
            GradientStop[][] stopsRef = new GradientStop[][]{ stops };
            boolean hasStops = resources.readGradientStops( "InterpolationColors", stopsRef );
            GradientStop[] stopsVal = stopsRef[0];
            if (hasStops) {
                radialBrush.setInterpolationColors( stopsVal );
            }
            // Focus scales are read as a point, to match how BrushWriter writes them.
            PointF focusScales = new PointF();
            PointF[] focusScalesRef = new PointF[]{ focusScales };
            boolean hasFocusScales = resources.readPoint( "FocusScales", focusScalesRef );
            focusScalesRef[0].copyTo( focusScales );
            if (hasFocusScales) {
                radialBrush.setFocusScales( focusScales.copy() );
            }
            brush[0] = radialBrush;
            return true;
        }
        brush[0] = null;
        return false;
    }

}
