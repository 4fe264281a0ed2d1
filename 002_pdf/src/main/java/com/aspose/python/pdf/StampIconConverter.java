/*
 * Maps StampIcon values 0 to 13 to their names and back. toString switches on the value and throws
 * UnsupportedOperationException outside that range. toEnum looks the name up in nameLookup and
 * switches on the index. The two directions behave differently on bad input: an unknown value
 * fails, but an unknown name quietly yields Draft.
 */
package com.aspose.python.pdf;

/**
 Converts stamp icon values to and from their names.
 */
public class StampIconConverter {
    /**
     * Names are listed in value order, so each index equals its StampIcon constant. Inserting or
     * reordering entries would shift every mapping in toEnum.
     */
    private final static com.aspose.python.pdf.internal.helpers.NameTable nameLookup =
            new com.aspose.python.pdf.internal.helpers.NameTable("Draft", "Approved", "Experimental", "NotApproved",
                    "AsIs", "Expired", "NotForPublicRelease", "Confidential", "Final", "Sold",
                    "Departmental", "ForComment", "ForPublicRelease", "TopSecret");

    public static String toString(int value) {
        switch (value) {
            case 0:
                return "Draft";
            case 1:
                return "Approved";
            case 2:
                return "Experimental";
            case 3:
                return "NotApproved";
            case 4:
                return "AsIs";
            case 5:
                return "Expired";
            case 6:
                return "NotForPublicRelease";
            case 7:
                return "Confidential";
            case 8:
                return "Final";
            case 9:
                return "Sold";
            case 10:
                return "Departmental";
            case 11:
                return "ForComment";
            case 12:
                return "ForPublicRelease";
            case 13:
                return "TopSecret";
        }
        // Reached for any value outside 0 to 13, for example 14 or -1.
        throw new UnsupportedOperationException("Unknown enum element");
    }

    public static int toEnum(String value) {
        // The index doubles as the result. For example, "Sold" sits at index 9 and returns 9. Any
        // index matching no case falls through to the Draft default below.
        switch (nameLookup.indexOf(value)) {
            case 0:
                return 0;  // Draft
            case 1:
                return 1;  // Approved
            case 2:
                return 2;  // Experimental
            case 3:
                return 3;  // NotApproved
            case 4:
                return 4;  // AsIs
            case 5:
                return 5;  // Expired
            case 6:
                return 6;  // NotForPublicRelease
            case 7:
                return 7;  // Confidential
            case 8:
                return 8;  // Final
            case 9:
                return 9;  // Sold
            case 10:
                return 10;  // Departmental
            case 11:
                return 11;  // ForComment
            case 12:
                return 12;  // ForPublicRelease
            case 13:
                return 13;  // TopSecret
        }

        return 0;  // Unknown element -> Draft
    }
}
