// Stand-in for the Bukkit API: the server, its plugin manager and its scheduler in one.
package org.bukkit;

import java.util.*;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final Map<String, Permission> permissions = new HashMap<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    public Server getPluginManager() { return this; }
    public void addPermission(Permission perm) { permissions.put(perm.getName(), perm); }
    public Permission getPermission(String name) { return permissions.get(name); }
    public void removePermission(Permission perm) { removePermission(perm.getName()); }
    public void removePermission(String name) { permissions.remove(name); }
    // The caller hands events straight to the plugin's handlers.
    public void registerEvents(Listener listener, JavaPlugin plugin) { }
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, delay); }
    // One server tick: runs the tasks whose delay has run out.
    public void tick() {
        for (Runnable task : new ArrayList<>(tasks.keySet())) {
            if (tasks.merge(task, -1L, Long::sum) <= 0) {
                tasks.remove(task);
                task.run();
            }
        }
    }
}
