package com.aspose.python.barcode.internal.postprocess;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.aj;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.monitor.ProcessingMonitor;
import com.aspose.python.barcode.internal.filter2.PageSource;
import com.aspose.python.barcode.internal.region.Bounds;
import com.aspose.python.barcode.internal.scanlines.ScanLine;

/**
 * Holds the monitor, the aj instance, the page source and the bounds that a decoder uses.
 */
public abstract class DecodeContext
{
    private ProcessingMonitor image;

    public final ProcessingMonitor getImage()
    {
        return image;
    }

    public final void setImage(ProcessingMonitor value)
    {
        image = value;
    }

    private aj decoder;

    public final aj getDecoder()
    {
        return decoder;
    }

    public final void setDecoder(aj value)
    {
        decoder = value;
    }

    private PageSource options;

    public final PageSource getOptions()
    {
        return options;
    }

    public final void setOptions(PageSource value)
    {
        options = value;
    }

    private Bounds bounds;

    public final Bounds getBounds()
    {
        return bounds;
    }

    public final void setBounds(Bounds value)
    {
        bounds = value;
    }

    /**
     * Reports whether this context handles the given decode type.
     */
    public abstract boolean supports(BaseDecodeType decodeType);

    public abstract java.util.List<DecodeResult> decodeAll();

    public abstract java.util.List<ScanLine> getLines();

    /**
     * All four fields start as null. They must be set before decoding, because ResultMerger reads
     * the monitor, options and decoder without null checks.
     */
    public DecodeContext()
    {
        setImage((ProcessingMonitor)(null));
        setDecoder((aj)(null));
        setOptions((PageSource)(null));
        setBounds((Bounds)(null));
    }
}
