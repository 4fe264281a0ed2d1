/*
 * Presents the macro PDF417 fields of a recognition result by reading the wrapped native segment
 * information, with no state of its own. Several getters read native members under other names;
 * for instance, the file name comes from getSegmentName and the file size from getSegmentLength.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.FileSegmentInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.mw.barcode.util.DateTimeTransportAdapter;

/**
 * Represents extended parameters specific for PDF417 barcodes
 */
public class MwPdf417ExtendedParameters extends MwJavaWrapper<FileSegmentInfo>
{
    public MwPdf417ExtendedParameters(FileSegmentInfo nativeObject) throws MwBarcodeException
    {
        super(nativeObject);
    }

    public String getMacroPdf417FileID()
    {
        return getNativeObject().getFileId();
    }

    public int getMacroPdf417SegmentID()
    {
        return getNativeObject().getSegmentId();
    }

    public int getMacroPdf417SegmentsCount()
    {
        return getNativeObject().getSegmentCount();
    }

    public String getMacroPdf417FileName()
    {
        return getNativeObject().getSegmentName();
    }

    public int getMacroPdf417FileSize()
    {
        return getNativeObject().getSegmentLength();
    }

    public String getMacroPdf417Sender()
    {
        return getNativeObject().getSegmentText();
    }

    public String getMacroPdf417Addressee()
    {
        return getNativeObject().getSegmentTag();
    }

    /**
     * DateTimeTransportAdapter.toTransport turns the native timestamp into a string, so callers
     * get the transport form instead of a date object.
     */
    public String getMacroPdf417TimeStamp()
    {
        return DateTimeTransportAdapter.toTransport(getNativeObject().getTimestamp());
    }

    /**
     * The value returned as the checksum is the native sequence number.
     */
    public int getMacroPdf417Checksum()
    {
        return getNativeObject().getSequence();
    }

    public boolean getMacroPdf417Terminator()
    {
        return getNativeObject().isFinal();
    }

    /**
     * The three flag getters map onto native flags: reader initialization to the header flag,
     * linked to the checksum flag, and Code 128 emulation to the trailer flag.
     */
    public boolean isReaderInitialization() {
        return getNativeObject().hasHeaderFlag();
    }

    public boolean isLinked()
    {
        return getNativeObject().hasChecksumFlag();
    }

    public boolean isCode128Emulation()
    {
        return getNativeObject().hasTrailerFlag();
    }

    public boolean equals(MwPdf417ExtendedParameters obj)
    {
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * Compares the native objects directly, so both arguments must be non-null.
     */
    public static boolean op_Equality(MwPdf417ExtendedParameters first, MwPdf417ExtendedParameters second)
    {
        return first.getNativeObject().equals(second.getNativeObject());
    }

    public static boolean op_Inequality(MwPdf417ExtendedParameters first, MwPdf417ExtendedParameters second)
    {
        return !first.getNativeObject().equals(second.getNativeObject());
    }

    /**
     * No extra initialization is needed.
     */
    @Override
    protected void init() throws MwBarcodeException { }
}
