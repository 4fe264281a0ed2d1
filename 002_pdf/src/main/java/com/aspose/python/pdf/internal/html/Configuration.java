package com.aspose.python.pdf.internal.html;

public class Configuration {
    public Configuration() {
    }
}
