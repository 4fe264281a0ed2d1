package com.aspose.python.barcode.internal.metadata2;

import com.aspose.python.barcode.internal.logging.DebugLog;
import com.aspose.python.barcode.internal.model2.Document2;
import com.aspose.python.barcode.internal.model2.Section;

import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Loader for metadata collections from XML resources.
 */
abstract class MetadataLoader
{
	/** Resource folder of all metadata XML files. */
	protected static final String metadataRoot = "com/aspose/metadata/";

	/** Load a resource. */
	protected abstract Set<Document2> parseResource(URL url) throws Exception;

	/** The name of the metadata XML file that should be loaded. */
	protected abstract String getResourceName();

	/** Access the metadata collection as an array. */
	public final Document2[] loadAssemblies()
	{
		// Insertion order follows the order in which resources and their assemblies were found.
		// That order decides which duplicate becomes the merge target.
		LinkedHashSet<Document2> metadata = new LinkedHashSet<Document2>();
		try
		{
			// Every resource with this name visible to the context class loader is read, so each
			// classpath entry can contribute its own file.
			Enumeration<URL> resources = Thread.currentThread().getContextClassLoader()
				.getResources(metadataRoot + getResourceName());
			while (resources.hasMoreElements())
			{
				URL url = resources.nextElement();
				try
				{
					metadata.addAll(parseResource(url));
				}
				catch (Exception e)
				{
					// A resource that fails to parse is logged and skipped, and the remaining
					// resources still load.
					DebugLog.debug(e.toString());
				}
			}
		}
		catch (Exception e)
		{
			// If the lookup itself fails, the result holds whatever was collected so far, possibly
			// an empty array.
			DebugLog.debug(e.toString());
		}
		Set<Document2> combined = mergeDuplicates(metadata);
		return combined.toArray(new Document2[combined.size()]);
	}

	/**
	 * Merge duplicate entries in the master metadata collection. Entries whose
	 * {@link Document2#info} match are combined by joining their sections.
	 */
	private static Set<Document2> mergeDuplicates(Set<Document2> source)
	{
		LinkedHashSet<Document2> result = new LinkedHashSet<Document2>();
		for (Document2 nextAssembly : source)
		{
			Document2 existing = findDuplicate(result, nextAssembly);
			if (existing == null)
			{
				result.add(nextAssembly);
				continue;
			}
			Set<Section> merged = mergeModuleSets(existing, nextAssembly);
			// The earlier entry is changed in place: its sections are replaced by the union, with
			// its own sections first.
			existing.sections = merged.toArray(new Section[merged.size()]);
		}
		return result;
	}

	private static Set<Section> mergeModuleSets(Document2 target, Document2 source)
	{
		LinkedHashSet<Section> merged = new LinkedHashSet<Section>();
		Collections.addAll(merged, target.sections);
		Collections.addAll(merged, source.sections);
		return merged;
	}

	/**
	 * Assemblies match only when name, description and kind are all equal, so all three must be
	 * set on every candidate.
	 */
	private static Document2 findDuplicate(Set<Document2> assemblies, Document2 test)
	{
		for (Document2 candidate : assemblies)
		{
			if (!candidate.info.name.equals(test.info.name))
				continue;
			if (!candidate.info.description.equals(test.info.description))
				continue;
			if (!candidate.info.kind.equals(test.info.kind))
				continue;
			return candidate;
		}
		return null;
	}
}
