/*
 * Switches a player's game mode by world through permission nodes named "pwgms.<world>.<n>", where
 * n runs 0 to 3 for survival, creative, adventure and spectator. Enabling registers one wildcard
 * node "pwgms.*.<n>" per mode, and each loaded world gets four nodes that are children of those
 * wildcards. When a player joins or changes world, a task two ticks later picks a mode from these
 * nodes.
 */
package cz.alterio.PermissionWorldGMSwitch;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.event.world.WorldUnloadEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.java.JavaPlugin;

public class PWGMS extends JavaPlugin implements Listener {
    // Wildcard permission "pwgms.*.<mode>" per game mode index (0 survival .. 3 spectator)
    HashMap<Integer, Permission> parentPerms = new HashMap<Integer, Permission>();

    public void onDisable() {
        for (Permission perm : parentPerms.values()) {
            // Only the four wildcard nodes from onEnable are unregistered here.
            Bukkit.getPluginManager().removePermission(perm);
        }
        getLogger().info("Plugin PermissionWorldGMSwitch is now disable.");
    }

    public void onEnable() {
        // The indices 0 to 3 must match the suffixes built in onWorldLoad and checked in the
        // scheduled tasks, so parentPerms.get(i) finds a parent for every world node.
        for (int i = 0; i < 4; i++) {
            Permission perm = new Permission("pwgms.*." + i, PermissionDefault.FALSE);
            parentPerms.put(i, perm);
            Bukkit.getPluginManager().addPermission(perm);
        }
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("Plugin PermissionWorldGMSwitch is now enable.");
    }


    @EventHandler
    public void onWorldLoad(WorldLoadEvent e) {
        World w = e.getWorld();
        for (int i = 0; i < 4; i++) {
            Permission perm = new Permission("pwgms." + w.getName() + "." + i, PermissionDefault.FALSE);
            // Passing true makes this world node follow its wildcard, so granting "pwgms.*.1" also
            // grants creative in this world.
            perm.addParent(parentPerms.get(i), true);
            Bukkit.getPluginManager().addPermission(perm);
        }
    }

    @EventHandler
    public void onWorldUnLoad(WorldUnloadEvent e) {
        World w = e.getWorld();
        for (int i = 0; i < 4; i++) {
            // The name is rebuilt exactly as in onWorldLoad; any change to the naming scheme must
            // be made in both places.
            Bukkit.getPluginManager().removePermission("pwgms." + w.getName() + "." + i);
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onTeleport(PlayerChangedWorldEvent e) {
        Player p = e.getPlayer();
        // The task runs on the main thread two ticks later and reads p.getWorld() at that moment,
        // not at event time.
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            @Override
            public void run() {
                // A node counts only if it is set and true, so the default FALSE alone never
                // matches. Modes are tried in order 0 to 3 and the first match wins: with both
                // "pwgms.*.1" and "pwgms.nether.2" granted, a player in nether gets creative. If
                // no node matches, the game mode stays unchanged.
                if (p.isPermissionSet("pwgms." + p.getWorld().getName() + ".0") && p.hasPermission("pwgms." + p.getWorld().getName() + ".0"))
                    p.setGameMode(GameMode.SURVIVAL);
                else if (p.isPermissionSet("pwgms." + p.getWorld().getName() + ".1") && p.hasPermission("pwgms." + p.getWorld().getName() + ".1"))
                    p.setGameMode(GameMode.CREATIVE);
                else if (p.isPermissionSet("pwgms." + p.getWorld().getName() + ".2") && p.hasPermission("pwgms." + p.getWorld().getName() + ".2"))
                    p.setGameMode(GameMode.ADVENTURE);
                else if (p.isPermissionSet("pwgms." + p.getWorld().getName() + ".3") && p.hasPermission("pwgms." + p.getWorld().getName() + ".3"))
                    p.setGameMode(GameMode.SPECTATOR);
            }
        }, 2L);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Same delayed check as on world change, applied to the world the player joins into.
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            @Override
            public void run() {
                if (p.isPermissionSet("pwgms." + p.getWorld().getName() + ".0") && p.hasPermission("pwgms." + p.getWorld().getName() + ".0"))
                    p.setGameMode(GameMode.SURVIVAL);
                else if (p.isPermissionSet("pwgms." + p.getWorld().getName() + ".1") && p.hasPermission("pwgms." + p.getWorld().getName() + ".1"))
                    p.setGameMode(GameMode.CREATIVE);
                else if (p.isPermissionSet("pwgms." + p.getWorld().getName() + ".2") && p.hasPermission("pwgms." + p.getWorld().getName() + ".2"))
                    p.setGameMode(GameMode.ADVENTURE);
                else if (p.isPermissionSet("pwgms." + p.getWorld().getName() + ".3") && p.hasPermission("pwgms." + p.getWorld().getName() + ".3"))
                    p.setGameMode(GameMode.SPECTATOR);
            }
        }, 2L);
    }
}
