package com.aspose.python.pdf.internal.html.rendering.pdf;

import com.aspose.python.pdf.internal.html.rendering.RenderingOptions;
import com.aspose.python.pdf.internal.html.rendering.pdf.encryption.PdfEncryptionInfo;
import com.aspose.python.pdf.internal.ms.System.l10l;

/**
 * PDF rendering options.
 
*/
public class PdfRenderingOptions extends RenderingOptions {
    
    /**
     * Gets the font exception settings.
     
     @return The font exception settings.*/
    public lj getFontException() {
        return _fontException;
    }
    
    /**
     * Final and created eagerly, so the getter always returns the same non-null instance. Callers
     * change these settings in place.
     */
    private final lj _fontException = new lj();
    
    /**
     * Validates this instance.
     * 
     
     */
    public void validate() {
        // The check only runs when encryption is set. Without encryption details, any other option
        // values pass.
        if (_encryptionDetails != null) {
            // Throws only when the l1u.lf test fails for both passwords. One password passing that
            // test is enough to go on.
            if (!com.aspose.python.pdf.internal.l29v.l1u.lf(_encryptionDetails.getUserPassword())
                    && !com.aspose.python.pdf.internal.l29v.l1u.lf(_encryptionDetails.getOwnerPassword()))
                throw new com.aspose.python.pdf.internal.ms.System.lh("You have requested PDF encryption, but not specified either a user password or an owner password.");

            // This runs after the first check, so at least one password has passed l1u.lf here.
            // Throws when l10l.lb holds for the user and owner password pair.
            if (l10l.lb(_encryptionDetails.getUserPassword(), _encryptionDetails.getOwnerPassword()))
                throw new com.aspose.python.pdf.internal.ms.System.lh("The PDF user password and owner password cannot be the same. Please enter different passwords.");
        }
    }

    /**
     * Gets the expanded outline levels.
     * 
     * @return The expanded outline levels.
     */
    public int getExpandedOutlineLevels() {
        return _expandedOutlineLevels;
    }
    
    /**
     * Sets the expanded outline levels.
     * 
     * @param value  The expanded outline levels.
     */
    public void setExpandedOutlineLevels(int value) {
        _expandedOutlineLevels = value;
    }

    private int _expandedOutlineLevels;
    
    /**
     * Gets the text compression technique.
     * 
     * @return The text compression type.
     */
    public int getTextCompression() {
        return _textCompression;
    }
    
    /**
     * Sets the text compression technique.
     * 
     * @param value  The text compression type.
     */
    public void setTextCompression(int value) {
        _textCompression = value;
    }

    private int _textCompression = 3;
    
    /**
     * Gets the image compression technique.
     * 
     * @return The image compression type.
     */
    public int getImageCompression() {
        return _imageCompression;
    }
    
    /**
     * Sets the image compression technique.
     * 
     * @param value  The image compression type.
     */
    public void setImageCompression(int value) {
        _imageCompression = value;
    }

    private int _imageCompression = 0;
    
    /**
     * Gets the JPEG image quality.
     * 
     * @return An integer from 0 (the worst) to 100 (the best).
     */
    public int getJpegQuality() {
        return _jpegQuality;
    }
    
    /**
     * Sets the JPEG image quality.
     * 
     * @param value  An integer from 0 (the worst) to 100 (the best).
     */
    public void setJpegQuality(int value) {
        // Accepts 0 to 100 inclusive. An out-of-range value throws and leaves the previous quality
        // unchanged.
        if (0 <= value && value <= 100)
            _jpegQuality = value;
        else
            throw new com.aspose.python.pdf.internal.ms.System.lh("value");
    }

    /**
     * The default of 95 lies inside the range the setter accepts.
     */
    private int _jpegQuality = 95;
    
    /**
     * Indicates whether to draw red rectangles around hyperlinks.
     * 
     * @return true if red rectangles around hyperlinks should be drawn.
     */
    public boolean isShowHyperlinkRects() {
        return _isShowHyperlinkRects;
    }
    
    /**
     * Indicates whether to draw red rectangles around hyperlinks.
     * 
     * @param value  true if red rectangles around hyperlinks should be drawn.
     */
    public void setShowHyperlinkRects(boolean value) {
        _isShowHyperlinkRects = value;
    }

    private boolean _isShowHyperlinkRects;
    
    /**
     * Gets PDF compliance type.
     * 
     * @return PDF compliance type
     */
    public int getCompliance() {
        return _compliance;
    }
    
    /**
     * Sets PDF compliance type.
     * 
     * @param value  PDF compliance type
     */
    public void setCompliance(int value) {
        _compliance = value;
    }

    private int _compliance = 0;
    
    /**
     * Gets aspose PDF compliance option set.
     * 
     * @return PdfComplianceOptionSet value.
     */
    public lk getComplianceOptions() {
        return _complianceOptions;
    }
    
    /**
     * Sets aspose PDF compliance option set.
     * 
     * @param value  ASPOSE.PDF compliance option set.
     */
    public void setComplianceOptions(lk value) {
        _complianceOptions = value;
    }

    /**
     * Non-null by default, but the setter stores whatever it is given, including null.
     */
    private lk _complianceOptions = new lk();
    
    /**
     * Indicates whether generated PDF document should be PDF/A compliant
     * be ISO-19005.
     * 
     * @return true if generated PDF/A compliant document should 
     * be ISO-19005 compliant.
     */
    public boolean getPdfaCompliant() {
        // Only compliance values 1 and 2 count as PDF/A. Every other value, including the default
        // 0, gives false.
        switch (_compliance) {
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    
    /**
     * Encryption information.
     * 
     * @return The encryption information.
     */
    public PdfEncryptionInfo getEncryption() {
        return _encryptionDetails;
    }
    
    /**
     * Encryption information.
     * 
     * @param value  The encryption information.
     */
    public void setEncryption(PdfEncryptionInfo value) {
        _encryptionDetails = value;
    }

    /**
     * Null means no encryption. Both isEncrypted and validate key off this reference.
     */
    private PdfEncryptionInfo _encryptionDetails;
    
    /**
     * Indicates whether the document is encrypted.
     * 
     * @return true if the document is encrypted.
     */
    public boolean isEncrypted() {
        return _encryptionDetails != null;
    }
    
    /**
     * Specifies the color in image. 
     * Image with such color will be substituted by transparency pixels.     
     * 
     * @return The color.
     */
    public com.aspose.python.pdf.internal.l155n.ld getImageTransparentColor() {
        return _imageTransparentColor;
    }
    
    /**
     * Specifies the color in image. 
     * Image with such color will be substituted by transparency pixels.     
     * 
     * @param value  The color.
     */
    public void setImageTransparentColor(com.aspose.python.pdf.internal.l155n.ld value) {
        // The field's object is never replaced here; the work is done by value.lI with the field
        // as argument. A null value throws NullPointerException.
        value.lI(_imageTransparentColor);
    }

    private com.aspose.python.pdf.internal.l155n.ld _imageTransparentColor = com.aspose.python.pdf.internal.l155n.ld.l0v().l12if();

    /**
     * Apply to image color special color.
     * 
     * @return Apply to image special color.
     */
    public boolean getApplyImageTransparent() {
        return _applyImageTransparent;
    }
    
    /**
     * Apply to image color special color.
     * 
     * @param value  Apply to image special color.
     */
    public void setApplyImageTransparent(boolean value) {
        _applyImageTransparent = value;
    }

    private boolean _applyImageTransparent = false;
    
    /**
     * Specifies options for the digital signature which should be applied 
     * to the generated PDF document.
     * 
     * @return The digital signature options.
     */
    public com.aspose.python.pdf.internal.l47j.lI getDigitalSignatureDetails() {
        return _digitalSignatureDetails;
    }
    
    /**
     * Specifies options for the digital signature which should be applied 
     * to the generated PDF document.
     * 
     * @param value  The digital signature options.
     */
    public void setDigitalSignatureDetails(com.aspose.python.pdf.internal.l47j.lI value) {
        _digitalSignatureDetails = value;
    }

    /**
     * Null by default and stored as given by the setter.
     */
    private com.aspose.python.pdf.internal.l47j.lI _digitalSignatureDetails;
    
    /**
     * Specifies under what condition fonts should be embedded into the document.  
     * 
     * @return The embedding rule.
     */
    public int getFontEmbeddingRule() {
        return _fontEmbeddingRule;
    }
    
    /**
     * Specifies under what condition fonts should be embedded into the document.  
     * 
     * @param value  The embedding rule.
     */
    public void setFontEmbeddingRule(int value) {
        _fontEmbeddingRule = value;
    }

    private int _fontEmbeddingRule = 2;
    
    /**
     * The default size of a single tabulation in characters.
     * Value 0 means that ASPOSE.PDF should calculate this value automatically.
     
     * 
     * @return The tab size.
     */
    public long getTabSize() {
        return _tabSize;
    }
    
    /**
     * The default size of a single tabulation in characters.
     * Value 0 means that ASPOSE.PDF should calculate this value automatically.
     
     * 
     * @param value  The tab size.
     */
    public void setTabSize(long value) {
        _tabSize = value;
        if ((_tabSize & 0xffffffffL) < 0L)
            _tabSize = 0L;
    }

    /**
     * Per the property docs, 0 means the size is calculated automatically. The default is 8
     * characters.
     */
    private long _tabSize = 8L;
}
