package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A compiled regular expression that substitutes text for its matches.
 */
public class RegexPattern
{
    private final Pattern pattern;

    public RegexPattern(String regex)
            throws RegexException
    {
        try
        {
            pattern = Pattern.compile(regex);
        }
        catch (PatternSyntaxException e)
        {
            // Syntax errors become a checked RegexException carrying the same message.
            throw new RegexException(e.getMessage());
        }
    }

    /**
     * Returns input with every match replaced by the literal replacement.
     */
    public String substitute(String input, String replacement)
    {
        // quoteReplacement makes $ and \ literal, so a replacement of "$1" inserts "$1", not group
        // 1.
        return pattern.matcher(input).replaceAll(Matcher.quoteReplacement(replacement));
    }
}
