package com.aspose.python.pdf.internal.annotations;

import com.aspose.python.pdf.internal.content2.ContentParser;
import com.aspose.python.pdf.internal.io.ByteSource;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * AnnotationRenderer's operator side of parsing: makes the command of an operator token, tells
 * which tokens are operators (to split operators written without separators, such as "Qq"), and
 * keeps the reader and the position of each operator read when only positions are wanted.
 */
public class OperatorBuffer {
    /** The operators of a content stream. */
    private static final Set<String> OPERATORS = new HashSet<String>(Arrays.asList(
            "b", "B", "b*", "B*", "BDC", "BI", "BMC", "BT", "BX", "c", "cm", "CS", "cs", "d", "d0", "d1", "Do",
            "DP", "EI", "EMC", "ET", "EX", "f", "F", "f*", "G", "g", "gs", "h", "i", "ID", "j", "J", "K", "k",
            "l", "m", "M", "MP", "n", "q", "Q", "re", "RG", "rg", "ri", "s", "S", "SC", "sc", "SCN", "scn",
            "sh", "T*", "Tc", "Td", "TD", "Tf", "Tj", "TJ", "TL", "Tm", "Tr", "Ts", "Tw", "Tz", "v", "w", "W",
            "W*", "y", "'", "\""));

    private final GenericList<Long> positions = new GenericList<Long>();

    private ByteSource reader;

    public static boolean isKnownOperator(String token) {
        return OPERATORS.contains(token);
    }

    /** The command of the operator token, without operands. */
    public Command createCommand(String token) {
        return ContentParser.create(token);
    }

    public void attach(ByteSource value) {
        reader = value;
    }

    /** The positions at which operators were read. */
    public GenericList<Long> getPositions() {
        return positions;
    }
}
