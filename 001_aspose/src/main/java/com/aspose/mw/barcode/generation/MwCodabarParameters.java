package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.generation.CodabarSymbol;
import com.aspose.barcode.generation.CodabarSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps an o instance. Every property passes through as an enum int code, so nothing is cached and
 * init() has no work.
 */
public class MwCodabarParameters extends MwJavaWrapper<CodabarSettings> {
    public MwCodabarParameters(CodabarSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /// <summary>
    /// Get the checksum mode for the Codabar symbology.</summary>
    public final int getChecksumMode() {
        return getNativeObject().getChecksumMode().getValue();
    }

    /// <summary>
    /// Set the checksum mode for the Codabar symbology.</summary>
    public final void setChecksumMode(int value) {
        // Checksum mode uses fromValue(int) directly, so unlike the symbols it is not narrowed.
        getNativeObject().setChecksumMode(CodabarChecksumMode.fromValue(value));
    }

    /// <summary>
    /// Get the Start symbol for the Codabar symbology.</summary>
    public final int getStartSymbol() {
        return getNativeObject().getStartSymbol().getValue();
    }

    /// <summary>
    /// Set the Start symbol for the Codabar symbology.</summary>
    public final void setStartSymbol(int value) {
        // The cast keeps only the low 16 bits, so 65601 becomes 65 before fromValue sees it. The
        // getter returns the enum code widened to int.
        getNativeObject().setStartSymbol(CodabarSymbol.fromValue((short) value));
    }

    /// <summary>
    /// Get the Stop symbol for the Codabar symbology.</summary>
    public final int getStopSymbol() {
        return getNativeObject().getEndSymbol().getValue();
    }

    /// <summary>
    /// Set the Stop symbol for the Codabar symbology.</summary>
    public final void setStopSymbol(int value) {
        getNativeObject().setEndSymbol(CodabarSymbol.fromValue((short) value));
    }

    @Override
    protected void init() {
        // nothing to do here
    }
}
