package com.aspose.python.pdf.internal.html;

/**
 * Represents an HTML error that carries a name.
 *
 */
abstract class NamedHtmlException extends HtmlException {
    private final String message;
    private String name;

    /**
     * The name goes through setName, which is private and called only here, so the name cannot
     * change after construction.
     */
    protected NamedHtmlException(String name, String message) {
        setName(name);
        this.message = message;
    }

    /**
     * Gets the name of error.
     *
     * @return the name of error.
     */
    @com.aspose.python.pdf.internal.interop.DotNetName(name = "Name")
    public final String getName() {
        return name;
    }

    /**
     * Sets the name of error.
     *
     * @param name the name of error.
     */
    @com.aspose.python.pdf.internal.interop.DotNetName(name = "Name")
    private void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the message of error.
     *
     * @return the message of error.
     */
    @Override
    @com.aspose.python.pdf.internal.interop.DotNetName(name = "Message")
    public String getMessage() {
        // Returns the message given to this class's constructor, whatever HtmlException itself
        // holds.
        return message;
    }
}
