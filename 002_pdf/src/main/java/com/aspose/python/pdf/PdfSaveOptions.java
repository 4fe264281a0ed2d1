package com.aspose.python.pdf;

/** Save options for the PDF format. */
public class PdfSaveOptions extends SaveOptions
{
    private String tempPath;

    public PdfSaveOptions()
    {
        saveFormat = SaveFormat.Pdf;
    }

    /** The folder for temporary files of a linearized save; null for the system's. */
    public String getTempPath()
    {
        return tempPath;
    }

    public void setTempPath(String value)
    {
        tempPath = value;
    }
}
