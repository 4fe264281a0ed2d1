/*
 * Holds the four-byte tag type signatures in two forms: a static registry of name-value pairs
 * handed to EnumBase, and int constants used in switch statements and in each tag's
 * checkSignature. Tag readers compare the constants with typeSignature, the unsigned 32-bit value
 * read from the stream cast to int. The two lists carry the same values in the same order and need
 * to change together.
 */
package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * The Class TagType.
 */
public final class TagType extends EnumBase {


    /**
     * Private so the class serves only as a holder of constants and registry data.
     */
    private TagType() {
    }

    static {
        // Runs once when the class is initialized and registers each name with its value under
        // Integer as the value type.
        register(new EnumBase.PlainInfo(TagType.class, Integer.class) {{
            addValue("ChromaticityType", 0x6368726DL);
            addValue("ColorantOrderType", 0x636C726FL);
            addValue("ColorantTableType", 0x636C7274L);
            addValue("CrdInfoType", 0x63726469L);
            addValue("CurveType", 0x63757276L);
            addValue("DataType", 0x64617461L);
            addValue("DictType", 0x64696374L);
            addValue("DateTimeType", 0x6474696DL);
            addValue("DeviceSettingsType", 0x64657673L);
            addValue("Lut16Type", 0x6d667432L);
            addValue("Lut8Type", 0x6d667431L);
            addValue("LutAtoBType", 0x6d414220L);
            addValue("LutBtoAType", 0x6d424120L);
            addValue("MeasurementType", 0x6D656173L);
            addValue("MultiLocalizedUnicodeType", 0x6D6C7563L);
            addValue("MultiProcessElementType", 0x6D706574L);
            addValue("NamedColor2Type", 0x6e636C32L);
            addValue("ParametricCurveType", 0x70617261L);
            addValue("ProfileSequenceDescType", 0x70736571L);
            addValue("ProfileSequceIdType", 0x70736964L);
            addValue("ResponseCurveSet16Type", 0x72637332L);
            addValue("S15Fixed16ArrayType", 0x73663332L);
            addValue("ScreeningType", 0x7363726EL);
            addValue("SignatureType", 0x73696720L);
            addValue("TextType", 0x74657874L);
            addValue("TextDescriptionType", 0x64657363L);
            addValue("U16Fixed16ArrayType", 0x75663332L);
            addValue("UcrBgType", 0x62666420L);
            addValue("UInt16ArrayType", 0x75693136L);
            addValue("UInt32ArrayType", 0x75693332L);
            addValue("UInt64ArrayType", 0x75693634L);
            addValue("UInt8ArrayType", 0x75693038L);
            addValue("ViewingConditionsType", 0x76696577L);
            // XyzType and XyzArrayType are registered with the same value.
            addValue("XyzType", 0x58595A20L);
            addValue("XyzArrayType", 0x58595A20L);
            addValue("ChromaticAdaptationType", 0x63686164L);
        }});
    }

    /**
     * Every constant is below 0x80000000, so the int cast in the tag readers keeps the value
     * unchanged and a plain == comparison works.
     */
    public static final int CHROMATICITY_TYPE = 0x6368726D;
    public static final int COLORANT_ORDER_TYPE = 0x636C726F;
    public static final int COLORANT_TABLE_TYPE = 0x636C7274;
    public static final int CRD_INFO_TYPE = 0x63726469;
    /**
     * Checked by CurveTag and also by LutBtoATag when it peeks at each curve in its curve sets.
     */
    public static final int CURVE_TYPE = 0x63757276;
    public static final int DATA_TYPE = 0x64617461;
    public static final int DICT_TYPE = 0x64696374;
    public static final int DATE_TIME_TYPE = 0x6474696D;
    public static final int DEVICE_SETTINGS_TYPE = 0x64657673;
    public static final int LUT16_TYPE = 0x6d667432;
    public static final int LUT8_TYPE = 0x6d667431;
    public static final int LUT_ATOB_TYPE = 0x6d414220;
    public static final int LUT_BTOA_TYPE = 0x6d424120;
    public static final int MEASUREMENT_TYPE = 0x6D656173;
    public static final int MULTI_LOCALIZED_UNICODE_TYPE = 0x6D6C7563;
    public static final int MULTI_PROCESS_ELEMENT_TYPE = 0x6D706574;
    public static final int NAMED_COLOR2_TYPE = 0x6e636C32;
    /**
     * The other curve type LutBtoATag accepts; TagFactory builds a ParametricCurveTag for it.
     */
    public static final int PARAMETRIC_CURVE_TYPE = 0x70617261;
    public static final int PROFILE_SEQUENCE_DESC_TYPE = 0x70736571;
    public static final int PROFILE_SEQUENCE_ID_TYPE = 0x70736964;
    public static final int RESPONSE_CURVE_SET16_TYPE = 0x72637332;
    public static final int S15FIXED16_ARRAY_TYPE = 0x73663332;
    public static final int SCREENING_TYPE = 0x7363726E;
    public static final int SIGNATURE_TYPE = 0x73696720;
    public static final int TEXT_TYPE = 0x74657874;
    public static final int TEXT_DESCRIPTION_TYPE = 0x64657363;
    public static final int U16FIXED16_ARRAY_TYPE = 0x75663332;
    public static final int UCR_BG_TYPE = 0x62666420;
    public static final int UINT16_ARRAY_TYPE = 0x75693136;
    public static final int UINT32_ARRAY_TYPE = 0x75693332;
    public static final int UINT64_ARRAY_TYPE = 0x75693634;
    public static final int UINT8_ARRAY_TYPE = 0x75693038;
    public static final int VIEWING_CONDITIONS_TYPE = 0x76696577;
    /**
     * Shares its value with XYZ_ARRAY_TYPE, so a switch can list only one of the two; TagFactory
     * uses this one.
     */
    public static final int XYZ_TYPE = 0x58595A20;
    public static final int XYZ_ARRAY_TYPE = 0x58595A20;
    public static final int CHROMATIC_ADAPTATION_TYPE = 0x63686164;
}
