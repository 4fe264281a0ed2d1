/*
 * Attribute identifiers, each paired with a fixed numeric code that getCode exposes and
 * AttributeTagRegistry indexes. Every constant's code is distinct, so the registry map holds
 * exactly one entry per constant. The codes do not depend on declaration order, so a constant's
 * ordinal does not match its code and must not stand in for it.
 */
package com.aspose.python.pdf.internal.attributes2;

/**
 * Attribute identifiers together with their numeric codes.
 */
public enum AttributeTag {
    /**
     * Codes skip numbers: 7, 10 and 16 through 28, among others, have no constant, so a lookup of
     * such a code through AttributeTagRegistry.findTag yields null.
     */
    PaletteDepth(2),
    ColorSpace(3),
    NullBrush(4),
    NullPen(5),
    PaletteData(6),
    PatternSelectID(8),
    GrayLevel(9),
    RGBColor(11),
    PatternOrigin(12),
    NewDestinationSize(13),
    PrimaryArray(14),
    PrimaryDepth(15),
    AllObjectTypes(29),
    TextObjects(30),
    VectorObjects(31),
    RasterObjects(32),
    DeviceMatrix(33),
    DitherMatrixDataType(34),
    DitherOrigin(35),
    MediaDestination(36),
    MediaSize(37),
    MediaSource(38),
    MediaType(39),
    Orientation(40),
    PageAngle(41),
    PageOrigin(42),
    PageScale(43),
    ROP3(44),
    TxMode(45),
    CustomMediaSize(47),
    CustomMediaSizeUnits(48),
    PageCopies(49),
    DitherMatrixSize(50),
    DitherMatrixDepth(51),
    SimplexPageMode(52),
    DuplexPageMode(53),
    DuplexPageSide(54),
    ArcDirection(65),
    BoundingBox(66),
    DashOffset(67),
    EllipseDimension(68),
    EndPoint(69),
    FillMode(70),
    LineCapStyle(71),
    LineJoinStyle(72),
    MiterLength(73),
    LineDashStyle(74),
    PenWidth(75),
    Point(76),
    NumberOfPoints(77),
    SolidLine(78),
    StartPoint(79),
    PointType(80),
    ControlPoint1(81),
    ControlPoint2(82),
    ClipRegion(83),
    ClipMode(84),
    ColorDepth(98),
    BlockHeight(99),
    ColorMapping(100),
    CompressMode(101),
    DestinationBox(102),
    DestinationSize(103),
    PatternPersistence(104),
    PatternDefineID(105),
    SourceHeight(107),
    SourceWidth(108),
    StartLine(109),
    PadBytesMultiple(110),
    BlockByteLength(111),
    NumberOfScanLines(115),
    ColorTreatment(120),
    CommentData(129),
    DataOrg(130),
    Measure(134),
    SourceType(136),
    UnitsPerMeasure(137),
    StreamName(139),
    StreamDataLength(140),
    ErrorReport(143),
    CharAngle(161),
    CharCode(162),
    CharDataSize(163),
    CharScale(164),
    CharShear(165),
    CharSize(166),
    FontHeaderLength(167),
    FontName(168),
    FontFormat(169),
    SymbolSet(170),
    TextData(171),
    CharSubModeArray(172),
    WritingMode(173),
    XSpacingData(175),
    YSpacingData(176),
    CharBoldValue(177);

    /**
     * Returns a separate array, so a caller that edits or sorts it leaves the enum's own constants
     * untouched.
     */
    public static AttributeTag[] copyValues() {
        return values().clone();
    }

    /**
     * Matches the constant's identifier, such as "PenWidth", not its number; Enum.valueOf throws
     * IllegalArgumentException for an unknown name and NullPointerException for null.
     */
    public static AttributeTag parseName(String name) {
        return AttributeTag.valueOf(AttributeTag.class, name);
    }

    AttributeTag(int code) {
        this.code = code;
    }

    /**
     * Package-private, so classes in this package may read it directly instead of calling getCode.
     */
    int code;

    /**
     * Returns the number from the declaration, for example 75 for PenWidth and 177 for
     * CharBoldValue.
     */
    public int getCode() {
        return code;
    }
}
