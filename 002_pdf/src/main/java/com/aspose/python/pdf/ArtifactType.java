package com.aspose.python.pdf;

/** The Type of an artifact (the marked-content property /Type of an /Artifact sequence). */
public enum ArtifactType
{
    Pagination,
    Layout,
    Page,
    Background,
    Undefined
}
