package com.aspose.python.pdf;

public abstract class Field extends WidgetAnnotation {
}
