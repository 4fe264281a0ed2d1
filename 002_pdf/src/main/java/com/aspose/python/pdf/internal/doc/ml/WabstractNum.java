/*
 * Describes an abstract numbering definition: one abstractNumId attribute, then child elements in
 * a fixed order of nsid, multiLevelType, tmpl, name, styleLink, numStyleLink, and one lvl child
 * per level. Values are set through the setters, and levels are added to the list that getLvls
 * returns.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class WabstractNum implements IXmlWordProperties
{
    /**
     * Multi-level kinds SingleLevel (0), Multilevel (1) and HybridMultilevel (2), registered after
     * all three instances exist.
     */
    public static final class MultiLevelType extends com.aspose.python.pdf.internal.common.EnumValue<MultiLevelType>
    {
        public static final int _SingleLevel = 0;
        public static final MultiLevelType SingleLevel;

        static
        {
            SingleLevel = new MultiLevelType(_SingleLevel);
        }

        public static final int _Multilevel = 1;
        public static final MultiLevelType Multilevel;

        static
        {
            Multilevel = new MultiLevelType(_Multilevel);
        }

        public static final int _HybridMultilevel = 2;
        public static final MultiLevelType HybridMultilevel;

        static
        {
            HybridMultilevel = new MultiLevelType(_HybridMultilevel);
        }

        static
        {
            register(MultiLevelType.class);
        }

        public MultiLevelType()
        {
        }

        public MultiLevelType(int value)
        {
            super(value);
        }
    }


    /**
     * Written as the only attribute of the element.
     */
    private WdecimalNumberType abstractNumId;

    public WdecimalNumberType getAbstractNumId()
    {
        return abstractNumId;
    }

    public void setAbstractNumId(WdecimalNumberType value)
    {
        abstractNumId = value;
    }

    private WlongHexNumberType nsid;
    /**
     * Starts as an instance from the no-argument constructor, so it stays non-null unless
     * setMultiLevel replaces it.
     */
    private MultiLevelType multiLevel = new MultiLevelType();

    public MultiLevelType getMultiLevel()
    {
        return multiLevel;
    }

    public void setMultiLevel(MultiLevelType value)
    {
        multiLevel = value;
    }

    private WlongHexNumberType tmpl;

    public WlongHexNumberType getTmpl()
    {
        return tmpl;
    }

    public void setTmpl(WlongHexNumberType value)
    {
        tmpl = value;
    }

    private Wstring name;

    public Wstring getName()
    {
        return name;
    }

    public void setName(Wstring value)
    {
        name = value;
    }

    private Wstring styleLink;

    public Wstring getStyleLink()
    {
        return styleLink;
    }

    public void setStyleLink(Wstring value)
    {
        styleLink = value;
    }

    private Wstring numStyleLink;

    public Wstring getNumStyleLink()
    {
        return numStyleLink;
    }

    public void setNumStyleLink(Wstring value)
    {
        numStyleLink = value;
    }

    public WlongHexNumberType getNsid()
    {
        return nsid;
    }

    public void setNsid(WlongHexNumberType value)
    {
        nsid = value;
    }

    /**
     * There is no setter; callers add levels to the list that getLvls returns, and the list order
     * is the output order.
     */
    private GenericList<Wlvl> lvls = new GenericList<Wlvl>();
    public GenericList<Wlvl> getLvls()
    {
        return lvls;
    }

    public XmlWordAttribute[] getAttributes()
    {
        GenericList<XmlWordAttribute> attributes = new GenericList<XmlWordAttribute>();
        // The attribute is added even when abstractNumId is null.
        attributes.addItem(new XmlWordAttribute("abstractNumId", abstractNumId));
        return attributes.<XmlWordAttribute>toArray(new XmlWordAttribute[0]);
    }

    public XmlWordElement[] getElements()
    {
        GenericList<XmlWordElement> elements = new GenericList<XmlWordElement>();

        // Each fixed child is added whether or not its value was set, so these six always come
        // before any lvl.
        elements.addItem(new XmlWordElement("nsid", nsid));
        elements.addItem(new XmlWordElement("multiLevelType", multiLevel));
        elements.addItem(new XmlWordElement("tmpl", tmpl));
        elements.addItem(new XmlWordElement("name", name));
        elements.addItem(new XmlWordElement("styleLink", styleLink));
        elements.addItem(new XmlWordElement("numStyleLink", numStyleLink));

        // Levels follow the fixed children, one lvl element per list entry in list order.
        for (Wlvl lvl : lvls)
        {
            elements.addItem(new XmlWordElement("lvl", lvl));
        }

        return elements.<XmlWordElement>toArray(new XmlWordElement[0]);
    }

}
