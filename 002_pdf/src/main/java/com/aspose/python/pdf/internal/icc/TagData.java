package com.aspose.python.pdf.internal.icc;

/**
 * The data of a tag. Every tag type starts with its type signature and four reserved bytes; this
 * base reads just those, subclasses read the rest of their type.
 */
public class TagData
{
    protected int signature;
    protected long reserved;

    /**
     * The tag data class for a tag type signature: 'curv' and 'para' curves, 'XYZ ' values, the
     * lookup-table types ('mft1', 'mft2', 'mAB ', 'mBA '), and this base for any other type.
     */
    public static TagData create(int typeSignature)
    {
        switch (typeSignature)
        {
            // 'curv'
            case 1668641398:
                return new ToneCurve();
            // 'para'
            case 1885434465:
                return new ParametricCurveTag();
            // 'XYZ '
            case 1482250784:
                return new XyzTag();
            // 'mft1', 'mft2', 'mAB ', 'mBA '
            case 1835430961:
            case 1835430962:
            case 1832993312:
            case 1833058592:
                return new LutTag();
            default:
                return new TagData();
        }
    }

    public void read(IccReader reader)
    {
        signature = (int) reader.readUInt32();
        checkSignature();
        reserved = reader.readUInt32();
    }

    /**
     * Throws when the type signature read is not one this class reads; the base takes any.
     */
    protected void checkSignature()
    {
    }

    public int getSignature()
    {
        return signature;
    }
}
