// Stand-in for the Bukkit API: a player whose permissions a permissions plugin has set.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.*;
import org.bukkit.permissions.Permission;

public class Player {
    public Map<String, Boolean> permissions = new HashMap<>();
    public World world;
    public GameMode gameMode = GameMode.SURVIVAL;
    public World getWorld() { return world; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public boolean isPermissionSet(String name) { return effective().containsKey(name); }
    public boolean hasPermission(String name) { return effective().getOrDefault(name, false); }

    // Set permissions, and children of registered ones: own value under true, opposite under false.
    private Map<String, Boolean> effective() {
        Map<String, Boolean> all = new HashMap<>();
        permissions.forEach((name, value) -> {
            Permission perm = Bukkit.getPluginManager().getPermission(name);
            if (perm != null) perm.getChildren().forEach((child, own) -> all.put(child, own == value));
        });
        all.putAll(permissions);
        return all;
    }
}
