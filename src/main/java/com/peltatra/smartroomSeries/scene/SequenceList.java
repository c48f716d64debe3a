/*
 * Holds the ordered commands of one CSequence element and walks them with a cursor. Each CSeq1Data
 * start creates a command node, registers it with the Document, stores it and links it. When
 * CSequence closes, an end-sequence command is appended, so a completed list ends with one.
 */
package com.peltatra.smartroomSeries.scene;

import java.util.ArrayList;

public class SequenceList extends ParseContainer
{
	
	private int index;
	private ArrayList commands; 
	
	public SequenceList()
	{
		super();
		this.commands = new ArrayList();
		this.index = 0;
		this.elementName = "CSequence";
	}
	

	/**
	 * The argument selects param0 or param1 of the command under the cursor, not a list position;
	 * any other value returns null.
	 */
	public final String getParam(int index)
	{
		String param = null;
		SeqCommandData cmd = (SeqCommandData)this.commands.get(this.index);
		assert(cmd != null);

		switch (index)
		{
			case 0:
				param = cmd.getParam0();
				break;
			case 1:
				param = cmd.getParam1();
				break;
		}
		
		return param;
	}


	public final void reset()
	{
		this.index = 0;
	}


	@Override
	public final boolean onStartElement(String name)
	{
		boolean handled;
		if (name.equals("CSeq1Data"))
		{
			SeqCommandData data = new SeqCommandData();
	        Document.getInstance().visitChild(data);
			this.commands.add(data);
			// The command's owner is this list, so when CSeq1Data closes, the list's parent
			// receives this list in visitChild.
			data.link(this.parent, this);
			handled = true;
		}
		else
		{
			handled = super.onStartElement(name);
		}
		return handled;
	}


	public final boolean next()
	{
		boolean succeeded = false;
		// Stops at the last entry: with three commands the cursor moves 0, 1, 2, then returns
		// false and stays at 2.
		if (this.index < this.commands.size() - 1)
		{
			this.index++;
			succeeded = true;
		}
		return succeeded;
	}


	public final SeqCommand current()
	{
		SeqCommandData data = (SeqCommandData)this.commands.get(this.index);
		assert(data != null);
		return data.getCommand();
	}

	@Override
	public final boolean onEndElement(String name)
	{
		boolean handled = super.onEndElement(name);

		if (handled)
		{
            // Append the "end-sequence" command to the list.
            SeqCommandData data = new SeqCommandData();
            data.setCommand(SeqCommand.doEND_SEQUENCE);
			this.commands.add(data);
			data.link(this.parent, this);
		}

		return handled;
	}


}
