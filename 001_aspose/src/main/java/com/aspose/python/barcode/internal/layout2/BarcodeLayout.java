/*
 * Holds the drawing parameters a BarRenderer receives: a target rectangle, foreground and
 * background brushes, a scale and a pixel offset. The no-argument constructor gives an empty
 * rectangle, black on white, scale 1 and offset 0, and the shorter constructors default scale to 1
 * and offset to 0. Fields are package-private, so renderers such as BullseyeRenderer read them
 * directly.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.drawing.SolidBrush;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntRect;

public class BarcodeLayout
{
    IntRect metrics = new IntRect();
    Element2 foregroundBrush;
    Element2 backgroundBrush;
    float scale;
    int pixelOffset;
    
    public BarcodeLayout()
    {
        this(IntRect.Empty.Copy(), new SolidBrush(Color2.Black().ToColor()), new SolidBrush(Color2.White().ToColor()), 1F, 0);
    }
    
    public BarcodeLayout(IntRect metrics, Element2 foregroundBrush, Element2 backgroundBrush, float scale)
    {
        this(metrics.Copy(), foregroundBrush, backgroundBrush, scale, 0);
    }
    
    public BarcodeLayout(IntRect metrics, Element2 foregroundBrush, Element2 backgroundBrush)
    {
        this(metrics.Copy(), foregroundBrush, backgroundBrush, 1F, 0);
    }
    
    public BarcodeLayout(IntRect metrics, Element2 foregroundBrush, Element2 backgroundBrush, float scale, int pixelOffset)
    {
        // The main constructor stores metrics.Copy() rather than the argument itself.
        this.metrics = metrics.Copy();
        this.foregroundBrush = foregroundBrush;
        this.backgroundBrush = backgroundBrush;
        this.scale = scale;
        this.pixelOffset = pixelOffset;
    }

    /**
     * Registers two named integer constants with EnumBase, Main as 0 and Supplement as 1; the
     * private constructor keeps it a constant holder.
     */
    final static class SupplementMode extends EnumBase
    {
        public static final int MAIN = 0;
        public static final int SUPPLEMENT = 1;
        
        private SupplementMode()
        {}
                
        static {
            register(new PlainInfo(SupplementMode.class, Integer.class)
            {{
                addValue("Main", MAIN);
                addValue("Supplement", SUPPLEMENT);
            }});
        }
    }
}
