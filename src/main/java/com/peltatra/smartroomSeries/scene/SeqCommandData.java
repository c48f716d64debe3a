/*
 * Parses one CSeq1Data element into a sequence command and up to two string parameters. Start
 * events for strDoWhat, param0 and param1 set a mode that tells onText which field the next text
 * fills, and any other child element throws. Each end event resets the mode and looks the raw
 * command name up in a shared table. An end event that arrives before any strDoWhat text throws.
 */
package com.peltatra.smartroomSeries.scene;

import java.util.HashMap;
import java.util.Map;

public final class SeqCommandData extends ParseNode
{
	/**
	 * Stays null until the first start event, so text arriving before any child element makes the
	 * switch in onText throw.
	 */
	private ParseMode mode;
	
	
    /// The command.
    private SeqCommand command;

    /// Raw command name.
    private String doWhat;

    /// First parameter.
    private String param0;

    /// Second parameter.
    private String param1;

    /**
     * Position i here must name the command at position i in the array built below; the loop walks
     * this array and indexes that one.
     */
    private static String[] commandNames =
    {
        "doNONE",
        "doMOVIE",
        "doMSG",
        "doPLAY_SE",
        "doWAIT",
        "doSET_FLAG",
        "doSET_VALUE",
        "doMOVE_SCENE",
        "doFADE",
        "doBGM",
        "doEND_SEQUENCE"
    };
    
    private static Map commandByName = null;
    {
    	// The table is static but filled from an instance initializer, so the first object
    	// constructed builds it and later ones skip it.
    	if (commandByName == null)
    	{
	    	commandByName = new HashMap();
	        SeqCommand[] commands = { 
	            SeqCommand.doNONE,
	            SeqCommand.doMOVIE,
	            SeqCommand.doMSG,
	            SeqCommand.doPLAY_SE,
	            SeqCommand.doWAIT,
	            SeqCommand.doSET_FLAG,
	            SeqCommand.doSET_VALUE,
	            SeqCommand.doMOVE_SCENE,
	            SeqCommand.doFADE,
	            SeqCommand.doBGM,
	            SeqCommand.doEND_SEQUENCE,
	        };
	        for(int i = 0; i < commandNames.length; ++i)
	        	commandByName.put(commandNames[i], commands[i]);
    	}
    }
    
    

    public SeqCommandData()
    {
        this.command = SeqCommand.doNONE;
        this.doWhat = null;
        this.param0 = null;
        this.param1 = null;
        this.elementName = "CSeq1Data";
    }

	/**
	 * Accepts only the exact lowercase strings true and false; for anything else the result slot
	 * is left untouched and false is returned, and a null value throws.
	 */
	public static boolean parseBoolean(String value, boolean[] result)
	{
		boolean handled = true;
		if (value.equals("true"))
			result[0] = true;
		else if (value.equals("false"))
			result[0] = false;
		else
		{
			handled = false;
		}
		return handled;
	}

	/**
	 * @return Returns the command.
	 * 
	 */
	public final SeqCommand getCommand()
	{
		return this.command;
	}

	/**
	 * @param value The command to set.
	 */
	public final void setCommand(SeqCommand value)
	{
		this.command = value;
	}
    
    @Override
    public final boolean onStartElement(String localName)
    {
		if (localName.equals("strDoWhat"))
		{
			this.mode = ParseMode.MODE_DOWHAT;
		}
		else if (localName.equals("param0"))
		{
			this.mode = ParseMode.MODE_PARAM0;
		}
		else if (localName.equals("param1"))
		{
			this.mode = ParseMode.MODE_PARAM1;
		}
		else
		{
			throw new RuntimeException("CSeq1Data.onStartElement:" + localName);
		}
		
		return false;
    }

	/**
	 * @return Returns the param0.
	 */
	public final String getParam0()
	{
		return param0;
	}
    
    @Override
    public final boolean onText(String text)
    {
		boolean handled = true;
		switch (this.mode)
		{
			case MODE_DOWHAT:
				this.doWhat = text;
				break;
			case MODE_PARAM0:
				this.param0 = text;
				break;
			case MODE_PARAM1:
				this.param1 = text;
				break;
			default:
				handled = false;
				break;
		}
		return handled;
    }

	/**
	 * @return Returns the param1.
	 */
	public final String getParam1()
	{
		return param1;
	}
    
	@Override
	public final boolean onEndElement(String localName)
	{
		boolean handled = super.onEndElement(localName);
		this.mode = ParseMode.MODE_NONE;
		
		if (this.doWhat == null)
			throw new RuntimeException();
		
		// The lookup is exact and case-sensitive, so doWAIT yields SeqCommand.doWAIT while dowait
		// or an unknown name yields null.
		this.command = (SeqCommand)commandByName.get(this.doWhat);
		boolean[] dummy = new boolean[1];
		SeqCommandData.parseBoolean("true", dummy);

		return handled;
	}
}
