package com.aspose.python.pdf.tagged.logicalstructure;

/**
 * The standard owners of structure attributes (the O entry of an attribute object): the layout,
 * list, print field and table attribute groups, and the formats whose attributes may be used.
 */
public final class AttributeOwnerStandard
{
    public static final AttributeOwnerStandard Layout = new AttributeOwnerStandard("Layout");
    public static final AttributeOwnerStandard List = new AttributeOwnerStandard("List");
    public static final AttributeOwnerStandard PrintField = new AttributeOwnerStandard("PrintField");
    public static final AttributeOwnerStandard Table = new AttributeOwnerStandard("Table");
    public static final AttributeOwnerStandard Xml_1_00 = new AttributeOwnerStandard("XML-1.00");
    public static final AttributeOwnerStandard Html_3_20 = new AttributeOwnerStandard("HTML-3.20");
    public static final AttributeOwnerStandard Html_4_01 = new AttributeOwnerStandard("HTML-4.01");
    public static final AttributeOwnerStandard Oeb_1_00 = new AttributeOwnerStandard("OEB-1.00");
    public static final AttributeOwnerStandard Rtf_1_05 = new AttributeOwnerStandard("RTF-1.05");
    public static final AttributeOwnerStandard Css_1_00 = new AttributeOwnerStandard("CSS-1.00");
    public static final AttributeOwnerStandard Css_2_00 = new AttributeOwnerStandard("CSS-2.00");

    private final String owner;

    private AttributeOwnerStandard(String owner)
    {
        this.owner = owner;
    }

    /** The owner's name, as the O entry of an attribute object holds it. */
    public String getOwner()
    {
        return owner;
    }

    @Override
    public String toString()
    {
        return owner;
    }
}
