/*
 * Wraps a Document and forwards each document operation to it, so callers hold the wrapper while
 * the wrapped document keeps the content. The constructor makes the wrapper the parent of the
 * existing document element, which is the only place the wrapper changes the tree. Every later
 * call, including setting, adding or removing elements, goes straight to the wrapped document
 * without re-parenting. clone copies the wrapper and swaps in a clone of the wrapped document.
 */
package i.l.c.c.wrappers;

import lib.xml.dom.core.Comment;
import lib.xml.dom.core.EntityReference;
import lib.xml.dom.core.Document;
import lib.xml.dom.core.Element;
import lib.xml.dom.core.Namespace;
import lib.xml.dom.core.DocType;
import lib.xml.dom.core.ProcessingInstruction;
import lib.xml.dom.core.NodeList;

public class DocumentWrapper implements Document
{
	/**
	 * The wrapped document; it is set once in the constructor and replaced only inside clone, on
	 * the copy.
	 */
	private Document delegate;

	public DocumentWrapper(Document delegate)
	{
		this.delegate = delegate;
		// Runs after delegate is assigned because adoptChild compares the element's parent against
		// it; a null delegate fails here with a NullPointerException.
		adoptChild(delegate.getDocumentElement());
	}

	// Re-parents the element to this wrapper if it belongs to the wrapped document.
	private void adoptChild(Object n)
	{
		// instanceof is false for null, so a missing document element or any non-Element argument
		// is skipped without error.
		if (n instanceof Element)
		{
			Element e = (Element) n;
			// Identity comparison: only an element whose parent is exactly the wrapped document
			// object is moved, and one attached elsewhere keeps its parent.
			if (e.getParent() == delegate)
				e.setParent(this);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		final DocumentWrapper n = (DocumentWrapper) super.clone();
		// Replaces the reference copied by super.clone with the delegate's own clone, so the copy
		// does not forward to the same document object.
		n.delegate = (Document) delegate.clone();
		return n;
	}

	@Override
	public NodeList getContent()
	{
		return delegate.getContent();
	}

	@Override
	public boolean hasDocumentElement()
	{
		return delegate.hasDocumentElement();
	}

	@Override
	public void setDocumentElement(Element node)
	{
		delegate.setDocumentElement(node);
	}

	@Override
	public Element addElement(String name)
	{
		return delegate.addElement(name);
	}

	@Override
	public EntityReference addEntityReference(String target, String data)
	{
		return delegate.addEntityReference(target, data);
	}

	@Override
	public Comment createComment(String text)
	{
		return delegate.createComment(text);
	}

	@Override
	public NodeList getChildren()
	{
		return delegate.getChildren();
	}

	@Override
	public NodeList getDescendants()
	{
		return delegate.getDescendants();
	}

	@Override
	public Element addElementNS(Namespace namespace, String localName)
	{
		return delegate.addElementNS(namespace, localName);
	}

	@Override
	public void normalize()
	{
		delegate.normalize();
	}

	@Override
	public void clearContent()
	{
		delegate.clearContent();
	}

	@Override
	public Element createElementNS(Namespace namespace, String localName)
	{
		return delegate.createElementNS(namespace, localName);
	}

	@Override
	public Comment addComment(String text)
	{
		return delegate.addComment(text);
	}

	@Override
	public ProcessingInstruction addProcessingInstruction(String target, String data)
	{
		return delegate.addProcessingInstruction(target, data);
	}

	@Override
	public void addContent(Object n)
	{
		delegate.addContent(n);
	}

	@Override
	public void insertContent(int i, Object n)
	{
		delegate.insertContent(i, n);
	}

	@Override
	public Element lookupElement(Namespace namespace, String localName, boolean createIfNeeded)
	{
		return delegate.lookupElement(namespace, localName, createIfNeeded);
	}

	@Override
	public String getBaseUri()
	{
		return delegate.getBaseUri();
	}

	@Override
	public String getCharacterEncodingScheme()
	{
		return delegate.getCharacterEncodingScheme();
	}

	@Override
	public Element getDocumentElement()
	{
		// Returns the delegate's element; after construction its parent is this wrapper if the
		// wrapped document was its parent before.
		return delegate.getDocumentElement();
	}

	@Override
	public String getVersion()
	{
		return delegate.getVersion();
	}

	@Override
	public Boolean isStandalone()
	{
		return delegate.isStandalone();
	}

	@Override
	public Element getElement(Namespace namespace, String localName)
	{
		return delegate.getElement(namespace, localName);
	}

	@Override
	public void setBaseUri(String text)
	{
		delegate.setBaseUri(text);
	}

	@Override
	public DocType createDocType(String rootElementName, String publicId, String systemId, String internalSubset)
	{
		return delegate.createDocType(rootElementName, publicId, systemId, internalSubset);
	}

	@Override
	public EntityReference createEntityReference(String target, String data)
	{
		return delegate.createEntityReference(target, data);
	}

	@Override
	public void removeDocumentElement()
	{
		delegate.removeDocumentElement();
	}

	@Override
	public ProcessingInstruction createProcessingInstruction(String text, String attributes)
	{
		return delegate.createProcessingInstruction(text, attributes);
	}
}
