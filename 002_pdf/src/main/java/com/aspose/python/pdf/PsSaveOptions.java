package com.aspose.python.pdf;

public class PsSaveOptions extends UnifiedSaveOptions {

    /**
     * {EN} Embed font into Ps or Eps file./{EN}
     */
    private boolean embedFont;

    /**
     * Defaults are embedding on, as TTF, with PostScript output.
     */
    public PsSaveOptions(){
        this.embedFont = true;
        this.embedFontAs = "TTF";

        this.saveFormat = com.aspose.python.pdf.SaveFormat.Ps;
    }

    public PsSaveOptions(com.aspose.python.pdf.SaveFormat saveFormat){
        this.embedFont = true;
        this.embedFontAs = "TTF";

        // Only Ps or Eps is accepted; null fails both comparisons and is rejected too.
        if (saveFormat != com.aspose.python.pdf.SaveFormat.Eps && !(saveFormat == com.aspose.python.pdf.SaveFormat.Ps))
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("Only Ps or Eps formats can be used with PsSaveOptions");
        }

        this.saveFormat = saveFormat;
    }

    /**
     * {EN} Embed font into Ps or Eps file./{EN}
     * @return
     */

    public final boolean getEmbedFont(){
        return this.embedFont;
    }

    /**
     * {EN} Embed font into Ps or Eps file./{EN}
     * @param value
     */

    public final void setEmbedFont(boolean value){
        this.embedFont = value;
    }

    /**
     * {EN} Target embedded font type./{EN}
     */
    private String embedFontAs;

    /**
     * {EN} Target embedded font type./{EN}
     * @return
     */

    public final String getEmbedFontAs(){
        return this.embedFontAs;
    }

    /**
     * {EN} Target embedded font type./{EN}
     * @param value
     */

    public final void setEmbedFontAs(String value){
        // Stored as given; no check against known font types is made here.
        this.embedFontAs = value;
    }
}
