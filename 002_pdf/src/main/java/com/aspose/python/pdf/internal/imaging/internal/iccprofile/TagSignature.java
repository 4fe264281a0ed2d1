/*
 * Names the signatures of a profile's tags as int constants and registers them with EnumBase. Each
 * constant packs four characters big-endian, with the first character in the high byte.
 * GrayTrcElement and MatrixTrcElement pass these values to readCurve, readParametricCurve or
 * getTag to fetch a tag's data, so a changed value would make those lookups miss.
 */
package com.aspose.python.pdf.internal.imaging.internal.iccprofile;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class TagSignature extends EnumBase
{
    /**
     * The three A-to-B signatures differ only in their last character, '0' to '2', so their values
     * run consecutively: 0x41324230, 0x41324231 and 0x41324232.
     */
    public static final int aToB0Tag = 0x41324230; // 'A2B0'
    public static final int aToB1Tag = 0x41324231; // 'A2B1'
    public static final int aToB2Tag = 0x41324232; // 'A2B2'
    /**
     * blueColorantTag and blueMatrixColumnTag hold the same value, so either name fetches the same
     * tag. The red and green pairs further down share values in the same way.
     */
    public static final int blueColorantTag = 0x6258595A; // 'bXYZ'
    public static final int blueMatrixColumnTag = 0x6258595A; // 'bXYZ'
    public static final int blueTRCTag = 0x62545243; // 'bTRC'
    /**
     * The B-to-A signatures follow the A-to-B pattern with the first and third characters
     * exchanged, again ending in '0' to '2'.
     */
    public static final int bToA0Tag = 0x42324130; // 'B2A0'
    public static final int bToA1Tag = 0x42324131; // 'B2A1'
    public static final int bToA2Tag = 0x42324132; // 'B2A2'
    public static final int calibrationDateTimeTag = 0x63616c74; // 'calt'
    public static final int charTargetTag = 0x74617267; // 'targ'
    public static final int chromaticAdaptationTag = 0x63686164; // 'chad'
    public static final int chromaticityTag = 0x6368726d; // 'chrm'
    public static final int colorantOrderTag = 0x636c726f; // 'clro'
    public static final int colorantTableTag = 0x636c7274; // 'clrt'
    public static final int colorantTableOutTag = 0x636c6f74; // 'clot'
    public static final int colorimetricIntentImageStateTag = 0x63696973; // 'ciis'
    public static final int copyrightTag = 0x63707274; // 'cprt'
    public static final int crdInfoTag = 0x63726469; // 'crdi'
    public static final int dataTag = 0x64617461; // 'data'
    public static final int dateTimeTag = 0x6474696d; // 'dtim'
    public static final int deviceMfgDescTag = 0x646d6e64; // 'dmnd'
    public static final int deviceModelDescTag = 0x646d6464; // 'dmdd'
    public static final int deviceSettingsTag = 0x64657673; // 'devs'
    /**
     * The D-to-B and B-to-D groups each have four members ending in '0' to '3', one more than the
     * A-to-B and B-to-A groups, and their values also run consecutively.
     */
    public static final int dToB0Tag = 0x44324230; // 'D2B0'
    public static final int dToB1Tag = 0x44324231; // 'D2B1'
    public static final int dToB2Tag = 0x44324232; // 'D2B2'
    public static final int dToB3Tag = 0x44324233; // 'D2B3'
    public static final int bToD0Tag = 0x42324430; // 'B2D0'
    public static final int bToD1Tag = 0x42324431; // 'B2D1'
    public static final int bToD2Tag = 0x42324432; // 'B2D2'
    public static final int bToD3Tag = 0x42324433; // 'B2D3'
    public static final int gamutTag = 0x67616D74; // 'gamt'
    /**
     * GrayTrcElement reads its single tone curve from this signature, as a curve tag or as a
     * parametric curve depending on usesCurveTags().
     */
    public static final int grayTRCTag = 0x6b545243; // 'kTRC'
    public static final int greenColorantTag = 0x6758595A; // 'gXYZ'
    public static final int greenMatrixColumnTag = 0x6758595A; // 'gXYZ'
    public static final int greenTRCTag = 0x67545243; // 'gTRC'
    public static final int luminanceTag = 0x6c756d69; // 'lumi'
    public static final int measurementTag = 0x6D656173; // 'meas'
    public static final int mediaBlackPointTag = 0x626b7074; // 'bkpt'
    public static final int mediaWhitePointTag = 0x77747074; // 'wtpt'
    public static final int namedColor2Tag = 0x6E636C32; // 'ncl2'
    public static final int outputResponseTag = 0x72657370; // 'resp'
    public static final int perceptualRenderingIntentGamutTag = 0x72696730; // 'rig0'
    public static final int preview0Tag = 0x70726530; // 'pre0'
    public static final int preview1Tag = 0x70726531; // 'pre1'
    public static final int preview2Tag = 0x70726532; // 'pre2'
    public static final int printConditionTag = 0x7074636e; // 'ptcn'
    public static final int profileDescriptionTag = 0x64657363; // 'desc'
    public static final int profileSequenceDescTag = 0x70736571; // 'pseq'
    public static final int profileSequenceIdTag = 0x70736964; // 'psid'
    /**
     * The four 'psd' signatures end in the digits '0' to '3', so their values are 0x70736430
     * through 0x70736433.
     */
    public static final int ps2CRD0Tag = 0x70736430; // 'psd0'
    public static final int ps2CRD1Tag = 0x70736431; // 'psd1'
    public static final int ps2CRD2Tag = 0x70736432; // 'psd2'
    public static final int ps2CRD3Tag = 0x70736433; // 'psd3'
    public static final int ps2CSATag = 0x70733273; // 'ps2s'
    public static final int ps2RenderingIntentTag = 0x70733269; // 'ps2i'
    /**
     * MatrixTrcElement reads its three matrix columns through the red, green and blue MatrixColumn
     * signatures, and its curves through the matching TRC signatures.
     */
    public static final int redColorantTag = 0x7258595A; // 'rXYZ'
    public static final int redMatrixColumnTag = 0x7258595A; // 'rXYZ'
    public static final int redTRCTag = 0x72545243; // 'rTRC'
    public static final int saturationRenderingIntentGamutTag = 0x72696732; // 'rig2'
    public static final int screeningDescTag = 0x73637264; // 'scrd'
    public static final int screeningTag = 0x7363726e; // 'scrn'
    public static final int technologyTag = 0x74656368; // 'tech'
    /**
     * Like 'SGI ' in PlatformId, this signature ends in a space, 0x20, to fill all four
     * characters.
     */
    public static final int ucrBgTag = 0x62666420; // 'bfd '
    public static final int viewingCondDescTag = 0x76756564; // 'vued'
    public static final int viewingConditionsTag = 0x76696577; // 'view'

    static
    {
        // Every signature's leading byte is below 0x80, so each value fits in a positive int. The
        // numbers registered here are the same values in decimal; for example, 0x41324230 equals
        // 1093812784.
        EnumBase.register(new EnumBase.EnumDescriptor(TagSignature.class, Integer.class)
        {
            {
                addConstant("AToB0Tag", 1093812784L);
                addConstant("AToB1Tag", 1093812785L);
                addConstant("AToB2Tag", 1093812786L);
                // Because the colorant and matrix-column fields share a value, the same number is
                // registered twice, once under each name.
                addConstant("BlueColorantTag", 1649957210L);
                addConstant("BlueMatrixColumnTag", 1649957210L);
                addConstant("BlueTRCTag", 1649693251L);
                addConstant("BToA0Tag", 1110589744L);
                addConstant("BToA1Tag", 1110589745L);
                addConstant("BToA2Tag", 1110589746L);
                addConstant("CalibrationDateTimeTag", 1667329140L);
                addConstant("CharTargetTag", 1952543335L);
                addConstant("ChromaticAdaptationTag", 1667785060L);
                addConstant("ChromaticityTag", 1667789421L);
                addConstant("ColorantOrderTag", 1668051567L);
                addConstant("ColorantTableTag", 1668051572L);
                addConstant("ColorantTableOutTag", 1668050804L);
                addConstant("ColorimetricIntentImageStateTag", 1667852659L);
                addConstant("CopyrightTag", 1668313716L);
                addConstant("CrdInfoTag", 1668441193L);
                addConstant("DataTag", 1684108385L);
                addConstant("DateTimeTag", 1685350765L);
                addConstant("DeviceMfgDescTag", 1684893284L);
                addConstant("DeviceModelDescTag", 1684890724L);
                addConstant("DeviceSettingsTag", 1684371059L);
                addConstant("DToB0Tag", 1144144432L);
                addConstant("DToB1Tag", 1144144433L);
                addConstant("DToB2Tag", 1144144434L);
                addConstant("DToB3Tag", 1144144435L);
                addConstant("BToD0Tag", 1110590512L);
                addConstant("BToD1Tag", 1110590513L);
                addConstant("BToD2Tag", 1110590514L);
                addConstant("BToD3Tag", 1110590515L);
                addConstant("GamutTag", 1734438260L);
                // GrayTRCTag's decimal 1800688195 is 0x6b545243, the value grayTRCTag holds.
                addConstant("GrayTRCTag", 1800688195L);
                addConstant("GreenColorantTag", 1733843290L);
                addConstant("GreenMatrixColumnTag", 1733843290L);
                addConstant("GreenTRCTag", 1733579331L);
                addConstant("LuminanceTag", 1819635049L);
                addConstant("MeasurementTag", 1835360627L);
                addConstant("MediaBlackPointTag", 1651208308L);
                addConstant("MediaWhitePointTag", 2004119668L);
                addConstant("NamedColor2Tag", 1852009522L);
                addConstant("OutputResponseTag", 1919251312L);
                addConstant("PerceptualRenderingIntentGamutTag", 1919510320L);
                addConstant("Preview0Tag", 1886545200L);
                addConstant("Preview1Tag", 1886545201L);
                addConstant("Preview2Tag", 1886545202L);
                addConstant("PrintConditionTag", 1886675822L);
                addConstant("ProfileDescriptionTag", 1684370275L);
                addConstant("ProfileSequenceDescTag", 1886610801L);
                addConstant("ProfileSequceIdTag", 1886611812L);
                addConstant("Ps2CRD0Tag", 1886610480L);
                addConstant("Ps2CRD1Tag", 1886610481L);
                addConstant("Ps2CRD2Tag", 1886610482L);
                addConstant("Ps2CRD3Tag", 1886610483L);
                addConstant("Ps2CSATag", 1886597747L);
                addConstant("Ps2RenderingIntentTag", 1886597737L);
                addConstant("RedColorantTag", 1918392666L);
                addConstant("RedMatrixColumnTag", 1918392666L);
                addConstant("RedTRCTag", 1918128707L);
                addConstant("SaturationRenderingIntentGamutTag", 1919510322L);
                addConstant("ScreeningDescTag", 1935897188L);
                addConstant("ScreeningTag", 1935897198L);
                addConstant("TechnologyTag", 1952801640L);
                addConstant("UcrBgTag", 1650877472L);
                addConstant("ViewingCondDescTag", 1987405156L);
                addConstant("ViewingConditionsTag", 1986618743L);
            }
        });
    }

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private TagSignature()
    {
    }
}
