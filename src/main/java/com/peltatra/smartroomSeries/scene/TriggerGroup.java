/*
 * Adds value conditions to the inherited flag checks: while a ValueSetForTrigger section is open,
 * each CValueSet child becomes a ValueSetCondition in valueSets. check passes only if the
 * inherited check passes and every condition matches. Unless some condition names variable 0, that
 * variable must also be 0.
 */
package com.peltatra.smartroomSeries.scene;

import java.util.ArrayList;

public class TriggerGroup extends FlagCheck {
protected ArrayList valueSets = new ArrayList();
	protected ArrayList activeValueSets = null;
	
	@Override
	public boolean onStartElement(String tag) {
		boolean ret = super.onStartElement(tag);
		// Its own tags are examined only when the superclass did not handle the tag.
		if (!ret) {
			if("CValueSet".equals(tag)){
				// activeValueSets must already point at a list, as after a ValueSetForTrigger
				// start, or the add throws.
				assert(activeValueSets != null);
				ValueSetCondition vs = new ValueSetCondition();
				vs.link(parent, this);
				activeValueSets.add(vs);
				parent.visitChild(vs);
				ret = false;
			}else if ("ValueSetForTrigger".equals(tag)) {
				activeValueSets = valueSets;
				ret = false;
			}
		}
		return ret;
	}

	@Override
	public boolean onText(String text) {
		super.onText(text);
		return false;
	}

	@Override
	public boolean onEndElement(String tag) {
		boolean ret = super.onEndElement(tag);
		if (!ret) {
			if ("ValueSetForTrigger".equals(tag)) {
				activeValueSets = null;
			}
		}
		return ret;
	}

	@Override
	public final boolean check() {
		boolean ret = false;
			ret = super.check();
			if (ret) {
				boolean hasZeroIndex = false;
				for (int i = 0; i < valueSets.size(); i++) {
					ValueSetCondition valueSet = (ValueSetCondition) valueSets.get(i);
					int idx = valueSet.getVariableIndex();
					assert(valueSet != null);
					if (idx == 0) {
						hasZeroIndex = true;
					}
					if (!valueSet.matches()) {
						ret = false;
						break;
					}
				}
				// Example: with no condition on variable 0 and that variable holding 3, check
				// fails even when every condition matches.
				if (!hasZeroIndex) {
					if (SaveManager.getIndexValue(0) != 0) {
						ret = false;
					}
				}
			}
		
		return ret;
	}

}
