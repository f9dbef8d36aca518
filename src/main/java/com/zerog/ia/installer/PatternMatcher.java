package com.zerog.ia.installer;

import java.util.List;

import unnamed.ZeroGFile;

/**
 * Describes a set of file patterns and finds the files under a root that match them.
 */
public interface PatternMatcher
{
    String describe();

    /**
     * Returns a raw list, so callers cast its elements themselves.
     */
    List findMatches(ZeroGFile root);
}
