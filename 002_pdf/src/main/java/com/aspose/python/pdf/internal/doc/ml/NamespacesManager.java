/*
 * Keeps one shared choice between two namespace schemes and gives the matching "w" namespace URI.
 * getInstance creates the single instance on its first call, and setType on that instance changes
 * what getW returns for every caller.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public class NamespacesManager
{
    /**
     * Int constants for the scheme, registered with EnumBase under the names ML and OpenXml; the
     * private constructor allows no instances.
     */
    public static final class NamespacesType extends EnumBase
    {
        public static final int ML = 0;
        public static final int OpenXml = 1;


        static
        {
            EnumBase.register(new EnumBase.ValueNameMapper(NamespacesType.class, Integer.class) {{
                addValue("ML", (long)ML);
                addValue("OpenXml", (long)OpenXml);
            }});
        }

        private NamespacesType()
        {
        }
    }


    private int type = NamespacesType.ML;

    /**
     * ML gives the WordML URI and OpenXml gives the Open XML main URI; any other value falls back
     * to WordML.
     */
    public String getW()
    {
        switch (type)
        {
            case NamespacesType.ML:
            {
                return "http://schemas.microsoft.com/office/word/2003/wordml";
            }
            case NamespacesType.OpenXml:
            {
                return "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
            }
        }
        return "http://schemas.microsoft.com/office/word/2003/wordml";
    }

    public int getType()
    {
        return type;
    }

    public void setType(int value)
    {
        type = value;
    }


    private static NamespacesManager instance = null;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static NamespacesManager getInstance()
    {
        if (instance == null)
        {
            instance = new NamespacesManager();
        }
        return instance;
    }

    private NamespacesManager()
    {

    }
}
