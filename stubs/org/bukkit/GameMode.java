// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
