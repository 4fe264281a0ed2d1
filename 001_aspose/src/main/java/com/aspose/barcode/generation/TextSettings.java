package com.aspose.barcode.generation;

import java.awt.Color;

/**
 * Represents text settings: font, color, visibility, layout, and alignment.
*/
public class TextSettings
{
    /**
     * Defaults are black text, centre alignment, hidden, no margin and a new FourSidedSettings
     * layout.
     */
    private String text;
    private FontUnit font;
    private boolean visible;
    private Color color = Color.BLACK;



    /**
     * Package-private and null by default. It is reached from outside the package through
     * TextMarginAccessor and filled in by the PDF path when a text font is set.
     */
    private Margins margin;

    private FourSidedSettings layout;
    private TextAlignment alignment = TextAlignment.CENTER;

    /**
     * Returns the text string.
     * 
     * Returns String
    */
    public String getText()
    
    {
        return this.text;
    }

    /**
     * Sets the text string.
     * Parameters:
     * text: String
    */
    public void setText(String text)
    
    {
        this.text = text;
    }

    /**
     * Returns the text font.
     * 
     * Returns FontUnit
    */
    public FontUnit getFont()
    
    {
        return this.font;
    }

    /**
     * Sets the text font.
     * Parameters:
     * font: FontUnit
    */
    void setFont(FontUnit font)
    
    {
        this.font = font;
    }

    /**
     * Is text visible.
     * 
     * Returns boolean
    */
    public boolean isVisible()
    
    {
        return this.visible;
    }

    /**
     * Sets the text visibility.
     * Parameters:
     * visible: boolean
    */
    public void setVisible(boolean visible)
    
    {
        this.visible = visible;
    }

    /**
     * Returns the text color.
     * 
     * Returns Color
    */
    public Color getColor()
    
    {
        // Returns a copy built from getRGB, so alpha is dropped.
        return new Color(this.color.getRGB());
    }

    /**
     * Sets the text color.
     * Parameters:
     * color: Color
    */
    public void setColor(Color color)
    
    {
        // Stores an opaque copy; a null colour throws NullPointerException.
        this.color = new Color(color.getRGB());
    }

    Margins getMargin()
    {
        return this.margin;
    }

    void setMargin(Margins value)
    {
        this.margin = value;
    }

    /**
     * Returns the layout settings.
     * 
     * Returns FourSidedSettings
    */
    public FourSidedSettings getLayout()
    
    {
        return this.layout;
    }

    /**
     * Sets the layout settings.
     * Parameters:
     * layout: FourSidedSettings
    */
    public void setLayout(FourSidedSettings layout)
    
    {
        this.layout = layout;
    }

    /**
     * Gets or set text alignment.
     * 
     * Returns TextAlignment
    */
    public TextAlignment getAlignment()
    
    {
        return this.alignment;
    }

    /**
     * Gets or set text alignment.
     * Parameters:
     * value: TextAlignment
    */
    public void setAlignment(TextAlignment value)
    
    {
        this.alignment = value;
    }

    /**
     * TextSettings Ctr.
    */
    public TextSettings() 
    {
        // The layout is created here, so it is non-null unless replaced through setLayout.
        this.setLayout(new FourSidedSettings());
    }

    private boolean wordWrap;

    /**
     * Returns whether word wrapping is disabled (NoWrap): true keeps the text on unwrapped lines.
     * 
     * Returns boolean
    */
    public boolean isWordWrap()
    {
        return this.wordWrap;
    }

    /**
     * Sets whether word wrapping is disabled (NoWrap): true keeps the text on unwrapped lines.
     * Parameters:
     * value: boolean
    */
    public void setWordWrap(boolean value)
    {
        this.wordWrap = value;
    }

    /**
     * Text, font, layout and alignment must be non-null when hashing. The margin is not part of
     * the hash, so changing only the margin leaves the hash unchanged.
     */
    @Override public int hashCode()
    {
        return ((((((-1378773152 * -1521134295 +
                              this.getText().hashCode()) * -1521134295 +
                    this.getFont().hashCode()) * -1521134295 +
                   Boolean.hashCode(this.isVisible())) * -1521134295 +
                        this.getColor().hashCode()) * -1521134295 +
                    this.getLayout().hashCode()) * -1521134295 +
                      this.getAlignment().hashCode()) * -1521134295 +
                          Boolean.hashCode(this.wordWrap);
    }
}
