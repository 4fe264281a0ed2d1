/*
 * Carries one vertical justification value, writes it as the val attribute with no child elements,
 * and turns it into an XSL-FO display-align attribute on a parent. The constructor sets the value,
 * and convertToXslFo switches on its integer code, so the case labels depend on the int codes of
 * the nested constants.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** 
 specifies the vertical justification.
 
*/
public class WvAlign implements IXmlWordProperties
{
    /**
     * The initializer never survives, since the one constructor always assigns its argument;
     * passing null leaves the field null, and convertToXslFo would then throw a
     * NullPointerException when it calls getValue.
     */
    private WverticalJustificationValue verticalJustification = new WverticalJustificationValue();
    
    public WvAlign(WverticalJustificationValue val)
    {
        verticalJustification = val;
    }
    
    public XmlWordAttribute[] getAttributes()
    {
        return new XmlWordAttribute[] { new XmlWordAttribute("val", verticalJustification) };
    }
    
    public XmlWordElement[] getElements()
    {
        return new XmlWordElement[0];
    }

    public void convertToXslFo(XslFoProperties parent, FoCommonContext common)
    {
        // Codes map through the nested constants: Top (0) gives before, Center (1) gives center
        // and Bottom (3) gives after. Both (2), NullValue (4) and any other code fall to the
        // default, so Both ends up as auto.
        switch (verticalJustification.getValue())
        {
            case 0:
                parent.addAttribute(new XslFoAttribute("display-align", "before"));
                break;
            case 1:
                parent.addAttribute(new XslFoAttribute("display-align", "center"));
                break;
            case 3:
                parent.addAttribute(new XslFoAttribute("display-align", "after"));
                break;
            default:
                parent.addAttribute(new XslFoAttribute("display-align", "auto"));
                break;
        }
    }
    
    /**
        Specifies the various valid methods of aligning text vertically.
       
    */

    public static final class WverticalJustificationValue extends EnumBase<WverticalJustificationValue>
    {
        public static final WverticalJustificationValue Top = new WverticalJustificationValue(0);
        
        public static final int _Top = 0;
            
        public static final WverticalJustificationValue Center = new WverticalJustificationValue(1);
        
        public static final int _Center = 1;
        
        public static final WverticalJustificationValue Both = new WverticalJustificationValue(2);
        
        public static final int _Both = 2;
            
        public static final WverticalJustificationValue Bottom = new WverticalJustificationValue(3);
        
        public static final int _Bottom = 3;
        
        public static final int _NullValue = 4;
        public static final WverticalJustificationValue NullValue = new WverticalJustificationValue(_NullValue);
            
        static
        {
            register(WverticalJustificationValue.class);
        }
            
        public WverticalJustificationValue()
        {
        
        }
            
        public WverticalJustificationValue(int value)
        {
            super(value);
        }
    }

}
