// Stand-in for the installer host's proxy given to actions on uninstall.
package com.zerog.ia.api.pub;

/**
 * Passed to uninstall; the actions here use nothing from it.
 */
public class UninstallerProxy {
}
