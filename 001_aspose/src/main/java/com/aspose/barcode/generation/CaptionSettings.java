package com.aspose.barcode.generation;


import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.awt.Color;

/**
 * Contains settings for barcode caption.
 */
public class CaptionSettings {

  /**
   * Set to "" by the constructor, so it is non-null unless a caller stores null.
   */
  private String text;

  /**
   * Gets or sets a caption.
   */
  public String getText() {
    return this.text;
  }

  public void setText(String value) {
    this.text = value;
  }

  private FontMode fontMode = FontMode.AUTO;

  /**
   * Gets or sets font mode for caption.
   */
  public FontMode getFontMode() {
    return this.fontMode;
  }

  public void setFontMode(FontMode value) {
    this.fontMode = value;
  }

  private FontUnit fontUnit;

  /**
   * Gets or sets FontUnit settings for caption.
   */
  public FontUnit getFontUnit() {
    return this.fontUnit;
  }

  public void setFontUnit(FontUnit value) {
    this.fontUnit = value;
  }

  private Length thickness;

  /**
   * Gets or sets thickness of text rendering.
   */
  public Length getThickness() {
    return this.thickness;
  }

  public void setThickness(Length value) {
    this.thickness = value;
  }

  private TextAlignment alignment = TextAlignment.CENTER;

  /**
   * Gets or sets Text Alignment for caption.
   */
  public TextAlignment getAlignment() {
    return this.alignment;
  }

  public void setAlignment(TextAlignment value) {
    this.alignment = value;
  }

  /**
   * new Color(0) is opaque black. The constructor then sets Color.BLACK as well.
   */
  private Color color = new Color(0);

  /**
   * Gets or sets current text color.
   */
  public Color getColor() {
    // java.awt.Color(int) ignores the alpha byte of getRGB(), so the copy returned is always fully
    // opaque.
    return new Color(this.color.getRGB());
  }

  public void setColor(Color value) {
    // A null argument throws NullPointerException from getRGB(). Any alpha in the argument is
    // dropped and the stored colour is opaque.
    this.color = new Color(value.getRGB());
  }

  /**
   * Rendering properties for Code Text elements foreground
   */
  private Margins foregroundBrush;

  Margins getForegroundBrush() {
    return this.foregroundBrush;
  }

  void setForegroundBrush(Margins value) {
    this.foregroundBrush = value;
  }

  /**
   * Starts as opaque black. The constructor does not set it.
   */
  private Color backgroundColor = new Color(0);

  Color getBackgroundColor() {
    // Returns an opaque copy, as getColor does.
    return new Color(this.backgroundColor.getRGB());
  }

  void setBackgroundColor(Color value) {
    this.backgroundColor = new Color(value.getRGB());
  }

  /**
   * Both brushes and the label start null and are not set by the constructor.
   */
  private Margins backgroundBrush;

  /**
   * Rendering properties for Code Text elements background
   */
  Margins getBackgroundBrush() {
    return this.backgroundBrush;
  }

  void setBackgroundBrush(Margins value) {
    this.backgroundBrush = value;
  }

  private CodeLocation location = CodeLocation.BELOW;

  /**
   * Gets or sets a CodeLocation for caption.
   */
  public CodeLocation getLocation() {
    return this.location;
  }

  public void setLocation(CodeLocation value) {
    this.location = value;
  }

  private boolean visible;

  /**
   * Gets or sets visibility of the caption.
   */
  public boolean isVisible() {
    return this.visible;
  }

  public void setVisible(boolean value) {
    this.visible = value;
  }

  private String label;

  /**
   * Gets or sets a label.
   */
  String getLabel() {
    return this.label;
  }

  void setLabel(String value) {
    this.label = value;
  }

  /**
   * Serves as a hash function for the CaptionSettings type.
   *
   * @return A hash code for the current {@link  CaptionSettings}.
   */
  @Override
  public int hashCode() {
    // Text, label and both brushes do not take part in the hash. Two instances differing only in
    // those give the same value.
    int hashCode = -1431625715;
    hashCode = (hashCode * -1521134295) + getFontMode().hashCode();
    hashCode = (hashCode * -1521134295) + getFontUnit().hashCode();
    hashCode = (hashCode * -1521134295) + getThickness().hashCode();
    hashCode = (hashCode * -1521134295) + getAlignment().hashCode();
    hashCode = (hashCode * -1521134295) + getColor().hashCode();
    hashCode = (hashCode * -1521134295) + getBackgroundColor().hashCode();
    hashCode = (hashCode * -1521134295) + getLocation().hashCode();
    hashCode = (hashCode * -1521134295) + Boolean.hashCode(isVisible());
    return hashCode;
  }

  /**
   * @return A String that represents the current {@link  CaptionSettings}.
   */
  @Override
  public String toString() {
    // Only font mode, font unit, colour and alignment appear in this text.
    return StringHelper.format(
        "{0}; {1}; {2}; {3}",
        new Object[]{
            NumberUtil.formatEnum(getFontMode()),
            getFontUnit().toString(),
            NumberUtil.formatColor(getColor()),
            NumberUtil.formatEnum(getAlignment())});
  }

  /**
   * Initializes a new instance of the {@link  CaptionSettings} class with default settings.
   */
  public CaptionSettings() {

    setAlignment(TextAlignment.CENTER);
    // The thickness default is 2 points.
    setThickness(new Length(2.0f, GraphicsUnit.POINT));
    setColor(Color.BLACK);
    setLocation(CodeLocation.BELOW);
    setFontMode(FontMode.AUTO);
    setText("");
    // The caption stays hidden until setVisible(true) is called.
    setVisible(false);
    // The default font is Arial, 5 points. The remaining arguments pass through unchanged.
    setFontUnit(new FontUnit("Arial", 5.0f, GraphicsUnit.POINT, 96.0f, 0));
  }
}
