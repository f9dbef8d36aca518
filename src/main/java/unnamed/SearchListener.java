package unnamed;

/**
 * Receives the results of a PatternSearchThread.
 */
public interface SearchListener
{
    /**
     * Called once for each match, in the matcher's list order.
     */
    void found(ZeroGFile file);

    /**
     * Called once after the search, also when nothing matched.
     */
    void searchFinished();
}
