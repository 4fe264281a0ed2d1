/*
 * Parses a GS1 element string at the configured validation level, joins its elements with char 256
 * as separator and encodes the result with the inherited DotCodeEncoder, keeping the original
 * codetext as the encoded text.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.encoder.DotCodeEncoder;
import com.aspose.python.barcode.internal.options.DotCodeOptions;

import java.util.List;

public class ExtendedAsciiEncoder extends DotCodeEncoder {
    private static final char extendedBase = 256;
    private com.aspose.barcode.generation.Gs1ValidationLevel syntax;

    public ExtendedAsciiEncoder(DotCodeOptions options, com.aspose.barcode.generation.ValidationOptions validationOptions) {
        super(options);
        this.syntax = com.aspose.barcode.generation.Gs1ValidationLevel.SYNTAX;

        // Overrides the SYNTAX default with the caller's level.
        syntax = validationOptions.getLevel();
    }

    @Override
    public String getText(String codetext) {
        List<KeyValue> items = Gs1ElementStringParser.parse(codetext, syntax);
        String encodeCodetext = Gs1Helper.concatElementsFrom(items, 0, extendedBase, false);

        // Set before the base call, with the original input rather than the joined string.
        this.setEncodedText(codetext);
        this.encodeEnabled = false;
        return super.getText(encodeCodetext);
    }
}
