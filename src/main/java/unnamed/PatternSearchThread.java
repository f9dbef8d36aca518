package unnamed;

import com.zerog.ia.installer.SimplePatternMatcher;

import java.util.List;

/**
 * A thread that searches for matches of a pattern matcher
 * below a given path and reports them to a listener.
 *
 */
public class PatternSearchThread extends Thread
{

    // initial path to search from
    private String path = null;

    // After finding results, we acquire a listener to send them to
    private SearchListener listener = null;

    private SimplePatternMatcher matcher = null;

    /**
     * True only while run is scanning.
     */
    public volatile boolean running = false;
    private volatile boolean stopRequested = false;

    /**
     * prepares a search from the given path with the given listener and matcher
     */
    public PatternSearchThread(String path,
                                SearchListener l,
                                SimplePatternMatcher sm)
    {
        this.path = path;
        this.matcher = sm;
        this.listener = l;
    }

    /**
     * Requests this instance to stop its execution
     */
    public void requestStop()
    {
        this.stopRequested = true;
    }

    /**
     * overrides Thread and handles the scanning operations
     */
    public void run()
    {
        this.running = true;
        this.stopRequested = false;
        // scan is synchronous, so running stays true for the whole search.
        this.scan(path);
        this.running = false;
        this.stopRequested = false;// may have been requested while we were scanning
        // searchFinished is called even when nothing matched.
        if (listener != null)
            listener.searchFinished();
    }

    /**
     * scans all the files for information
     */
    private void scan (String root)
    {
        // gets all the matches
        ZeroGFile fileRoot = new ZeroGFile(root);
        // The result must be a List of ZeroGFile, or the casts below throw ClassCastException.
        List discoveries = this.matcher.findMatches(fileRoot);

        for(Object currObj : discoveries)
        {
            if (stopRequested)
                break;
            ZeroGFile curr = (ZeroGFile)currObj;
            // Matches are reported only after the full search returns, in list order, until a stop
            // is requested. listener must be non-null whenever there is a match, since only
            // searchFinished is guarded.
            listener.found(curr);
        }
    }

}
