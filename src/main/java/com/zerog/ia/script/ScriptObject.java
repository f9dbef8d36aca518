package com.zerog.ia.script;

/**
 * An object of an install script that carries a reference ID.
 */
public interface ScriptObject
{
    /**
     * Gives the object a new ID, replacing any it held.
     */
    void resetReferenceID();

    void releaseReferenceID();
}
