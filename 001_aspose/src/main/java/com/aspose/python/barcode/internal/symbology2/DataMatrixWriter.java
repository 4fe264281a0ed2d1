/*
 * Produces the DataMatrix output string. ECC types other than auto and ECC 200 go through
 * CharsetResolver. All others go through a DataMatrixEncoder that is set up field by field from
 * options read once in the constructor.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.datamatrix.DataMatrixEncoder;
import com.aspose.python.barcode.internal.datamatrixlegacy.CharsetResolver;
import com.aspose.python.barcode.internal.options.DataMatrixOptions;

public class DataMatrixWriter extends BaseEncoder2 {
    private DataMatrixVersion version;
    protected DataMatrixEncodeMode encodeMode;
    private String text = StringHelper.empty;

    //Text to encode instead of the input text, if not empty
    protected String getText2() {
        return text;
    }

    protected void setText(String value) {
        text = value;
    }

    protected DataMatrixEccType eccType;
    protected MacroCharacter macroCharacter;

    private int symbolWidth = 0;
    private int symbolHeight = 0;
    private int extraLength = 0;
    private int blockCount;
    private boolean useSegments;

    public DataMatrixWriter(DataMatrixOptions settings) {
        super(settings);
        eccType = settings.getEccType();
        this.encodeMode = settings.getEncodeMode();
        macroCharacter = settings.getMacroCharacter();
        this.version = settings.getVersion();
        // The option getters map to encoder settings by position. Min width and height become
        // symbol width and height, max width becomes the extra length, max height the block count,
        // and the GS1 flag the segment switch.
        symbolWidth = settings.getMinWidth();
        symbolHeight = settings.getMinHeight();
        extraLength = settings.getMaxWidth();
        blockCount = settings.getMaxHeight();
        useSegments = settings.getGs1();
    }

    /**
     * Copied to the encoder on every ECC 200 or auto call; the CharsetResolver path does not use
     * it.
     */
    protected boolean useQuietZone = true;

    @Override
    public String getText(String inputText) {
        // Records the text set through setText when it is non-empty, otherwise the input. Both
        // branches below encode inputText.
        setEncodedText(text.length() > 0 ? text : inputText);
        DataMatrixEncoder encoder;
        // Only ECC_AUTO and ECC_200 reach DataMatrixEncoder.
        if ((eccType != DataMatrixEccType.ECC_AUTO) && (eccType != DataMatrixEccType.ECC_200)) {
            return new CharsetResolver().resolve(inputText, eccType, this.encodeMode, this.version);
        }

        encoder = new DataMatrixEncoder();
        encoder.setEncodeMode(encodeMode);
        encoder.macroCharacter = macroCharacter;
        encoder.setVersion(version);
        encoder.setSymbolWidth(symbolWidth);
        encoder.setSymbolHeight(symbolHeight);
        encoder.setExtraLength(extraLength);
        encoder.setBlockCount(blockCount);
        encoder.setUseSegments(useSegments);
        encoder.useQuietZone = this.useQuietZone;
        return (encoder.encode(inputText)).toString();
    }
}
