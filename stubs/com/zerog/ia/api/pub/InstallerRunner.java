// Stand-in for the installer host: plays its part of running custom actions.
package com.zerog.ia.api.pub;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage: InstallerRunner NAME=value... action-class...
 * Sets the variables, runs each action's install in order, then prints the variables they set.
 */
public class InstallerRunner {

    public static void main(String[] args) throws Exception {
        InstallerProxy ip = new InstallerProxy();
        for (String a : args) {
            if (a.contains("=")) {
                ip.setVariable(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
            }
        }
        Map<String, String> depart = new HashMap<>(ip.variables);
        for (String a : args) {
            if (!a.contains("=")) {
                ((CustomCodeAction) Class.forName(a).getDeclaredConstructor().newInstance()).install(ip);
            }
        }
        ip.variables.forEach((k, v) -> {
            if (!v.equals(depart.get(k))) {
                System.out.println(k + "=" + v);
            }
        });
    }
}
