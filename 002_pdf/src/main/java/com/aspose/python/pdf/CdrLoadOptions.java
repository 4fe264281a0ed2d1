package com.aspose.python.pdf;

/** 
 Helper class to hold different parameters during CDR load process.
*/
public class CdrLoadOptions extends LoadOptions
{
    
    /**
     * New options start enabled.
     */
    boolean enabled = true;
    
    /** 
     Initializes new instance of CdrLoadOptions
    */
    public CdrLoadOptions()
    {
        // Every instance reports the CDR load format.
        this.loadFormat = LoadFormat.CDR;
    }
}
