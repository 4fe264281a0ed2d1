/*
 * Stores an integer code when constructed and, through the HandlerSource contract, turns it into a
 * fresh CadEntity handler each time createHandler is called.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfObjectCode43;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfObjectCode44;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfObjectCode45;

public class DxfEntityCode45 implements HandlerSource {
    public DxfEntityCode45(int data) {
        kind = data;
    }

    /**
     * Fixed after construction; only 43, 44 and 45 map to handlers.
     */
    private int kind;

    // Picks the handler by the kind code given at construction; unknown codes are rejected.
    @Override
    public final CadEntity createHandler() {
        switch (kind) {
            case 43:
                return new DxfObjectCode43();
            case 44:
                return new DxfObjectCode44();
            case 45:
                return new DxfObjectCode45();
            default:
                // Example: new DxfEntityCode45(46).createHandler() ends here and throws
                // ArgumentOutOfRangeException rather than returning null.
                throw new ArgumentOutOfRangeException();
        }
    }
}
