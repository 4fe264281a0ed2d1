package com.aspose.python.barcode.internal.postprocess;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoding3.Decoder;
import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.listeners.FilterListener;
import com.aspose.python.barcode.internal.timing.BoolCheck;

/**
 * Holds the time check, the decode options, the filtered images and the filter listener that a
 * decoding stage uses.
 */
public abstract class DecodeContext
{
    private BoolCheck image;

    public final BoolCheck getImage()
    {
        return image;
    }

    public final void setImage(BoolCheck value)
    {
        image = value;
    }

    private DecodeOptions decoder;

    public final DecodeOptions getDecoder()
    {
        return decoder;
    }

    public final void setDecoder(DecodeOptions value)
    {
        decoder = value;
    }

    private Decoder options;

    public final Decoder getOptions()
    {
        return options;
    }

    public final void setOptions(Decoder value)
    {
        options = value;
    }

    private FilterListener bounds;

    public final FilterListener getBounds()
    {
        return bounds;
    }

    public final void setBounds(FilterListener value)
    {
        bounds = value;
    }

    /**
     * Reports whether this context handles the given decode type.
     */
    public abstract boolean supports(BaseDecodeType decodeType);

    public abstract java.util.List<DecodeResult> decodeAll();

    public abstract java.util.List<FilterType> getLines();

    /**
     * All four fields start as null. They must be set before decoding, because ResultMerger reads
     * the time check, the filtered images and the options without null checks.
     */
    public DecodeContext()
    {
        setImage((BoolCheck)(null));
        setDecoder((DecodeOptions)(null));
        setOptions((Decoder)(null));
        setBounds((FilterListener)(null));
    }
}
