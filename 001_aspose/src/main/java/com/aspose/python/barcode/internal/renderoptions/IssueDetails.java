package com.aspose.python.barcode.internal.renderoptions;

/**
 * The name starts null and the code starts at 0; neither setter validates its input.
 */
public class IssueDetails {

    private String name;

    //get or set the name of the issue
    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    private int code;

    //get or set the code of the issue
    public final int getCode() {
        return code;
    }

    public final void setCode(int value) {
        code = value;
    }
}
