package com.zerog.ia.designer.update;

/**
 * Stand-in for the designer's update check: there is no update server, so no configuration is
 * supported.
 */
public class UpdateFacade
{
    private static final UpdateFacade instance = new UpdateFacade();

    public static UpdateFacade getInstance()
    {
        return instance;
    }

    public boolean isConfigurationSupported()
    {
        return false;
    }

    public void startCheckForUpdate()
    {
    }
}
