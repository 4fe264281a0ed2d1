package com.aspose.python.pdf.internal.visitors;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * Something that holds content commands and hands on the ones added since it was last read: the
 * last index read is kept, so that a reader gets each command once.
 */
public interface CommandSource {
    void accept(CommandSourceVisitor visitor);

    /** Adds the commands after the last index read to the list, and marks them read. */
    void appendCommandNames(GenericList<Command> commandNames);

    /** Drops from the list the commands of operators removed since, then appends the new ones. */
    void removeSkippedCommands(GenericList<Command> commandNames);

    int getLastProcessedIndex();

    void setLastProcessedIndex(int value);
}
