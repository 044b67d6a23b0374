package unnamed;

/**
 * Actions which a web link can be mapped to
 */
public enum LaunchAction
{
    /**
     * Handled by WebLinkRouter.launch. A new constant needs a case there.
     */
    LAUNCH_ABOUT_US,
    LAUNCH_TERMS_AND_CONDITIONS,
    LAUNCH_CONTACT_US
}
