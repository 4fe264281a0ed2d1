/*
 * Holds the two Australian Post settings, a short bar height and a customer-information encoding
 * table. The table defaults to C_TABLE and the height stays null until one is set. toString and
 * computeHashCode both read these values through the getters.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.python.barcode.internal.dy.cr;

public class AustralianPostParameters
{
    private Unit shortBarHeight;
    private CustomerInformationInterpretingType encodingTable;
    
    public Unit getAustralianPostShortBarHeight() {
        return this.shortBarHeight;
    }
    
    public void setAustralianPostShortBarHeight(final Unit value) {
        this.shortBarHeight = value;
    }
    
    public CustomerInformationInterpretingType getAustralianPostEncodingTable() {
        return this.encodingTable;
    }
    
    public void setAustralianPostEncodingTable(final CustomerInformationInterpretingType value) {
        this.encodingTable = value;
    }
    
    /**
     * Package-private, so instances are created only within the generation package.
     */
    AustralianPostParameters() {
        this.encodingTable = CustomerInformationInterpretingType.C_TABLE;
    }
    
    @Override
    public String toString() {
        return cr.a("{0}; {1}", new Object[] { this.getAustralianPostShortBarHeight(), com.aspose.python.barcode.internal.my.e.a(this.getAustralianPostEncodingTable()) });
    }
    
    // Hash value combining the short bar height and the encoding table.
    int computeHashCode() {
        // Multiply-and-add combination whose int products wrap on overflow. Both getters must
        // return non-null here, because hashCode is called on each directly.
        return (-76234579 * -1521134295 + this.getAustralianPostShortBarHeight().hashCode()) * -1521134295 + this.getAustralianPostEncodingTable().hashCode();
    }
}
