package com.aspose.python.pdf.internal.fontcheck;

/**
 * The font options of a format conversion (ConverterSource.getFontSettings); the converter holds
 * one and no caller reads a setting from it yet.
 */
public class FontSettings {
}
