/*
 * Base for nodes fed by an XML parse as start-element, text and end-element events, each handler
 * returning whether it consumed the event. A node keeps the text of its Name element. When the
 * element matching its elementName closes, it hands its owner to the parent's visitChild, so link
 * must run before that end event.
 */
package com.peltatra.smartroomSeries.scene;

public abstract class ParseNode 
{
	private static String indent = "";
	private boolean expectingName;
	private ParseNode owner;
	ParseNode parent;
	String elementName;
	String text;

	/**
	 * @param parent
	 * @param owner
	 * 
	 */
	public final void link(ParseNode parent, ParseNode owner)
	{
		this.parent = parent;
		this.owner = owner;
		// Shared by every node: one tab is added per link and one is trimmed on each matching
		// close, but a one-character string is left as is.
		indent += "\t";
	}

	/**
	 * @param node
	 * @return
	 * 
	 */
	public boolean visitChild(ParseNode node)
	{
		assert(false);
		return false;
	}
	ParseNode()
	{
		this.owner = null;
		this.parent = null;
		this.expectingName = false;
		this.elementName = null;
		this.text = null;
	}
	
	/**
     * @param localName
     * @return
	 */
	public boolean onStartElement(String localName)
	{
		boolean started = false;
		if (localName.equals("Name"))
		{
			this.expectingName = true;
			started = true;
		}
		return started;
	}
	

	/**
     * @param text
     * @return
	 */
	public boolean onText(String text)
	{
		boolean handled = false;
		if (this.expectingName)
		{
			this.text = text;
			handled = true;
		}

		return handled;
	}


	/**
     * @param localName
     * @return
	 */
	public boolean onEndElement(String localName)
	{
		boolean handled = false;

		// A node whose elementName is null never matches a close, so it never reports to a parent
		// and never clears expectingName.
		if (this.elementName != null)
		{
			if (this.elementName.equalsIgnoreCase(localName))
			{
				assert(this.parent != null);
				this.parent.visitChild(this.owner);
				handled = true;
				int i = indent.length() - 1;
				if (i > 0)
					indent = indent.substring(0, i);
			}
			else
			{
				handled = false;
			}
			
			if (this.expectingName)
			{
				this.expectingName = false;
			}
		}
		return handled;
	}
    
	public final String getText()
	{
		return this.text;
	}
	
}
