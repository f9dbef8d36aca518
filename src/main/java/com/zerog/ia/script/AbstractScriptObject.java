package com.zerog.ia.script;

/**
 * A script object holding its reference ID: reset gives it a new one, release gives it up.
 */
public abstract class AbstractScriptObject implements ScriptObject
{
    private static int lastReferenceID = 0;
    private String referenceID = null;

    public void resetReferenceID() {
        // IDs count up from ID1 across all script objects. A released ID is never handed out
        // again.
        this.referenceID = "ID" + (++lastReferenceID);
    }

    public void releaseReferenceID() {
        this.referenceID = null;
    }
}
