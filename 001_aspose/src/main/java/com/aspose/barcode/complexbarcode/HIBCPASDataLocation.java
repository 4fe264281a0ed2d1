package com.aspose.barcode.complexbarcode;

/**
	<para>Contains values for the PAS Data Location identifier, the letter after "+/" written as
	'A' plus the value.</para>
*/
public final class HIBCPASDataLocation
    extends com.aspose.python.barcode.internal.arrays.EnumBase {
    /** <para>A: Patient</para> */
    public static final int PATIENT = 0;

    /** <para>B: Specimen Container</para> */
    public static final int SPECIMEN_CONTAINER = 1;

    /** <para>C: Direct Patient Image Item</para> */
    public static final int DIRECT_PATIENT_IMAGE_ITEM = 2;

    /** <para>D: Business Record</para> */
    public static final int BUSINESS_RECORD = 3;

    /** <para>E: Medical Administration Record</para> */
    public static final int MEDICAL_ADMINISTRATION_RECORD = 4;

    /** <para>F: Library Reference Material</para> */
    public static final int LIBRARY_REFERENCE_MATERIAL = 5;

    /** <para>G: Devices and Materials</para> */
    public static final int DEVICES_AND_MATERIALS = 6;

    /** <para>H: Identification Card</para> */
    public static final int IDENTIFICATION_CARD = 7;

    /** <para>I: Product Container</para> */
    public static final int PRODUCT_CONTAINER = 8;

    /** <para>J: Asset</para> */
    public static final int ASSET = 9;

    /** <para>K: Surgical Instrument</para> */
    public static final int SURGICAL_INSTRUMENT = 10;

    /** <para>Z: User-Defined</para> */
    public static final int USER_DEFINED = 25;

    private HIBCPASDataLocation() {
    }

    static {
        // Registers every constant by name and value, as HIBCPASDataType does, so that
        // EnumBase.isDefined knows them.
        com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(HIBCPASDataLocation.class, Integer.class) {
                    {
                        addValue("PATIENT", (long)0);
                        addValue("SPECIMEN_CONTAINER", (long)1);
                        addValue("DIRECT_PATIENT_IMAGE_ITEM", (long)2);
                        addValue("BUSINESS_RECORD", (long)3);
                        addValue("MEDICAL_ADMINISTRATION_RECORD", (long)4);
                        addValue("LIBRARY_REFERENCE_MATERIAL", (long)5);
                        addValue("DEVICES_AND_MATERIALS", (long)6);
                        addValue("IDENTIFICATION_CARD", (long)7);
                        addValue("PRODUCT_CONTAINER", (long)8);
                        addValue("ASSET", (long)9);
                        addValue("SURGICAL_INSTRUMENT", (long)10);
                        addValue("USER_DEFINED", (long)25);
                    }
                });
    }
}
