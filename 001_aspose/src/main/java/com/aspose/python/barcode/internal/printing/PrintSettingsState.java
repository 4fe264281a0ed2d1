package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.DefaultMarker;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntRect;

/**
 * Printing state object.
 */
public class PrintSettingsState extends DefaultMarker {
    /**
     * Printer graphics.
     */
    private Graphics2 printer;

    /**
     * Enabled flag.
     */
    private boolean enabled;

    /**
     * Collate flag.
     */
    private boolean collate;

    /**
     * Bounding rect.
     */
    private IntRect leftAxis = new IntRect();

    /**
     * Clipping rect.
     */
    private IntRect rightAxis = new IntRect();

    /**
     * Page settings.
     */
    private PageSettings group;

    /**
     * Creates new instance.
     *
     * @param printer Printer graphics.
     * @param leftAxis Bounds.
     * @param rightAxis Clipping bounds.
     * @param groupSettings Page settings.
     */
    public PrintSettingsState(Graphics2 printer, final IntRect leftAxis, final IntRect rightAxis, final PageSettings groupSettings) {
        // The printer graphics and page settings are stored by reference; flush disposes that same
        // graphics object.
        this.printer = printer;
        // The given rects are copied into this object's own instances rather than kept, and a null
        // rect throws NullPointerException here.
        leftAxis.copyTo(this.leftAxis);
        rightAxis.copyTo(this.rightAxis);
        this.group = groupSettings;
    }

    /**
     * Gets enabled flag.
     *
     * @return Enabled flag.
     */
    public boolean getEnabled() { return enabled; }

    /**
     * Sets enabled flag.
     *
     * @param value Enabled flag.
     */
    public void setEnabled(boolean value) { enabled = value; }

    /**
     * Gets printer graphics.
     *
     * @return Printer graphics.
     */
    public Graphics2 getPrinter() { return printer; }

    /**
     * Gets collate flag.
     *
     * @return Collate flag.
     */
    public boolean getCollate() { return collate; }

    /**
     * Sets collate flag.
     *
     * @param value Collate flag.
     */
    public void setCollate(boolean value) { collate = value; }

    /**
     * Gets bounding rect.
     *
     * @return Bounding rect.
     */
    public IntRect getLeftAxis() { return leftAxis; }

    /**
     * Gets clipping rect.
     *
     * @return Clipping rect.
     */
    public IntRect getRightAxis() { return rightAxis; }

    /**
     * Gets page settings.
     *
     * @return Page settings.
     */
    public PageSettings getGroup() { return group; }

    /**
     * Sets printer graphics.
     *
     * @param value Printer graphics.
     */
    void setPrinter(Graphics2 value) { printer = value; }

    /**
     * Disposes the printer graphics.
     */
    void flush() {
        // Throws NullPointerException if the printer graphics is null.
        printer.dispose();
    }
}
