package com.aspose.python.pdf;

public class FileSpecification {
}
