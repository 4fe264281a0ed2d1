package com.aspose.python.barcode.internal.metadata2;

import com.aspose.python.barcode.internal.model2.Document2;

import java.net.URL;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Loader for metadata collections from the internal <i>"module.xml"</i> file.
 */
public final class ModuleXmlLoader extends MetadataLoader {
	@Override
	protected final String getResourceName() {
		// This name is resolved under metadataRoot by loadAssemblies.
		return "module.xml";
	}

	@Override
	protected final Set<Document2> parseResource(URL url) throws Exception {
		// Get the schema, without resolving external entities
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// An unsupported feature throws here, and loadAssemblies then logs and skips this
		// resource.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		Element rootNode = factory.newDocumentBuilder().parse(url.openStream())
				.getDocumentElement();
		// Walk the schema to parse the assemblies
		return MetadataParser.parseAssemblies(rootNode);
	}
}
