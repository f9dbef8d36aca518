package com.zerog.ia.installer;

/**
 * Remembers positions in the shared description buffer so that text appended
 * after a mark can be rolled back when nothing followed it.
 */
public class SimplePatternMatcher$BufferMark
{
    private int startLength;
    private int markLength;

    public static SimplePatternMatcher$BufferMark create() {
        return new SimplePatternMatcher$BufferMark(SimplePatternMatcher.getOutputBuffer().length());
    }

    private SimplePatternMatcher$BufferMark(final int startLength) {
        super();
        this.startLength = startLength;
        this.markLength = startLength;
    }

    /**
     * Sets the point after which appended text counts as content.
     */
    public void mark() {
        this.markLength = SimplePatternMatcher.getOutputBuffer().length();
    }

    /**
     * Truncates back to the creation length, removing any prefix written between create and mark.
     */
    public void discardIfEmpty() {
        if (!this.hasGrown()) {
            this.reset();
        }
    }

    public boolean hasGrown() {
        return SimplePatternMatcher.getOutputBuffer().length() > this.markLength;
    }

    public void reset() {
        SimplePatternMatcher.getOutputBuffer().setLength(this.startLength);
    }
}
