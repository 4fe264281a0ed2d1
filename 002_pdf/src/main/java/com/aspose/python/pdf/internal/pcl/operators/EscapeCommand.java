package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.exceptions3.ErrorMessageException;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

// CHECKSTYLE IGNORE AbbreviationAsWordInName FOR NEXT 1000 LINES

/**
 * Represents the escape command.
 *
 */
public abstract class EscapeCommand extends PclCommand {
    /**
     * Direction flag handed to the font manager. It is set by checkPrefix: true for "(" and false
     * for ")".
     */
    boolean forward = true;

    /**
     * Parse a command.
     *
     * @param command a command
     * @return result of the parsing
     */
    @Override
    public abstract int parse(String command);

    public boolean isForward() {
        return forward;
    }

    public void setForward(boolean newForward) {
        forward = newForward;
    }

    /**
     * Checks prefix and sets direction.
     */
    protected void checkPrefix(String command) {
        // Only "(s" and ")s" are accepted; anything else throws with its first character as
        // message. An empty command instead throws StringIndexOutOfBoundsException from substring.
        if (!command.startsWith("(s") && !command.startsWith(")s")) {
            throw new ErrorMessageException(command.substring(0, 1));
        }

        if (command.charAt(0) == ')') {
            forward = false;
        } else {
            forward = true;
        }
    }

    /**
     * Replace command direction.
     */
    protected String applyDirection(String command) {
        // Only '(' is swapped, so the ")" form is always rebuilt from a "(" template.
        if (!forward) {
            return command.replace('(', ')');
        }

        return command;
    }

    /**
     * Apply a command to composer.
     *
     * @param composer a PCL composer
     */
    @Override
    public abstract void apply(PclComposer composer);

    @Override
    public abstract String toString();
}
