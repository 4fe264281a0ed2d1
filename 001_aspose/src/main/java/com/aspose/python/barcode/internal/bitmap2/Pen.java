/*
 * Turns a packed style int, a width and a colour or pattern into an AWT stroke plus paint, and
 * installs them on a GraphicsBase when drawing. The low nibble of style picks the dash pattern,
 * bits 8 to 11 the end cap and bits 12 to 15 the join. When bit 0x10000 is clear and width is
 * below 2, a thin form with butt caps and bevel joins is used instead. The wide flag records which
 * form was chosen, and applyTo uses it to decide whether the line width follows the transforms. A
 * patternPaint, when set, replaces paint.
 */
package com.aspose.python.barcode.internal.bitmap2;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.security.InvalidParameterException;

public final class Pen implements DeepCloneable {
    /**
     * Wraps a ready stroke and colour. A BasicStroke wider than 1.0 marks the pen wide, so applyTo
     * keeps its width instead of rescaling it.
     */
    public Pen(Stroke stroke, java.awt.Color awtColor)
    {
        if(stroke instanceof com.aspose.python.barcode.internal.bitmap2.NullStroke)
            this.paint = transparent;
        else
        if((stroke instanceof BasicStroke) && ((BasicStroke)stroke).getLineWidth() > 1.0) {
            wide = true;
        }
        
        this.stroke = stroke;
        this.paint = awtColor;
    }

    /**
     * Builds only a stroke, with the same style decoding as the full constructor; STYLE_NULL
     * yields a stroke that draws nothing. Dash arrays are cloned so the shared static patterns
     * stay unchanged, and here they are not scaled by width.
     */
    public static Stroke createStroke( int style, int width )
    {
        float[] dashes = null;
        switch( style & STYLE_MASK )
        {
            case STYLE_DASH:
                dashes = DASH_LONG.clone();
                break;
            case STYLE_DOT:
                dashes = DASH_SHORT.clone();
                break;
            case STYLE_DASH_DOT:
                dashes = DASH_DOT.clone();
                break;
            case STYLE_DASH_DOT_DOT:
                dashes = DASH_DOT_DOT.clone();
                break;
            case STYLE_NULL:
                return new NullStroke();
            case STYLE_INSIDE_FRAME:
            case STYLE_USERSTYLE:
            break;
        }
        int endCapStyle = BasicStroke.CAP_ROUND;
        int lineJoinStyle = BasicStroke.JOIN_ROUND;
        float miterLimit = DEFAULT_MITER_LIMIT;
        // cosmetic pen thinner than two units
        if( ( ( style & 0x10000 ) == 0 ) && ( width < 2 ) )
        {
            lineJoinStyle = BasicStroke.JOIN_BEVEL;
            endCapStyle = BasicStroke.CAP_BUTT;
        }
        else
        {
            switch( style & ENDCAP_MASK )
            {
            case ENDCAP_FLAT:
                endCapStyle = BasicStroke.CAP_BUTT;
                break;
            case ENDCAP_ROUND:
                endCapStyle = BasicStroke.CAP_ROUND;
                break;
            case ENDCAP_SQUARE:
                endCapStyle = BasicStroke.CAP_SQUARE;
                break;
            }
            switch( style & JOIN_MASK )
            {
            case JOIN_BEVEL:
                lineJoinStyle = BasicStroke.JOIN_BEVEL;
                break;
            case JOIN_ROUND:
                lineJoinStyle = BasicStroke.JOIN_ROUND;
                break;
            case JOIN_MITER:
                lineJoinStyle = BasicStroke.JOIN_MITER;
                break;
            }
            // Only this branch raises width 0 to 1.
            if( width == 0 )
                width = 1;
        }
        return new BasicStroke( width, endCapStyle, lineJoinStyle, miterLimit, dashes, 0 );
    }

    /**
     * Decodes style into dashes, caps and joins, and picks the paint from colorStyle's kind.
     * pattern is read only for kinds 5 to 9 and must then be non-null.
     */
    public Pen(int style, int width, com.aspose.python.barcode.internal.drawing2.ColorStyle colorStyle, int[] styleEntries, BmpImage pattern)
            throws BarcodeRuntimeException {
        // A null style needs no colour or pattern: it gets the empty stroke and transparent paint
        // and skips all decoding below.
        if((style & STYLE_MASK) == STYLE_NULL) {
            this.stroke = new com.aspose.python.barcode.internal.bitmap2.NullStroke();
            this.paint = transparent;
        } 
        else 
        {
            float[] dashes = null;
            switch (style & STYLE_MASK) 
            {
            case STYLE_DASH:
                dashes = DASH_LONG.clone();
                break;
            case STYLE_DOT:
                dashes = DASH_SHORT.clone();
                break;
            case STYLE_DASH_DOT:
                dashes = DASH_DOT.clone();
                break;
            case STYLE_DASH_DOT_DOT:
                dashes = DASH_DOT_DOT.clone();
                break;
            case STYLE_NULL:
                break;
            case STYLE_INSIDE_FRAME:
                break;
            case STYLE_USERSTYLE:
                // Dash lengths come from styleEntries divided by a positive width. In the wide
                // branch they are multiplied back, so entries {6,2} at width 3 become about
                // {2,0.667} and then {6,2} again.
                if(styleEntries == null) 
                {
                    throw new InvalidParameterException("PS_USERSTYLE pen require not null styleEntries array.");
                }
                // interval (n long dash, n short dash) repeats
                dashes = new float[styleEntries.length];
                    
                float scale = (float)1.0;
                if(width > 0) 
                    scale = width;
                for(int i = 0; i < styleEntries.length; i++)
                    dashes[i] = styleEntries[i] / scale;

                break;
                
            //STYLE_ALTERNATE - not used.    
            }

            int endCapStyle = BasicStroke.CAP_ROUND;
            int lineJoinStyle = BasicStroke.JOIN_ROUND;
            float miterLimit = DEFAULT_MITER_LIMIT;

            // cosmetic pen thinner than two units
            if( ( ( style & 0x10000 ) == 0 ) && ( width < 2 ) )
            {
                width = 1;
                this.paint = colorStyle.getColor();
                lineJoinStyle = BasicStroke.JOIN_BEVEL;
                endCapStyle = BasicStroke.CAP_BUTT;
            }
            else
            {
                this.wide = true;
                // Kind 0 uses a plain colour, kinds 5 to 9 texture the line with pattern's image,
                // and kinds other than 0, 1 and 5 to 9 use the brush colorStyle creates.
                switch(colorStyle.getKind())
                {
                case 0:
                    this.paint = colorStyle.getColor();
                    break;
                    
                case 1:
                    this.stroke = hairline;
                    this.paint = transparent;
                    break;
                    
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    if(pattern == null)
                    {
                        throw new InvalidParameterException("Pattern == null on creating pattern based pen.");
                    }
                    this.patternPaint = new TexturePaintBrush(pattern.getImage());
                    break;
                    
                default:
                    this.patternPaint = colorStyle.createBrush();
                    break;
                }

                // Built-in dash lengths are in line-width units, so DASH_LONG {18,6} at width 2
                // becomes {36,12}.
                if( dashes != null && width > 0 )
                {
                    for( int s = 0; s < dashes.length; s++ )
                    {
                        dashes[ s ] *= width;
                    }
                }

                switch( style & ENDCAP_MASK )
                {
                case ENDCAP_FLAT:
                    endCapStyle = BasicStroke.CAP_BUTT;
                    break;
                case ENDCAP_ROUND:
                    endCapStyle = BasicStroke.CAP_ROUND;
                    break;
                case ENDCAP_SQUARE:
                    endCapStyle = BasicStroke.CAP_SQUARE;
                    break;
                }
                switch( style & JOIN_MASK )
                {
                case JOIN_BEVEL:
                    // Bevel with flat caps becomes a miter join with limit 1, and AWT bevels any
                    // real corner whose miter ratio exceeds that limit.
                    if( endCapStyle == BasicStroke.CAP_BUTT )
                    {
                        lineJoinStyle = BasicStroke.JOIN_MITER;
                        miterLimit = 1.f;
                    }
                    else
                        lineJoinStyle = BasicStroke.JOIN_BEVEL;
                    break;
                case JOIN_ROUND:
                    lineJoinStyle = BasicStroke.JOIN_ROUND;
                    break;
                case JOIN_MITER:
                    lineJoinStyle = BasicStroke.JOIN_MITER;
                    break;
                }
            }
            // A wide pen may still have width 0 here; it is raised to 1 before the stroke is
            // built.
            if( width == 0 )
                width = 1;
            this.stroke = new BasicStroke( width, endCapStyle, lineJoinStyle, miterLimit, dashes, 0 );
        }
    }

    /**
     * Non-basic strokes are set unchanged. Basic ones are rebuilt, taking the miter limit from the
     * graphics state rather than from construction, and then the paint is set.
     */
    public void applyTo(GraphicsBase graphics)
    {
        Graphics2D g2 = graphics.getGraphics();
        if( ! (this.stroke instanceof BasicStroke))
        {
            g2.setStroke(this.stroke);
        }
        else
        {
            BasicStroke basicStroke = (BasicStroke) this.stroke;
            float dashes[] = basicStroke.getDashArray();
            float lineWidth = basicStroke.getLineWidth();
            // For a thin pen with dashes, the width and dash lengths become 1 over the square root
            // of the Graphics2D transform's determinant. A 2x scale gives determinant 4 and root
            // 2, so width 0.5, which keeps the line about one device pixel wide.
            if( ! this.wide )
            {
                if( dashes != null )
                {
                float matrixScale;
                    matrixScale = (float) Math.sqrt(Math.abs(g2.getTransform().getDeterminant()));
                    // The floor keeps the division finite when the transform collapses to zero
                    // area.
                    if (matrixScale < 0.0001F)
                        matrixScale = 0.0001F;
                    lineWidth = 1.0F / matrixScale;
                    for(int i = 0; i < dashes.length; i++)
                        dashes[i] *= lineWidth;
                
                }
                //thin line width is according to transform scale
                if( graphics.getState().transform != null ) 
                {
                    // The state's own transform then scales the thin width back up by the square
                    // root of its determinant.
                    lineWidth *= (float) Math.sqrt( Math.abs( graphics.getState().transform.getDeterminant() ) );
                }
            }

            Stroke newStroke =
                    new java.awt.BasicStroke(
                            lineWidth,
                            basicStroke.getEndCap(),
                            basicStroke.getLineJoin(),
                            graphics.getState().miterLimit,
                            dashes,
                            basicStroke.getDashPhase()
                    );
            g2.setStroke(newStroke);
        }

        // A pattern paint wins over paint. Colours go through mapColor, and any other Paint is set
        // as it is.
        if(patternPaint != null) {
            patternPaint.applyTo( graphics );
        } else if(this.paint != null) {
            // colors get converted by the GraphicsBase
            if ( this.paint instanceof java.awt.Color ) {
                g2.setPaint( graphics.mapColor( (java.awt.Color)this.paint ) );
            } else {
                g2.setPaint( this.paint );
            }
        }
    }

    public boolean isWide() {
        return wide;
    }

    public Paint getPaint() {
        return paint;
    }

    public Object deepClone() {
        // Shares the stroke, copies the colour and deep-copies the pattern paint. The cast
        // requires paint to be a Color or null.
        Pen pen = new Pen(stroke, (Color) paint );
        if(paint instanceof java.awt.Color)
            pen.paint = new java.awt.Color(((java.awt.Color)paint).getRed(),((java.awt.Color)paint).getGreen(),((java.awt.Color)paint).getBlue(),((java.awt.Color)paint).getAlpha());
        pen.patternPaint = patternPaint != null ? (PenPaint) patternPaint.deepClone(): null;
	pen.wide = this.wide;
        return pen;
    }
    final public static float[] DASH_LONG = { 18, 6 };
    final public static float[] DASH_DOT = { 9, 6, 3, 6 };
    final public static float[] DASH_DOT_DOT = { 9, 3, 3, 3, 3, 3 };
    final public static float[] DASH_SHORT = { 3, 3 };
    /**
     * Zero-width stroke, which AWT draws as the thinnest line the device allows.
     */
    final static Stroke hairline = new BasicStroke( 0 );
    final static Color transparent = new Color( 0, 0, 0, 0 );
    final public static float DEFAULT_MITER_LIMIT = 10.f;

    /**
     * Values decoded through STYLE_MASK, ENDCAP_MASK and JOIN_MASK. ENDCAP_DEFAULT and
     * JOIN_DEFAULT both equal 0x10000, the bit tested for thin pens.
     */
    final public static int STYLE_SOLID = 0;
    final public static int STYLE_DASH = 1;
    final public static int STYLE_DOT = 2;
    final public static int STYLE_DASH_DOT = 3;
    final public static int STYLE_DASH_DOT_DOT = 4;
    final public static int STYLE_NULL = 5;
    final public static int STYLE_INSIDE_FRAME = 6;
    final public static int STYLE_USERSTYLE = 7;
    final public static int STYLE_ALTERNATE = 8;
    final public static int STYLE_MASK = 0xf;
    final public static int ENDCAP_ROUND = 0;
    final public static int ENDCAP_SQUARE = 0x100;
    final public static int ENDCAP_FLAT = 0x200;
    final public static int ENDCAP_MASK = 0xf00;
    final public static int JOIN_ROUND = 0;
    final public static int JOIN_BEVEL = 0x1000;
    final public static int JOIN_MITER = 0x2000;
    final public static int JOIN_MASK = 0xf000;
    final public static int GEOMETRIC_COSMETIC = 0;
    final public static int ENDCAP_DEFAULT = 0x10000;
    final public static int JOIN_DEFAULT = 0x10000;

    Stroke stroke;
    Paint paint;
    PenPaint patternPaint = null;
    boolean wide = false;
}
