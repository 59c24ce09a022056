/*
 * Wraps another Attribute and forwards every attribute query to it unchanged, keeping no state
 * besides the wrapped instance; clone is the only method that does more than forward.
 */
package i.l.c.c.wrappers;

import lib.xml.dom.core.Attribute;
import lib.xml.dom.core.Element;
import lib.xml.dom.core.Namespace;

public class AttrWrapper implements Attribute
{
	private Attribute delegate;

	public AttrWrapper(Attribute delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		final AttrWrapper n = (AttrWrapper) super.clone();
		// super.clone copies the delegate reference as is, so it is replaced with the delegate's
		// own clone to keep the copy from pointing at the same wrapped object.
		n.delegate = (Attribute) delegate.clone();
		return n;
	}

	@Override
	public String getQualifiedName()
	{
		return delegate.getQualifiedName();
	}

	@Override
	public Element getOwnerElement()
	{
		return delegate.getOwnerElement();
	}

	@Override
	public String getName()
	{
		return delegate.getName();
	}

	@Override
	public Namespace getNamespace()
	{
		return delegate.getNamespace();
	}

	@Override
	public String getType()
	{
		return delegate.getType();
	}

	@Override
	public String getValue()
	{
		return delegate.getValue();
	}

	@Override
	public boolean isSpecified()
	{
		return delegate.isSpecified();
	}
}
