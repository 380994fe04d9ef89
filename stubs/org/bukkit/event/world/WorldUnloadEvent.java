// Stand-in for the Bukkit API.
package org.bukkit.event.world;

import org.bukkit.World;

public class WorldUnloadEvent {
    private final World world;
    public WorldUnloadEvent(World world) { this.world = world; }
    public World getWorld() { return world; }
}
