/*
 * Base result record holding the symbology type, decoded text, location quad, score, inversion
 * flag and quality, exposed as a Locatable and Candidate through getPoint(). Subclasses chain to
 * the copy constructor and override copy(), so any result can be duplicated without knowing its
 * concrete type.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.geometry.Locatable;
import com.aspose.python.barcode.internal.geometry2.Candidate;
import com.aspose.python.barcode.internal.geometry2.Quad;

/**
 Class for storing any barcode data.
 */
public class DecodeResult implements Locatable, Candidate
{
    public SingleDecodeType type = DecodeType.NONE;
    public String text = "";
    public Quad location = new Quad();
    public double score = 0;
    public boolean inverted = false;
    public float quality = 0;

    public DecodeResult()
    {
        
    }

    public DecodeResult(SingleDecodeType decodeType, String text)
    {
        this.type = decodeType;
        this.text = text;
    }

    public DecodeResult(DecodeResult source)
    {
        this.type = source.type;
        this.text = source.text;
        // The copy gets a new Quad built from the source location instead of holding the same
        // object.
        this.location = new Quad(source.location);
        this.score = source.score;
        this.inverted = source.inverted;
        this.quality = source.quality;
    }

    public DecodeResult copy()
    {
        return new DecodeResult(this);
    }

    @Override
    public Quad getPoint()
    {
        return this.location;
    }
}
