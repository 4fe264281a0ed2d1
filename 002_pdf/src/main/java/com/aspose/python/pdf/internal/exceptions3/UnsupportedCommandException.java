/*
 * Exception naming a command: getMessage carries the prefixed message, while getValue returns the
 * bare command string.
 */
package com.aspose.python.pdf.internal.exceptions3;

public class UnsupportedCommandException extends OperationException {
    private String command;

    @Override
    public Object getValue()
    {
        return command;
    }

    public UnsupportedCommandException(String command)
    {
        super("Unsupported command: " + command);
        this.command = command;
    }
}
