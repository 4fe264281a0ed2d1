package com.aspose.python.barcode.internal.composite2;

import com.aspose.python.barcode.internal.metafile.Metafile;

import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

/// <summary>
/// Base class for all compositing contexts.
/// </summary>
public abstract class BaseCompositeContext
    implements CompositeContext
{

    ColorModel srcModel;
    ColorModel dstModel;
    RenderingHints hints;
    boolean premultiplied;
    /**
     * Destination alpha at or below this value counts as empty in AndCompositeContext.
     */
    final int threshold = 25;

    BaseCompositeContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
    {
        srcModel = srcColorModel;
        dstModel = dstColorModel;
        this.hints = hints;

        // premultiplied is true only when the hints hold Boolean TRUE under
        // Metafile.defaultHintKey. Missing hints, a missing key or a non-Boolean value all give
        // false.
        if (hints != null)
        {
            Object obj = hints.get(Metafile.defaultHintKey);
            if (obj == null || !(obj instanceof Boolean))
            {
                premultiplied = false;
            }
            else
            {
                premultiplied = (Boolean)obj;
            }
        }
        else
        {
            premultiplied = false;
        }
    }


    /// <summary>
    /// Disposes resources if necessary
    /// </summary>
    @Override
    public void dispose()
    {
    }
}
