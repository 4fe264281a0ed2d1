/*
 * Lists the int codes for a rendition's kind, registered with EnumBase.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** 
 <p>Specifies type of the {@link Rendition} object.</p>
*/
public final class RenditionType extends EnumBase
{
    public final static int Media = 0;
    public final static int Selector = 1;
    /**
     * The value getRenditionType returns when S is absent or is not MR or SR.
     */
    public final static int Undefined = 2;

    static
    {
        register(new ValueNameMapper(RenditionType.class, Integer.class)
        {
        	{
            addConstant("Media", 0L);
            addConstant("Selector", 1L);
        	addConstant("Undefined", 2L);
        }});
    }

    private RenditionType()
    {
    }
}
