// Stand-in for the Bukkit API: the one server, reached statically.
package org.bukkit;

public class Bukkit {
    public static Server server = new Server();
    public static Server getPluginManager() { return server; }
    public static Server getScheduler() { return server; }
}
