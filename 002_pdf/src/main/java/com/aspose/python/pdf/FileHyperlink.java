package com.aspose.python.pdf;

/**
 Represents a link to a file: following it opens the file (a launch action), in a new window when
 asked.
 */
public final class FileHyperlink extends Hyperlink {
    private String path;
    private boolean newWindow;

    public FileHyperlink() {
    }

    public FileHyperlink(String path) {
        this.path = path;
    }

    /** The path of the file the link opens. */
    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        path = value;
    }

    /** Whether the file is opened in a new window. */
    public boolean getNewWindow() {
        return newWindow;
    }

    public void setNewWindow(boolean value) {
        newWindow = value;
    }
}
