package com.aspose.python.pdf;

public abstract class Annotation {
}
