/*
 * A rule node that prints its primary, secondary and tertiary sizes, with an asterisk for any size
 * left unspecified.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.latexfix.Node;

/**
 * Rule node, printed as rule(secondary+tertiary)xprimary.
 */
class RuleNode extends SizedNode {
    static final int SEED = 0x6666;

    /**
     * Sets only primary; secondary and tertiary stay unspecified from the no-argument constructor.
     */
    RuleNode(int primary) {
        this();
        this.primary = primary;
    }

    RuleNode() {
        super(2);
        primary = UNSPECIFIED;
        secondary = UNSPECIFIED;
        tertiary = UNSPECIFIED;
    }

    private Printer writeCount(Printer writer, int count) {
        if (count == UNSPECIFIED)
            writer.printChar('*');
        else
            writer.printInt(count);

        return writer;
    }

    /**
     * Output order is secondary, tertiary, then primary. With only primary 5 set, the text after
     * the escaped name reads (*+*)x5.
     */
    @Override
    void writeTo(Printer writer) {
        writer.printEscaped("rule(");
        writeCount(writer, this.secondary).printChar('+');
        writeCount(writer, this.tertiary).print(")x");
        writeCount(writer, this.primary);
    }

    @Override
    Node copy() {
        RuleNode result = new RuleNode();
        result.primary = this.primary;
        result.secondary = this.secondary;
        result.tertiary = this.tertiary;
        return result;
    }
}
