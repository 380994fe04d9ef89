// Stand-in for the Bukkit API: the base of a plugin.
package org.bukkit.plugin.java;

import java.util.logging.Logger;
import org.bukkit.*;

public abstract class JavaPlugin {
    public Server getServer() { return Bukkit.server; }
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
}
