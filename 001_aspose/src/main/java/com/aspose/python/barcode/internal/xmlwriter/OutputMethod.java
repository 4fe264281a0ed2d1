package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
Indicates the type of output to produce.
*/
public final class OutputMethod extends EnumBase {

    private OutputMethod() {

    }

    static {
        // The registered names and numbers must match the int constants below.
        register(new EnumBase.PlainInfo(OutputMethod.class, Integer.class) {
            {
                addValue("Xml", 0L);
                addValue("Html", 1L);
                addValue("Text", 2L);
                addValue("AutoDetect", 3L);
            }
        });
    }

    /**
    Produces XML output.
    */
    public static final int XML = 0;

    /**
    Produces HTML output.
    */
    public static final int HTML = 1;

    /**
    Produces text output.
    */
    public static final int TEXT = 2;

    /**
    Lets the implementation determine the type of output.
    */
    public static final int AUTO_DETECT = 3;
}
