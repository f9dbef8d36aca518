// Stand-in for the installer host's proxy that gives actions its variables.
package com.zerog.ia.api.pub;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the installer variables by name.
 */
public class InstallerProxy {

    final Map<String, String> variables = new LinkedHashMap<>();

    /** Replaces each $NAME$ with its variable, empty when unset. */
    public String substitute(String text) {
        return Pattern.compile("\\$(\\w+)\\$").matcher(text)
                .replaceAll(m -> Matcher.quoteReplacement(variables.getOrDefault(m.group(1), "")));
    }

    public void setVariable(String name, String value) {
        variables.put(name, value);
    }
}
