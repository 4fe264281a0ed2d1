/*
 * Wraps a font-family code as a simple Word value: the code is stored as an int and turned into
 * its registered lowercase name, which becomes the single val attribute.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

class FontFamilyValue implements IXmWordElementSimple, IXmlWordProperties
{
    /**
     * Defaults to NullValue, whose registered name is the literal string NullValue.
     */
    private int code = FontFamily.NullValue;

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
        // Looks the int up in the name table registered below; for example, code 4 maps to swiss
        // and code 5 to auto.
        return EnumBase.getName(FontFamily.class, code);
    }

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    final static class FontFamily extends EnumBase
    {
        static
        {
            // The static initializer of the nested class registers each value-name pair, and
            // getName relies on that table to map codes back to names.
            register(new ValueNameMapper(FontFamily.class, Integer.class)
            {
                {
                    addValue("decorative", FontFamily.Decorative);
                    addValue("modern", FontFamily.Modern);
                    addValue("roman", FontFamily.Roman);
                    addValue("script", FontFamily.Script);
                    addValue("swiss", FontFamily.Swiss);
                    addValue("auto", FontFamily.Auto);
                    addValue("NullValue", FontFamily.NullValue);
                }
            });
        }

        private FontFamily()
        {
        }

        public final static int Decorative = 0;
        public final static int Modern = 1;
        public final static int Roman = 2;
        public final static int Script = 3;
        public final static int Swiss = 4;
        public final static int Auto = 5;
        public final static int NullValue = 6;
    }
}
