package com.zerog.ia.installer.util;

/**
 * A localized statement whose tokens are replaced by values.
 */
public class IAStatement
{
    private String text;

    public IAStatement(String text)
    {
        this.text = text;
    }

    public void replace(String token, String value)
    {
        // Replaces every literal occurrence, not a regex; later tokens also see text inserted by
        // earlier ones.
        text = text.replace(token, value);
    }

    public String toString()
    {
        return text;
    }
}
