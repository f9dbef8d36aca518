package com.zerog.common.java.lang;

/**
 * String helpers.
 */
public class StringUtil
{
    /**
     * Returns the text with every character outside printable ASCII written as \\uXXXX.
     */
    public static String convertToEscapedUnicode(String text)
    {
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7e)
            {
                escaped.append(String.format("\\u%04X", (int) c));
            }
            else
            {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
