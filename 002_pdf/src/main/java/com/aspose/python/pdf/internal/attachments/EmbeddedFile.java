package com.aspose.python.pdf.internal.attachments;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;

class EmbeddedFile
{
    /** 
     Gets or sets description
    */
    private String description;

    /** 
     Gets or sets name
    */
    private String name;

    /** 
     Gets or sets format.
    */
    private String format;

    /** 
     Gets or sets creation dates
    */
    private DateTime[] creationDates;

    /** 
     Gets or sets modification dates
    */
    private DateTime[] modDates;

    /** 
     Gets or sets size
    */
    private Double[] size;

    /** 
     Gets or sets visible
    */
    private boolean visible;

    /** 
     Gets or sets usage
    */
    private String usage;

    public EmbeddedFile()
    {
        creationDates = new DateTime[1];
        modDates = new DateTime[1];
        size = new Double[1];
    }


    /** 
     Gets or sets key
    */

    private String key;

    /** 
     Gets or sets key
    */
    final String getKey()
    {
        return this.key;
    }

    /** 
     Gets or sets key
    */
    final void setKey(String value)
    {
        this.key = value;
    }


    /** 
     Gets or sets description
    */

    final String getDescription()
    {
        return this.description;
    }

    /** 
     Gets or sets description
    */
    final void setDescription(String value)
    {
        this.description = value;
    }


    /** 
     Gets or sets name
    */

    final String getName()
    {
        return this.name;
    }

    /** 
     Gets or sets name
    */
    final void setName(String value)
    {
        this.name = value;
    }


    /** 
     Gets or sets format.
    */

    final String getFormat()
    {
        return this.format;
    }

    /** 
     Gets or sets format.
    */
    final void setFormat(String value)
    {
        this.format = value;
    }


    /** 
     Gets or sets creation dates
    */

    final DateTime[] getCreationDates()
    {
        return this.creationDates;
    }

    /** 
     Gets or sets creation dates
    */
    final void setCreationDates(DateTime[] value)
    {
        this.creationDates[0] = value[0];
    }


    /** 
     Gets or sets modification dates
    */

    final DateTime[] getModDates()
    {
        return this.modDates;
    }

    /** 
     Gets or sets modification dates
    */
    final void setModDates(DateTime[] value)
    {
        this.modDates[0] = value[0];
    }


    /** 
     Gets or sets size
    */

    final Double[] getSize()
    {
        return this.size;
    }

    /** 
     Gets or sets size
    */
    final void setSize(Double[] value)
    {
        this.size[0] = value[0];
    }

    /** 
     Gets or sets visible
    */

    final boolean isVisible()
    {
        return this.visible;
    }

    /** 
     Gets or sets visible
    */
    final void setVisible(boolean value)
    {
        this.visible = value;
    }

    /** 
     Gets or sets usage
    */

    final String getUsage()
    {
        return this.usage;
    }

    /** 
     Gets or sets usage
    */
    final void setUsage(String value)
    {
        this.usage = value;
    }

    /** 
     Parse Embedded file xml.
     
     @param xml Embedded file xml.
     @return Embedded file.
    */
    static EmbeddedFile parse(XmlNode xml)
    {
        EmbeddedFile file = new EmbeddedFile();

        readKey(xml, file);
        readProperties(xml, file);

        return file;
    }

    /** 
     Read embedded file key from xml node
    */
    private static void readKey(XmlNode xml, EmbeddedFile file)
    {
        Iterator iterator = xml.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                XmlNode childNode = (XmlNode) iterator.next();
                if (StringHelper.isEqual(childNode.getName(),"", (short)5))
                    file.setKey(childNode.getValue());
            }
        }
        finally
        {
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }

    /** 
     Read embedded file properties from xml node
    */
    private static void readProperties(XmlNode xml, EmbeddedFile file)
    {
        Iterator iterator = xml.getAttributes().iterator();
        try
        {
            while (iterator.hasNext())
            {
                PdfEntry attribute = (PdfEntry) iterator.next();
                if (StringHelper.isEqual(attribute.getName(),"", (short)5))
                {
                    file.setDescription(attribute.getValue());
                }
                else if (StringHelper.isEqual(attribute.getName(),"Name", (short)5))
                {
                    file.setName(attribute.getValue());
                }
                else if (StringHelper.isEqual(attribute.getName(),"Format", (short)5))
                {
                    file.setFormat(attribute.getValue());
                }
                else if (StringHelper.isEqual(attribute.getName(),"CreationDate", (short)5))
                {
                    DateTime tempVar = new DateTime();
                    DateTime[] parsed = { tempVar };
                    boolean success = DateTime.tryParse(attribute.getValue(), parsed);
                    parsed[0].cloneTo(tempVar);
                    DateTime createDate = tempVar;

                    if (success)
                        file.setCreationDates(new DateTime[]{createDate});
                }
                else if (StringHelper.isEqual(attribute.getName(),"ModDate", (short)5))
                {
                    DateTime tempVar2 = new DateTime();
                    DateTime[] parsed = { tempVar2 };
                    boolean success = DateTime.tryParse(attribute.getValue(), parsed);
                    parsed[0].cloneTo(tempVar2);
                    DateTime modDate = tempVar2;

                    if (success)
                        file.setModDates(new DateTime[]{modDate});
                }
                else if (StringHelper.isEqual(attribute.getName(),"Size", (short)5))
                {
                    double size = 0;
                    double[] parsed = { size };
                    boolean success = com.aspose.python.pdf.internal.ms.System.Double.tryParse(attribute.getValue(), 32, CultureInfo.invariant(), parsed);
                    size = parsed[0];

                    if (success)
                        file.setSize(new Double[]{size});
                }
                else if (StringHelper.isEqual(attribute.getName(),"Visible", (short)5))
                {
                    boolean visible = false;
                    boolean[] parsed = { visible };
                    boolean success = BooleanParser.tryParse(attribute.getValue(), parsed);
                    visible = parsed[0];

                    if (success)
                        file.setVisible(visible);
                }
                else if (StringHelper.isEqual(attribute.getName(),"Usage", (short)5))
                {
                    file.setUsage(attribute.getValue());
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }
}
