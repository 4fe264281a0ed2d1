/*
 * Lists the int codes for what a rendition action does: 0 to 4 are operations and -1 is Undefined.
 * All codes are registered with EnumBase, which is what EnumBase.isDefined checks in
 * RenditionAction.getRenditionOperation.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** 
 <p>Specifies what operation the annotation must do.</p> 
*/
public final class RenditionOperation extends EnumBase
{
    public final static int PlayStop = 0;
    public final static int Stop = 1;
    public final static int Pause = 2;
    public final static int Resume = 3;
    public final static int PlayResume = 4;
    /**
     * -1 is registered as well, so isDefined accepts it.
     */
    public final static int Undefined = -1;

    static
    {
        register(new ValueNameMapper(RenditionOperation.class, Integer.class)
        {
        	{
            addConstant("PlayStop", 0L);
            addConstant("Stop", 1L);
            addConstant("Pause", 2L);
            addConstant("Resume", 3L);
            addConstant("PlayResume", 4L);
        	addConstant("Undefined", -1L);
            }
        });
    }

    private RenditionOperation()
    {
    }
}
