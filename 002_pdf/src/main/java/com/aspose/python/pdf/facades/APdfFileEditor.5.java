package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.Copier;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfSaveOptions;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfDictionaryValue;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.utils.TypeHelper;
import java.io.InputStream;
import java.util.Iterator;

abstract class APdfFileEditor extends BaseFacade implements IPdfFileEditor
{
	private boolean cancelRequested = false;

	protected static final String PAGE_NUMBER_PLACEHOLDER = "%NUM%";
	protected boolean appendMode = false;
	protected SaveOptions saveOptions = new PdfSaveOptions();
	private boolean keepContents = true;
	private boolean autoMerge = true;
	private boolean debugMode = false;
	private GenericList<PdfFileEditor.CorruptedItem> corruptedItems = null;
	
	final static String INVALID_PAGE_RANGE = "Invalid page range";

	/**
	 * first is the source reference and second the reference used in the target. enabled marks
	 * that second has already been placed in the target Order.
	 */
	private static class ItemPair
	{
		private PdfObjectRef first;
		private PdfObjectRef second;
		public boolean enabled = false;

		public final PdfObjectRef getFirst2() {
			return first;
		}
		public final void setFirst(PdfObjectRef value) {
			this.first = value;
		}
		public final PdfObjectRef getSecond() {
			return second;
		}
		public final void setSecond(PdfObjectRef value) {
			this.second = value;
		}

		public ItemPair(PdfObjectRef first, PdfObjectRef second)
		{
			this.setFirst(first);
			this.setSecond(second);
		}
	}

	/**
	 * Write-only sink: written bytes are dropped, and only seek or setPosition move the position,
	 * so the reported length is whatever position was last set. It lets a document be saved purely
	 * to make it report its errors.
	 */
	private static class DiscardingStream extends Stream
	{

		private long position = 0;

		@Override
		public void write(byte[] buffer, int offset, int count)
		{ // do nothing
		}

		@Override
		public int read(byte[] buffer, int offset, int count)
		{
			throw new NotSupportedException3();
		}

		@Override
		public void setLength(long value)
		{
			throw new NotSupportedException3();
		}

		@Override
		public void flush()
		{ // do nothing
		}

		@Override
		public long getPosition()
		{
			return position;
		}

		@Override
		public void setPosition(long value)
		{
			position = value;
		}

		@Override
		public long getLength()
		{
			return position;
		}

		@Override
		public boolean canRead()
		{
			return false;
		}

		@Override
		public boolean canSeek()
		{
			return false;
		}

		@Override
		public boolean canWrite()
		{
			return true;
		}

		/**
		 * Origin 0 sets the position and origin 1 adds to it; for example, position 10 and seek(5,
		 * 1) gives 15. Origin 2 throws because the sink keeps no end, and any other origin leaves
		 * the position unchanged.
		 */
		@Override
		public long seek(long offset, int origin)
		{
			// origin: 0 = from start, 1 = from current position, 2 = from end
			switch (origin)
			{
			case 0:
				position = offset;
				break;
			case 1:
				position += offset;
				break;
			case 2:
				throw new NotSupportedException3();
			default:
				break;
			}
			return position;
		}

	}
	
	/**
	 * i advances only after a successful load, so i + 1 is the 1-based position of the stream that
	 * failed; if the third stream throws, the message ends in "3".
	 */
	protected IDocument[] loadDocuments(InputStream[] streams) {
		Document[] documents = new Document[streams.length];
		int i = 0;
		for (InputStream stream : streams) {
			try {
				documents[i] = new Document(stream);
				i++;
			}
			catch (RuntimeException ex)
			{
				throw new ArgumentException2("Exception occurred during the processing stream: " + (i + 1), ex);
			}
		}

		return documents;
	}

	/**
	 * Each call clears the corrupted list from earlier calls. Action 0 rethrows on the first
	 * failure; any other action records the zero-based stream index and skips it. The result keeps
	 * the input order but is shorter by the number of skipped streams.
	 */
	protected IDocument[] loadDocumentsSkippingCorrupted(Stream[] streams)
	{
		corruptedItems = null;
		GenericList<Document> loaded = new GenericList<Document>();
		for (int i = 0; i < streams.length; i++)
		{
			Document doc;
			try
			{
				doc = new Document(streams[i]);
				// The save goes into a discarding stream, so only its failure matters. A
				// SystemException2 raised there falls into the same catch as a load failure.
				if (getCorruptedFileAction() == 1)
				{
					// save once so that a corrupted document reports its error, then load it again
					DiscardingStream stream = new DiscardingStream();
					Document dummy = new Document();
					dummy.setIgnoreCorruptedObjects(false); // else exception won't be raised
					dummy.getPages().add(doc.getPages());
					doc.save(stream);
					doc = new Document(streams[i]);
				}

			}
			catch (SystemException2 ex)
			{
				if (getCorruptedFileAction() == 0)
				{
					// The message counts from 1, while CorruptedItem stores the zero-based index
					// i.
					throw new ArgumentException2("Exception occured during the processing file: " + (i + 1), ex);
				}
				if (corruptedItems == null)
				{
					corruptedItems = new GenericList<PdfFileEditor.CorruptedItem>();
				}
				corruptedItems.add(new PdfFileEditor.CorruptedItem(i, ex));
				continue;
			}
			loaded.add(doc);
		}

		return (IDocument[]) loaded.toArray(new IDocument[loaded.size()]);
	}

	private void copyJavaScript(IDocument fromDoc, IDocument toDoc, Copier copier, SimpleDictionary<String, ItemPair> transitionTable)
	{
		/* Build new model */
		PdfDictionary fromOptionalContent = fromDoc.getEngineDoc().getCatalog().getDict().get("OCProperties").getDict();
		ContentArray fromOCGs =  fromOptionalContent.get("OCGs").asArray();
		if (fromOptionalContent.containsKey("OCGs") && fromOptionalContent.get("OCGs").asArray() != null)
		{
			ensureOptionalContentProperties(toDoc);
			SimpleDictionary<Integer, PdfObjectRef> dictOC = new SimpleDictionary();
			PdfDictionary toOptionalContent = toDoc.getEngineDoc().getCatalog().getDict().get("OCProperties").getDict();
			ContentArray toOCGs = toOptionalContent.get("OCGs").asArray();
			ContentArray D_toOptionalContent_Order = toOptionalContent.get("D").getDict().get("Order").asArray();
			ContentArray D_toOptionalContent_ON = toOptionalContent.get("D").getDict().get("ON").asArray();
			ContentArray D_toOptionalContent_OFF = toOptionalContent.get("D").getDict().get("OFF").asArray();
			
			//Copy layers from fromDoc to toDoc
			for (ContentItem ocRef : fromOCGs)
			{
				PdfObjectRef obj = ocRef.getRef();

				PdfDictionary pdfDictionary = ocRef.getDict();
				String layerName = null;
				PdfObjectRef newRef = null;
				if (pdfDictionary != null)
				{
					layerName = pdfDictionary.get("Name").asString().getValue();
					if (keepContents)
					{
						// With keepContents, the first layer seen under a name wins, and later
						// layers with the same name are not copied again.
						if (!transitionTable.containsKey(layerName))
						{
							PdfObjectRef cloneObj = copier.duplicate(obj).getRef();
							dictOC.setItem(obj.getObjectNumber(), cloneObj);
							toOCGs.addItem(cloneObj);

							PdfObjectRef onObj = copier.duplicate(obj).getRef();
							transitionTable.setItem(layerName, new ItemPair(obj, onObj));
							D_toOptionalContent_ON.addItem(onObj);
						}
					}
					else
					{
						// Without keepContents every layer is cloned, and a later layer with the
						// same name replaces the table entry.
						PdfObjectRef cloneObj = copier.duplicate(obj).getRef();
						dictOC.setItem(obj.getObjectNumber(), cloneObj);
						PdfDictionary pdfDict = cloneObj.getDict();
						pdfDict.set("Name", new PdfString(TypeHelper.cast(pdfDict, PdfCatalog.class), layerName));
						toOCGs.addItem(cloneObj);
						transitionTable.setItem(layerName, new ItemPair(obj, cloneObj));
						D_toOptionalContent_ON.addItem(cloneObj);
					}
				}
			}

			//Save Order
			if (fromOptionalContent.containsKey("D") && fromOptionalContent.get("D").getDict() != null && fromOptionalContent.get("D").getDict().containsKey("Order") && fromOptionalContent.get("D").getDict().get("Order").asArray() != null)
			{
				for (ContentItem orderItem : fromOptionalContent.get("D").getDict().get("Order").asArray())
				{
					if (orderItem.getDict() != null)
					{
						String wrapName = StringHelper.EMPTY;
						if (orderItem.getDict().containsKey("Name") && orderItem.getDict().get("Name").asString() != null)
						{
							String name = orderItem.getDict().get("Name").asString().getValue();
							if (transitionTable.containsKey(name) && !TypeHelper.cast(transitionTable.getItem(name), ItemPair.class).enabled)
							{
								D_toOptionalContent_Order.addItem(TypeHelper.cast(transitionTable.getItem(name), ItemPair.class).getSecond());
								TypeHelper.cast(transitionTable.getItem(name), ItemPair.class).enabled = true;
							}
						}
					}
				}
			}
			
			//Add leftovers
			Iterator entries = transitionTable.iterator();
			while (entries.hasNext())
			{
				KeyValuePair item = (KeyValuePair) entries.next();
				if (!TypeHelper.cast(item.getValue(), ItemPair.class).enabled)
				{
					D_toOptionalContent_Order.addItem(TypeHelper.cast(item.getValue(), ItemPair.class).getSecond());
					TypeHelper.cast(item.getValue(), ItemPair.class).enabled = true;
				}
			}
			
			// Source OFF entries are mapped through dictOC by object number and moved from ON to
			// OFF. Entries that were not cloned in this call are ignored.
			if (fromOptionalContent.containsKey("D") && fromOptionalContent.get("D").getDict() != null && fromOptionalContent.get("D").getDict().containsKey("OFF") && fromOptionalContent.get("D").getDict().get("OFF").asArray() != null) 
			{
				for (ContentItem orderItem : fromOptionalContent.get("D").getDict().get("OFF").asArray())
				{
					PdfObjectRef referenced = TypeHelper.cast(dictOC.getItem(orderItem.getRef().getObjectNumber()), PdfObjectRef.class);
					if (referenced != null)
					{
						D_toOptionalContent_OFF.addItem(referenced);
						D_toOptionalContent_ON.remove((ContentItem)referenced);
					}
				}
			}
		}

		
	}
	
	/**
	 * Does nothing unless duplicate layers are merged. Otherwise it repoints page Properties and
	 * annotation OC entries to the table's target reference for the same layer Name.
	 */
	private void remapPropertyReferences(IDocument doc, SimpleDictionary<String, ItemPair> transitionTable)
	{
		if (!getMergeDuplicateLayers()) {
			return;
		}
		for (Page page : doc.getPages())
		{
			if (InternalHelper.getResourceDictionary(page.getResources()).containsKey("Properties"))
			{
				if (InternalHelper.getResourceDictionary(page.getResources()).get("Properties").getDict() != null)
				{
					PdfDictionary pdfDictionary = InternalHelper.getResourceDictionary(page.getResources()).get("Properties").getDict();
					// The keys are copied out first because the loop below sets entries in the
					// same dictionary it would otherwise be enumerating.
					GenericList<String> propertyNames = new GenericList<String>();
					Iterator keys = pdfDictionary.getKeys().iterator();
					while (keys.hasNext())
					{
						propertyNames.addItem((String) keys.next());
					}
					for (String name : propertyNames)
					{
						PdfDictionary propertyDictionary = pdfDictionary.get(name).getDict();
						if (propertyDictionary != null && propertyDictionary.containsKey("Name") && propertyDictionary.get("Name").asString() != null)
							{
								String layerName = propertyDictionary.get("Name").asString().getValue();
								if (transitionTable.containsKey(layerName))
								{
									pdfDictionary.set(name, TypeHelper.cast(transitionTable.getItem(layerName), ItemPair.class).getSecond());
								}
							}
					}
				}
			}

			Iterator annotations = page.getAnnotations().iterator();
			while (annotations.hasNext())
			{
				Annotation annot = (Annotation) annotations.next();
				if (!annot.getEngineDict().containsKey("OC")) {
					continue;
				}
				PdfDictionary pdfDictionary = annot.getEngineDict().get("OC").getDict();
				if (pdfDictionary == null)
					continue;
				String layerName = pdfDictionary.get("Name").asString().getValue();
				if (transitionTable.containsKey(layerName))
				{
					annot.getEngineDict().set("OC", TypeHelper.cast(transitionTable.getItem(layerName), ItemPair.class).getSecond());
				}
			}
		}
	}
	
	private void copyOptionalContent(IDocument fromDoc, IDocument toDoc, int[] pageRange, Copier copier)
	{
		PdfDictionary engOCPropsFrom = findOrCreateDictionary(fromDoc.getEngineDoc().getCatalog().getDict(), "OCProperties", false);
		if (engOCPropsFrom == null) { // no OC properties in "from" document
			return;
		}

		PdfDictionary engDefaultConfigFrom = findOrCreateDictionary(engOCPropsFrom, "D", false);
		ContentArray engOCGsFrom = findOrCreateArray(engOCPropsFrom, "OCGs", false);

		if (engOCGsFrom == null || engOCGsFrom.size() == 0) { // no OCGs in "from" document
			return;
		}

		// Order, ON and OFF may come back null when the source lacks them; appendOcgReferences
		// then adds nothing for that list.
		ContentArray enDDisplayOrderFrom = findOrCreateArray(engDefaultConfigFrom, "Order", false);

		ContentArray engDefaultConfigONFrom = findOrCreateArray(engDefaultConfigFrom, "ON", false);

		ContentArray engDefaultConfigOFFFrom = findOrCreateArray(engDefaultConfigFrom, "OFF", false);

		PdfDictionary engOCPropsTo = getOrCreateDictionary(toDoc.getEngineDoc().getCatalog().getDict(), "OCProperties");

		PdfDictionary engDefaultConfigTo = getOrCreateDictionary(engOCPropsTo, "D");

		ContentArray enDOCGsTo = getOrCreateArray(engOCPropsTo, "OCGs");

		ContentArray enDisplayOrder = getOrCreateArray(engDefaultConfigTo, "Order");

		ContentArray engDefaultConfigONTo = getOrCreateArray(engDefaultConfigTo, "ON");

		ContentArray engDefaultConfigOFFTo = getOrCreateArray(engDefaultConfigTo, "OFF");

		// The table is keyed by source object number, so an OCG shared by several copied pages is
		// duplicated only once.
		SimpleDictionary<Integer, ItemPair> ocg_transition_table =
				new SimpleDictionary<Integer, ItemPair>();

		// copy page optional contents
		int offset = fromDoc.getPages().size() - fromDoc.getPages().size();
		for (int i = 0; i < pageRange.length; i++)
		{
			// pageRange holds 1-based source page numbers; the i-th one is paired with target page
			// offset + i + 1.
			copyPageOptionalContent(fromDoc.getPages().get_Item(pageRange[i]), toDoc.getPages().get_Item(offset + i + 1), ocg_transition_table, copier);
		}

		// correct optional contents with new references

		appendOcgReferences(engOCGsFrom, enDOCGsTo, ocg_transition_table);

		appendOcgReferences(enDDisplayOrderFrom, enDisplayOrder, ocg_transition_table);

		appendOcgReferences(engDefaultConfigONFrom, engDefaultConfigONTo, ocg_transition_table);

		appendOcgReferences(engDefaultConfigOFFFrom, engDefaultConfigOFFTo, ocg_transition_table);
	}

	/**
	 * Repoints the Properties, annotation OC and XObject OC entries of toPage to per-document
	 * clones of the source OCGs. Annotations are paired by their 1-based index, so both pages must
	 * list them in the same order.
	 */
	private static void copyPageOptionalContent(Page fromPage, Page toPage, SimpleDictionary<Integer, ItemPair> ocgTransitionTable, Copier copier)
	{
		// Properties are copied only when the target page already has a Properties dictionary.
		// Every source key is then written into it.
		if (InternalHelper.getResourcesDictionary(toPage.getResources()).containsKey("Properties"))
		{
			if (InternalHelper.getResourcesDictionary(toPage.getResources()).get("Properties").getDict() != null)
			{
				PdfDictionary propertiesFrom = InternalHelper.getResourcesDictionary(fromPage.getResources()).get("Properties").getDict();
				PdfDictionary propertiesTo = InternalHelper.getResourcesDictionary(toPage.getResources()).get("Properties").getDict();
				Iterator properties = propertiesFrom.getKeys().iterator();
				while (properties.hasNext())
				{
					String property = (String) properties.next();
					PdfObjectRef pdfObject = propertiesFrom.get(property).getRef();
					ItemPair newProperty = getOrDuplicateOcg(pdfObject, ocgTransitionTable, copier);
					propertiesTo.set(property, newProperty.getSecond());
				}
			}
		}

		for (int counter = 1; counter <= fromPage.getAnnotations().size(); counter++)
		{
			Annotation annot = fromPage.getAnnotations().get_Item(counter);
			if (!annot.getEngineDict().containsKey("OC") || annot.getEngineDict().get("OC").getRef() == null)
			{
				continue;
			}
			Annotation annotation = toPage.getAnnotations().get_Item(counter);
			ItemPair newProperty = getOrDuplicateOcg(annot.getEngineDict().get("OC").getRef(), ocgTransitionTable, copier);
			annotation.getEngineDict().set("OC", newProperty.getSecond());
		}
		//for XObjects
		if (InternalHelper.getResourcesDictionary(fromPage.getResources()).containsKey("XObject"))
		{
			if (InternalHelper.getResourcesDictionary(fromPage.getResources()).get("XObject").getDict() != null)
			{
				PdfDictionary xobjectsFrom = InternalHelper.getResourcesDictionary(fromPage.getResources()).get("XObject").getDict();
				PdfDictionary xobjectsTo = InternalHelper.getResourcesDictionary(fromPage.getResources()).get("XObject").getDict();
				Iterator xobjectNames = xobjectsFrom.getKeys().iterator();
				try
				{
					while (xobjectNames.hasNext())
					{
						String xobject = (String) xobjectNames.next();
						PdfDictionary xobj = xobjectsFrom.get(xobject).getDict();
						if (xobj != null && xobj.containsKey("OC"))
						{
							ItemPair newOCG = getOrDuplicateOcg(xobj.get("OC").getRef(), ocgTransitionTable, copier);
							PdfDictionary xobjectTo = xobjectsTo.get(xobject).getDict();
							xobjectTo.set("OC", newOCG.getSecond());
						}
					}
				}
				finally
				{
					// The key iterator is disposed when it supports disposal, even if a lookup
					// throws.
					if (TypeHelper.isInstance(xobjectNames, Disposable.class))
					{
						((Disposable) xobjectNames).dispose();
					}
				}
			}
		}
	}

	private static void appendOcgReferences(ContentArray from, ContentArray to, SimpleDictionary<Integer, ItemPair> ocgTransitionTable)
	{
		if (from == null || to == null)
		{
			return;
		}

		for (ContentItem item : from)
		{
			PdfObjectRef ref = item.getRef();
			if (ref == null) {
				continue;
			}

			ItemPair[] newItem = new ItemPair[1];
			boolean exists = !ocgTransitionTable.tryGetValue(ref.getObjectNumber(), newItem);
			if (exists) {
				continue;
			}

			to.addItem(newItem[0].getSecond());
		}
	}

	/**
	 * Returns the existing pair for a source OCG or clones it once. For example, if object 12 is
	 * reached from two pages, the first call duplicates it and the second returns the same pair.
	 */
	private static ItemPair getOrDuplicateOcg(PdfObjectRef ocgRef, SimpleDictionary<Integer, ItemPair> ocgTransitionTable, Copier copier)
	{
		ItemPair[] value = new ItemPair[1];
		if (!ocgTransitionTable.tryGetValue(ocgRef.getObjectNumber(), value))
		{
			PdfObjectRef cloneRef = copier.duplicate(ocgRef).getRef();
			value[0] = new ItemPair(ocgRef, cloneRef);
			ocgTransitionTable.setItem(ocgRef.getObjectNumber(), value[0]);
		}
		return value[0];
	}
	
	/**
	 * Creates each missing OCProperties, OCGs, D and D/Order, ON, OFF entry, and replaces an entry
	 * whose value has the wrong type. D is ensured before its arrays because they are looked up
	 * through it.
	 */
	private void ensureOptionalContentProperties(IDocument doc)
	{
		PdfDictionary pdfDictionary = doc.getEngineDoc().getCatalog().getDict();
		if (!pdfDictionary.containsKey("OCProperties"))
		{
			pdfDictionary.set("OCProperties", new PdfDictionaryValue((PdfCatalog)TypeHelper.cast(pdfDictionary, PdfCatalog.class)));
		}
		PdfDictionary ocProperties = pdfDictionary.get("OCProperties").getDict();
		if (!(ocProperties.containsKey("OCGs") && ocProperties.get("OCGs").asArray() != null))
		{
			ocProperties.set("OCGs", new PdfArray((PdfCatalog)TypeHelper.cast(pdfDictionary, PdfCatalog.class)));
		}
		if (!(ocProperties.containsKey("D") && ocProperties.get("D").getDict() != null))
		{
			ocProperties.set("D", new PdfDictionaryValue((PdfCatalog)TypeHelper.cast(pdfDictionary, PdfCatalog.class)));
		}
		if (!(ocProperties.get("D").getDict().containsKey("Order") && ocProperties.get("D").getDict().get("Order").asArray() != null))
		{
			ocProperties.get("D").getDict().set("Order", new PdfArray((PdfCatalog)TypeHelper.cast(pdfDictionary, PdfCatalog.class)));
		}
		if (!(ocProperties.get("D").getDict().containsKey("ON") && ocProperties.get("D").getDict().get("ON").asArray() != null))
		{
			ocProperties.get("D").getDict().set("ON", new PdfArray((PdfCatalog)TypeHelper.cast(ocProperties, PdfCatalog.class)));
		}
		if (!(ocProperties.get("D").getDict().containsKey("OFF") && ocProperties.get("D").getDict().get("OFF").asArray() != null))
		{
			ocProperties.get("D").getDict().set("OFF", new PdfArray((PdfCatalog)TypeHelper.cast(ocProperties, PdfCatalog.class)));
		}
	}
	
	private int getPageCount(IDocument doc)
	{
		PdfObjectRef pagesRef = doc.getEngineDoc().getCatalog().getDict().get("Pages").getRef();
		return countPagesInNode(pagesRef);
	}

	/**
	 * A node typed Page counts as one page; any other node is trusted to carry its own Count.
	 */
	private int countPagesInNode(PdfObjectRef pageNode)
	{
		boolean isFile = false;
		PdfDictionary dict = pageNode.getDict();
		if (dict != null)
		{
			if (dict.containsKey("Type") && dict.get("Type").asName() != null)
			{
				if ("Page".equals(dict.get("Type").asName().toString()))
				{
					isFile = true;
				}
			}
		}
		if (isFile)
		{
			return 1;
		}
		else
		{
			return pageNode.getDict().get("Count").asNumber().getIntValue();
		}
	}
	
	/**
	 * Accepts either a string or a name at index i; returns null when the item is neither.
	 */
	private String getStringAt(ContentArray arr, int i)
	{
		String result = null;
		if (arr.get(i).asString() != null)
		{
			result = arr.get(i).asString().getValue();
		}
		else if (arr.get(i).asName() != null)
		{
			result = arr.get(i).asName().toString();
		}
		return result;
	}
}
