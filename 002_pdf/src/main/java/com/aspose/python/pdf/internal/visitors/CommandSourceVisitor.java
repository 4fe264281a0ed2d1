package com.aspose.python.pdf.internal.visitors;

/**
 * Visits a command source (CommandSource.accept hands itself to visit).
 */
public interface CommandSourceVisitor {
    void visit(CommandSource source);
}
