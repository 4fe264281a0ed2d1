package com.aspose.python.pdf.facades;

/**
 * Type of a form field as the form facades report and add it.
 */
public enum FieldType {
    Text,

    ComboBox,

    ListBox,

    Radio,

    CheckBox,

    PushButton,

    MultiLineText,

    Barcode,

    InvalidNameOrType,

    Signature,

    Image,

    Numeric,

    DateTime
}
