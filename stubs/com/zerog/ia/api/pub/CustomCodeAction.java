// Stand-in for the installer host's custom action base class (the host is not available).
package com.zerog.ia.api.pub;

/**
 * An action the installer loads by name and runs.
 */
public abstract class CustomCodeAction {

    public abstract void install(InstallerProxy ip);

    public abstract void uninstall(UninstallerProxy up);

    public abstract String getInstallStatusMessage();

    public abstract String getUninstallStatusMessage();
}
