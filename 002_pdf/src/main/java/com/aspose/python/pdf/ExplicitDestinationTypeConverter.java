package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

/** Maps ExplicitDestinationType to the names of destination arrays (XYZ, Fit, FitH...). */
public final class ExplicitDestinationTypeConverter {
    private ExplicitDestinationTypeConverter() {
    }

    /** The type of the name; a name that is no destination type is refused. */
    public static ExplicitDestinationType toEnum(String name) {
        for (ExplicitDestinationType type : ExplicitDestinationType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        throw new ArgumentException2("Unknown explicit destination type: " + name);
    }

    public static String toString(ExplicitDestinationType type) {
        return type.name();
    }
}
