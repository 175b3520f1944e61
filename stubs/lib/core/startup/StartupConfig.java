// Stand-in for the startup library's StartupConfig: holds whether startup work is enabled.
package lib.core.startup;

public class StartupConfig {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        StartupConfig.enabled = enabled;
    }
}
