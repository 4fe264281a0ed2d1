package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.codewords.CodewordGroupList;
import com.aspose.python.barcode.internal.databar.DataBarExpandedEncoder;
import com.aspose.python.barcode.internal.databar.DataBarExpandedEncoder2;
import com.aspose.python.barcode.internal.options.MatrixOptions;

public class Code16kWriter extends BaseEncoder2 {
    protected boolean withChecksum = false;
    protected boolean withExtended = false;
    protected com.aspose.barcode.generation.Gs1ValidationLevel variant;

    public Code16kWriter(MatrixOptions settings, com.aspose.barcode.generation.ValidationOptions validationOptions) {
        super(settings);
        // The auto-size option sets the checksum flag, and the rotated option sets the extended
        // flag.
        withChecksum = settings.getAutoSize();
        withExtended = settings.getRotated();
        this.variant = validationOptions.getLevel();
    }

    @Override
    public String getText(String inputText) {
        // Each step consumes the previous step's output, so the order is fixed: expanded text,
        // then codewords, then alternating bits starting with '0', then the guard bits on each side.
        inputText = DataBarExpandedEncoder.encode(inputText, withChecksum, withExtended, variant);
        CodewordGroupList codewords = DataBarExpandedEncoder2.encodeBinaryData(inputText);
        inputText = DataBarExpandedEncoder2.toAlternatingBits(codewords, '0');
        inputText = DataBarExpandedEncoder2.addFrameBits(inputText);
        return inputText;
    }
}
