/*
 * Eleven command names, from doNONE to doEND_SEQUENCE, that a sequence step's strDoWhat text
 * selects.
 */
package com.peltatra.smartroomSeries.scene;

/**
 * Sequence commands, named by the strDoWhat text of a CSeq1Data element.
 */
public enum SeqCommand {
	doNONE,
	doMOVIE,
	doMSG,
	doPLAY_SE,
	doWAIT,
	doSET_FLAG,
	doSET_VALUE,
	doMOVE_SCENE,
	doFADE,
	doBGM,
	doEND_SEQUENCE;
}
