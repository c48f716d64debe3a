package com.peltatra.smartroomSeries.scene;

/**
 * Base for element handlers that hold a list of child nodes, such as SequenceList.
 */
public abstract class ParseContainer extends ParseNode
{
}
