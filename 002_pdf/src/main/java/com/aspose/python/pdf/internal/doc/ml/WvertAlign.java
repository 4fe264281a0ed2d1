/*
 * Carries a run's vertical alignment, writes it as the val attribute with no children, and turns
 * superscript or subscript into XSL-FO attributes on a parent. Conversion switches on the integer
 * code, so the case labels depend on the nested constants Baseline 0, Superscript 1 and Subscript
 * 2.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** 
 vertical align
 
*/
public class WvertAlign implements IXmlWordProperties
{
    /**
     * NullValue is only the initial value; the one constructor always replaces it, and a null
     * argument would make convertToXslFo throw when it calls getValue.
     */
    private WverticalAlignRunType verticalAlign = WverticalAlignRunType.NullValue;
    
    public WvertAlign(WverticalAlignRunType val)
    {
        verticalAlign = val;
    }

    public XmlWordAttribute[] getAttributes()
    {
        return new XmlWordAttribute[] { new XmlWordAttribute("val", verticalAlign) };
    }
    
    public XmlWordElement[] getElements()
    {
        return new XmlWordElement[0];
    }

    public void convertToXslFo(XslFoProperties parent)
    {
        // Only Superscript and Subscript add anything, two attributes each: a baseline shift of
        // super or sub, and the same font-size string. Baseline (0) and NullValue (3) match no
        // case and add nothing, so the parent keeps its own baseline and size.
        switch (verticalAlign.getValue())
        {
            case 1:
                parent.addAttribute(new XslFoAttribute("baseline-shift", "super"));
                parent.addAttribute(new XslFoAttribute("font-size", ">66.4%"));
                break;
            case 2:
                parent.addAttribute(new XslFoAttribute("baseline-shift", "sub"));
                parent.addAttribute(new XslFoAttribute("font-size", ">66.4%"));
                break;
        }
    }
    
    /**
        Specifies the valid values of a vertical alignment for run (&lt;vertAlignRun&gt;).
        
    */

    public static final class WverticalAlignRunType extends EnumBase<WverticalAlignRunType>
    {
        // Horizontal Placing of the Text Baseline
        public static final WverticalAlignRunType Baseline = new WverticalAlignRunType(0);
        
        public static final int _Baseline = 0;
            
        // Superscripted Text
        public static final WverticalAlignRunType Superscript = new WverticalAlignRunType(1);
        
        public static final int _Superscript = 1;
            
        // Subscripted Text
        public static final WverticalAlignRunType Subscript = new WverticalAlignRunType(2);
        
        public static final int _Subscript = 2;
        
        public static final int _NullValue = 3;
        public static final WverticalAlignRunType NullValue = new WverticalAlignRunType(_NullValue);
            
        static
        {
            register(WverticalAlignRunType.class);
        }
            
        public WverticalAlignRunType()
        {
        
        }
            
        public WverticalAlignRunType(int value)
        {
            super(value);
        }
    }

}
