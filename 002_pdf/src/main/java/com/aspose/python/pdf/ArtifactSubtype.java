package com.aspose.python.pdf;

/** The Subtype of an artifact (the marked-content property /Subtype of an /Artifact sequence). */
public enum ArtifactSubtype
{
    Header,
    Footer,
    Watermark,
    Background,
    Undefined
}
