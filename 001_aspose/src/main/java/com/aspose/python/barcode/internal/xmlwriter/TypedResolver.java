/*
 * Resolves absolute URIs to resource objects by passing each request to one lazily created factory
 * that all instances share, together with the context, locator and factory set on this instance.
 * The setters must run before getEntity for their values to be used; any that were never set are
 * passed as null. Only null, ByteStream and Object are accepted as the requested result type.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.settings.ResolverFactory;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.concurrent.atomic.AtomicReference;

public class TypedResolver extends XmlResolver {
	/**
	 * Holds the one shared factory; stays empty until the first getEntity call creates it.
	 */
	private static AtomicReference<Object> sharedFactory = new AtomicReference<Object>();
	private com.aspose.python.barcode.internal.async.ResolveContext context;

	private com.aspose.python.barcode.internal.async.ResolveLocator locator;

	private ResolverFactory factory;

	private static DefaultResolverFactory getSharedFactory() {
		if (TypedResolver.sharedFactory.get() == null) {
			DefaultResolverFactory newFactory = new DefaultResolverFactory();
			// If two threads race here, compareAndSet keeps only the first instance stored and
			// drops the other, so every caller reads back the same factory.
			TypedResolver.sharedFactory.compareAndSet(null, newFactory);
		}

		return (DefaultResolverFactory) TypedResolver.sharedFactory.get();
	}

	@Override
	public void setContext(com.aspose.python.barcode.internal.async.ResolveContext value) {
		this.context = value;
	}

	public final void setLocator(com.aspose.python.barcode.internal.async.ResolveLocator value) {
		this.locator = value;
	}

	public final void setFactory(ResolverFactory value) {
		this.factory = value;
	}

	/// <summary>
	/// Maps a URI to an object containing the actual resource.
	/// </summary>
	/// <param name="role">Not used.</param>
	/// <param name="dpi">Requested type; only null, ByteStream and
	/// Object are accepted.</param>
	/// <exception cref="XmlException">When <paramref name="dpi"/>
	/// is not a supported type.</exception>
	@Override
	public Object getEntity(ParsedUri absoluteUri, String role, RuntimeType dpi) {
		if (dpi != null && dpi != NumberUtil.typeOf(ByteStream.class)
				&& dpi != NumberUtil.typeOf(Object.class)) {
			throw new XmlException("Object type is not supported.",
					StringHelper.empty);
		}

		return TypedResolver.getSharedFactory().resolve(absoluteUri, this.context, this.locator, this.factory);
	}

	@Override
	public ParsedUri resolveUri(ParsedUri baseUri, String relativeUri) {
		return super.resolveUri(baseUri, relativeUri);
	}
}
