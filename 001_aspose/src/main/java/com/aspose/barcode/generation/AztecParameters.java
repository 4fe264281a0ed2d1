/*
 * Holds Aztec symbol options: an error-correction level clamped to 5 through 95, a symbol mode, a
 * positive aspect ratio and the charset for the code text. The package-private constructor sets
 * level 23, AUTO mode and the platform default charset, and leaves the aspect ratio at 0.0f until
 * its setter is called. toString and computeHashCode read these values through the getters.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.bs;
import com.aspose.python.barcode.internal.dy.cn;
import com.aspose.python.barcode.internal.dy.cr;

import java.nio.charset.Charset;

public class AztecParameters
{
    private int errorLevel;
    private float aspectRatio;
    private AztecSymbolMode symbolMode;
    private Charset codeTextEncoding;
    
    public int getAztecErrorLevel() {
        return this.errorLevel;
    }
    
    /**
     * Clamps instead of rejecting: 3 becomes 5, 120 becomes 95 and 40 is kept as is. The bounds 5
     * and 95 themselves fall into the first two branches, which store the same value.
     */
    public void setAztecErrorLevel(final int value) {
        if (value <= 5) {
            this.errorLevel = 5;
        }
        else if (value >= 95) {
            this.errorLevel = 95;
        }
        else {
            this.errorLevel = value;
        }
    }
    
    public AztecSymbolMode getAztecSymbolMode() {
        return this.symbolMode;
    }
    
    public void setAztecSymbolMode(final AztecSymbolMode value) {
        this.symbolMode = value;
    }
    
    public float getAspectRatio() {
        return this.aspectRatio;
    }
    
    /**
     * Zero and negative values throw IllegalArgumentException and keep the previous value; for
     * example, -1.5f fails while 0.5f is stored.
     */
    public void setAspectRatio(final float value) {
        if (value <= 0.0f) {
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        }
        this.aspectRatio = value;
    }
    
    public Charset getCodeTextEncoding() {
        return this.codeTextEncoding;
    }
    
    public void setCodeTextEncoding(final Charset value) {
        this.codeTextEncoding = value;
    }
    
    AztecParameters() {
        // Written directly, bypassing the clamp; 23 already lies within 5 to 95.
        this.errorLevel = 23;
        this.symbolMode = AztecSymbolMode.AUTO;
        this.codeTextEncoding = Charset.defaultCharset();
    }
    
    /**
     * Lists symbol mode, error level and aspect ratio in that order; the encoding is not part of
     * the text.
     */
    @Override
    public String toString() {
        return cr.a("{0}; {1}; {2}", new Object[] { com.aspose.python.barcode.internal.my.e.a(this.getAztecSymbolMode()), com.aspose.python.barcode.internal.my.e.a(Integer.valueOf(this.getAztecErrorLevel())), com.aspose.python.barcode.internal.my.e.a(Float.valueOf(this.getAspectRatio())) });
    }
    
    // Hash value combining error level, symbol mode, aspect ratio and encoding.
    int computeHashCode() {
        // Symbol mode must be non-null, because its hashCode is called directly, whereas a null
        // encoding contributes 0. The int arithmetic wraps on overflow.
        return (((-2013660515 * -1521134295 + bs.a(this.getAztecErrorLevel())) * -1521134295 + this.getAztecSymbolMode().hashCode()) * -1521134295 + cn.a(this.getAspectRatio())) * -1521134295 + ((this.getCodeTextEncoding() == null) ? 0 : this.getCodeTextEncoding().hashCode());
    }
}
