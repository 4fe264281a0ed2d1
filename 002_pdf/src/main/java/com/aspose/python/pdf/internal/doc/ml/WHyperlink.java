/*
 * Models a hyperlink element that holds a list of runs. getAttributes writes anchor and history,
 * and getElements writes each run as an "r" child in list order.
 */
package com.aspose.python.pdf.internal.doc.ml;

import java.util.ArrayList;
import java.util.List;

class WHyperlink implements IXmlWordProperties
{
    /**
     * History values NonViewedlink (0) and Viewedlink (1); register runs after both instances are
     * created.
     */
    public static final class WWHyperlinkHistoryType extends com.aspose.python.pdf.internal.common.EnumValue<WWHyperlinkHistoryType>
    {
        public static final int _NonViewedlink = 0;
        public static final WWHyperlinkHistoryType NonViewedlink;

        static
        {
            NonViewedlink = new WWHyperlinkHistoryType(_NonViewedlink);
        }

        public static final int _Viewedlink = 1;
        public static final WWHyperlinkHistoryType Viewedlink;

        static
        {
            Viewedlink = new WWHyperlinkHistoryType(_Viewedlink);
        }

        static
        {
            register(WWHyperlinkHistoryType.class);
        }

        public WWHyperlinkHistoryType()
        {
        }

        public WWHyperlinkHistoryType(int value)
        {
            super(value);
        }
    }


    /**
     * getRuns and setRuns hand over this list itself, so runs added through getRuns show up in
     * getElements.
     */
    List<Wr> runs = new ArrayList<Wr>();

    public List<Wr> getRuns()
    {
        return runs;
    }

    public void setRuns(List<Wr> value)
    {
        runs = value;
    }

    private String anchor = "testAnchor";

    public String getAnchor()
    {
        return anchor;
    }

    public void setAnchor(String value)
    {
        anchor = value;
    }

    /**
     * Null until set; getAttributes passes it to enumToString as it is.
     */
    private WWHyperlinkHistoryType history;

    public WWHyperlinkHistoryType getHistory()
    {
        return history;
    }

    public void setHistory(WWHyperlinkHistoryType value)
    {
        history = value;
    }


    public XmlWordAttribute[] getAttributes()
    {
        List<XmlWordAttribute> retVal = new ArrayList<XmlWordAttribute>();
        retVal.add(new XmlWordAttribute("anchor", anchor));
        // The history attribute is always added, with its text made by enumToString from the
        // current value.
        retVal.add(new XmlWordAttribute("history", XmlWordAttribute.enumToString(history)));

        return retVal.toArray(new XmlWordAttribute[0]);
    }

    public XmlWordElement[] getElements()
    {
        List<XmlWordElement> retVal = new ArrayList<XmlWordElement>();
        for (Wr run : runs)
        {
            retVal.add(new XmlWordElement("r", run));
        }

        return retVal.toArray(new XmlWordElement[0]);
    }
}
