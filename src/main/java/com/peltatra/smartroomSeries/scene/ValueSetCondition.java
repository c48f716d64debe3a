/*
 * Parses a CValueSet element into a test of one saved variable against a number, then evaluates
 * it. VariableString, ValueString and Relation start events choose which raw field the next text
 * fills. When the element closes, the parent Document turns the variable name into an index and
 * the value text into an integer, and the relation name becomes a RelationType. matches reads the
 * variable's current value from SaveManager and compares it.
 */
package com.peltatra.smartroomSeries.scene;

public final class ValueSetCondition extends ParseNode
{
	
    /**
     * Matched case-insensitively against the Relation text, position by position with the
     * relations array; a name not listed keeps VAR_EQUAL, set in the constructor.
     */
    private static String[] relationNames =
    {
    	"SMALLER",
    	"LESS",
    	"EQUAL", 
    	"MORE", 
    	"BIGGER"
    };
    private static RelationType[] relations =
    {
        RelationType.VAR_SMALLER,
        RelationType.VAR_LESS,
        RelationType.VAR_EQUAL,
        RelationType.VAR_MORE,
        RelationType.VAR_BIGGER
    };

    /// index of the variable
    private int variableIndex;

    /// raw relation name
    private String relationName;

    /// raw value text (integer or string id)
    private String valueText;

    /// raw variable name
    private String variableName;

    /// actually value for comparing variable
    private int intValue;

    /// Type of comparsion between value and variable
    private RelationType relation;

    /// element whose text is expected next
    private ValueKind kind;

    /**
     * True only when Integer.parseInt accepts the whole string, such as -12; null, 3.5 or a number
     * beyond the int range give false.
     */
    static public boolean isNumber(String str)
    {
        boolean result = false;
        try 
        {
            int convValue = Integer.parseInt(str);
            result = true;
        }
        catch (Exception e) 
        {
        }

        return result;
    }

    /**
     * SMALLER and BIGGER are strict, while LESS and MORE include equality: with a stored value of
     * 5 and an intValue of 5, LESS and MORE match but SMALLER and BIGGER do not.
     */
    public final boolean matches()
    {
    	int value = SaveManager.getIndexValue(this.variableIndex);
    	boolean matched = false;
    	switch (this.relation)
    	{
	    	case VAR_SMALLER:
	    		if (value < this.getIntValue())
	    		{
	    			matched = true;
	    		}
	    		break;
	    	case VAR_LESS:
	    		if (value <= this.getIntValue())
	    		{
	    			matched = true;
	    		}
	    		break;
	    	case VAR_EQUAL:
	    		if (value == this.getIntValue())
	    		{
	    			matched = true;
	    		}
	    		break;
	    	case VAR_MORE:
	    		if (value >= this.getIntValue())
	    		{
	    			matched = true;            
	    		}
	    		break;
	    	case VAR_BIGGER:
	    		if (value > this.getIntValue())
	    		{
	    			matched = true;            
	    		}
	    		break;
    	}
    	return matched;
	}

	public ValueSetCondition()
	{
		this.variableIndex = -1;
		this.intValue = -1;
		this.variableName = null;
		this.valueText = null;
		this.relationName = null;
		this.kind = ValueKind.NONE;
		this.elementName = "CValueSet";
		this.relation = RelationType.VAR_EQUAL;
	}


	/**
	 * @return Returns the variableIndex.
	 */
	public final int getVariableIndex()
	{
		return variableIndex;
	}


	/**
	 * @return Returns the int value.
	 */
	public final int getIntValue()
	{
		return intValue;
	}
    
	@Override
	public final boolean onStartElement(String name)
	{
		boolean handled = super.onStartElement(name);
		if (!handled)
		{
			if ("VariableString".equals(name))
			{
				this.kind = ValueKind.VARIABLE;
				handled = true;
			}
			else if ("ValueString".equals(name))
			{
				this.kind = ValueKind.VALUE;
				handled = true;
			}
			else if ("Relation".equals(name))
			{
				this.kind = ValueKind.RELATION;
				handled = true;
			} 
			else
			{
				super.onStartElement(name);
			}
		}
		return handled;
	}


	@Override
	public final boolean onText(String text)
	{
		boolean handled = true;

		switch (this.kind)
		{
			case VARIABLE:
				this.variableName = text;
				break;
			case VALUE:
				this.valueText = text;
				break;
			case RELATION:
				this.relationName = text;
				break;
			default:
				// The base still records Name text, but this branch reports the text as not
				// handled.
				handled = super.onText(text);
				handled = false;
				break;
		}

		return handled;
	}    
    
	@Override
	public final boolean onEndElement(String name)
	{
		boolean handled = super.onEndElement(name);
		if (handled)
		{
			// The cast needs the parent set by link to be a Document.
			Document doc = (Document)this.parent;
			this.variableIndex = doc.getVariableId(this.variableName);
            // Numeric text is used directly; any other text, such as a string identifier, is
            // turned into an id by the Document.
            if (isNumber(this.valueText))
			{
                this.intValue = Integer.parseInt(this.valueText);
            }
			else
			{
				this.intValue = doc.lookupStringId(this.valueText);
			}

			for (int i = 0; i < relationNames.length; ++i)
			{
				if (relationNames[i].equalsIgnoreCase(this.relationName))
				{
					this.relation = relations[i]; 
					break;
				}
			}

			this.variableName = null;
			this.valueText = null;			
		}
		return handled;
	}
    
}
