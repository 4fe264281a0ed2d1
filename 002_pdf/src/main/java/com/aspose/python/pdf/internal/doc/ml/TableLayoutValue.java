/*
 * Wraps a table-layout code for Word XML output, storing it as an int and writing its registered
 * name as the only val attribute.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

class TableLayoutValue implements IXmWordElementSimple, IXmlWordProperties
{
    /**
     * Defaults to NullValue (3), whose registered name is the literal string NullValue.
     */
    private int code = TableLayout.NullValue;

    public XmlWordAttribute[] getAttributes()
    {
        return new XmlWordAttribute[]
                {
                        new XmlWordAttribute("val", getValueAsString())
                };
    }

    public XmlWordElement[] getElements()
    {
        return new XmlWordElement[0];
    }

    public String getValueAsString()
    {
        // Maps the code through the table below; for example, 0 gives fixed and 1 gives variable.
        return EnumBase.getName(TableLayout.class, code);
    }

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    final static class TableLayout extends EnumBase
    {
        static
        {
            // Registration runs in the static initializer of the nested class and pairs each
            // constant with the lowercase name used in the markup.
            register(new ValueNameMapper(TableLayout.class, Integer.class)
            {
                {
                    addValue("fixed", TableLayout.Fixed);
                    addValue("variable", TableLayout.Variable);
                    addValue("default", TableLayout.Default);
                    addValue("NullValue", TableLayout.NullValue);
                }
            });
        }

        private TableLayout()
        {
        }

        public final static int Fixed = 0;
        public final static int Variable = 1;
        public final static int Default = 2;
        public final static int NullValue = 3;
    }
}
