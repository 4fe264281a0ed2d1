/*
 * Encodes a GS1 element string as Data Matrix. The codetext is parsed and checked at the
 * configured validation level, and its elements are joined with the character U+0101. The joined
 * form goes to the inherited writer, while the original codetext is kept as the text.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.options.DataMatrixOptions;

import java.util.List;

public class DataMatrixEncoder extends DataMatrixWriter {

    private com.aspose.barcode.generation.Gs1ValidationLevel syntax;

    public DataMatrixEncoder(DataMatrixOptions dataMatrixOptions, com.aspose.barcode.generation.ValidationOptions options) {
        super(dataMatrixOptions);
        this.syntax = com.aspose.barcode.generation.Gs1ValidationLevel.SYNTAX;
        this.macroCharacter = MacroCharacter.NONE;
        this.encodeMode = DataMatrixEncodeMode.ASCII;
        this.eccType = DataMatrixEccType.ECC_200;
        // Replaces the SYNTAX default set above with the caller's validation level.
        syntax = options.getLevel();
    }

    @Override
    public String getText(String codetext) {
        List<KeyValue> elements = Gs1ElementStringParser.parse(codetext, syntax);
        String encodeCodetext = Gs1Helper.concatElements(elements, '\u0101');
        // The unjoined input is stored as the text, not the separator-joined string that gets
        // encoded.
        this.setText(codetext);
        useQuietZone = false;
        return super.getText(encodeCodetext);
    }
}
