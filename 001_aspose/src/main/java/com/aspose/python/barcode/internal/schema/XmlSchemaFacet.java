/*
 * Bit-flag constants for schema facets, registered with EnumBase as a flags enum so that several
 * facets can be held in one int mask.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class XmlSchemaFacet extends com.aspose.python.barcode.internal.arrays.EnumBase {
    /**
     * Each constant is a distinct power of two from 1 to 2048, so all twelve fit in the low 12
     * bits and combine by bitwise OR. For example, length plus pattern is 1 | 8 = 9, and (9 &
     * patternFacet) != 0 tests for the pattern facet.
     */
    public static final int lengthFacet = 1;
    public static final int minLengthFacet = 2;
    public static final int maxLengthFacet = 4;
    public static final int patternFacet = 8;
    public static final int enumerationFacet = 16;
    public static final int whiteSpaceFacet = 32;
    public static final int maxInclusiveFacet = 64;
    public static final int maxExclusiveFacet = 128;
    public static final int minInclusiveFacet = 256;
    public static final int minExclusiveFacet = 512;
    public static final int totalDigitsFacet = 1024;
    public static final int fractionDigitsFacet = 2048;

    private XmlSchemaFacet() {
    }

    static {
        // Names are registered in ascending bit order, using FlagsInfo where the attribute enums
        // use PlainInfo.
        com.aspose.python.barcode.internal.arrays.EnumBase.register(new FlagsInfo(XmlSchemaFacet.class, Integer.class) {
            {
                this.addValue("Length", XmlSchemaFacet.lengthFacet);
                this.addValue("MinLength", XmlSchemaFacet.minLengthFacet);
                this.addValue("MaxLength", XmlSchemaFacet.maxLengthFacet);
                this.addValue("Pattern", XmlSchemaFacet.patternFacet);
                this.addValue("Enumeration", XmlSchemaFacet.enumerationFacet);
                this.addValue("WhiteSpace", XmlSchemaFacet.whiteSpaceFacet);
                this.addValue("MaxInclusive", XmlSchemaFacet.maxInclusiveFacet);
                this.addValue("MaxExclusive", XmlSchemaFacet.maxExclusiveFacet);
                this.addValue("MinInclusive", XmlSchemaFacet.minInclusiveFacet);
                this.addValue("MinExclusive", XmlSchemaFacet.minExclusiveFacet);
                this.addValue("TotalDigits", XmlSchemaFacet.totalDigitsFacet);
                this.addValue("FractionDigits", XmlSchemaFacet.fractionDigitsFacet);
            }
        });
    }
}
