package com.aspose.python.pdf.internal.imaging.internal.errors;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;

/**
 * An exception that carries a line and column position.
 */
public class PositionalException
    extends ImageException {
    /**
     * Both positions stay 0 when a constructor without line and column is used, so 0 cannot be
     * told apart from a real position 0.
     */
    private int line;
    private int column;

    /**
     * Initializes a new instance of the {@link PositionalException} class.
     *
     * @param message The message.
     */
    public PositionalException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link PositionalException} class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public PositionalException(String message, Exception cause) {
        super(message, cause);
    }

    /**
     * Initializes a new instance of the {@link PositionalException} class.
     *
     * @param message The message.
     * @param cause   The cause.
     * @param line    Line position
     * @param column  Column position
     */
    public PositionalException(String message, Exception cause, int line, int column) {
        super(message, cause);

        // Positions are stored as given with no range check, so negative values are kept.
        setLine(line);
        setColumn(column);
    }

    /**
     * Initializes a new instance of the {@link PositionalException} class.
     *
     * @param message The message.
     * @param line    Line position
     * @param column  Column position
     */
    public PositionalException(String message, int line, int column) {
        super(message);

        setLine(line);
        setColumn(column);
    }

    /**
     * Gets the line position
     *
     * @return Line position.
     */
    public int getLine() {
        return line;
    }

    /**
     * This setter is private, so line and column cannot change once the constructor returns.
     */
    private void setLine(int value) {
        this.line = value;
    }

    /**
     * Gets the column position
     *
     * @return Column position.
     */
    public int getColumn() {
        return column;
    }

    private void setColumn(int value) {
        this.column = value;
    }

}
