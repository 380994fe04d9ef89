/*
 * Checks PWGMS by calling its event handlers by hand and advancing the stub scheduler with
 * server.tick(). Both worlds are loaded before each test; each test then sets a player's
 * permissions and world and asserts the resulting game mode or the nodes left registered. Node
 * indexes follow GameMode order: 0 SURVIVAL, 1 CREATIVE, 2 ADVENTURE, 3 SPECTATOR.
 */
package cz.alterio.PermissionWorldGMSwitch;

import static org.bukkit.GameMode.*;
import static org.junit.Assert.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.event.world.*;
import org.junit.*;

public class PWGMSTest {
    World world = new World("world"), nether = new World("nether");
    Player p = new Player();
    PWGMS plugin = new PWGMS();
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server with no leftover
     * nodes or tasks.
     */
    Server server = Bukkit.server = new Server();

    @Before
    public void enable() {
        plugin.onEnable();
        plugin.onWorldLoad(new WorldLoadEvent(world));
        plugin.onWorldLoad(new WorldLoadEvent(nether));
    }

    @Test
    public void joinAndWorldChangeSetTheLowestModeGrantedInTheWorld() {
        p.gameMode = CREATIVE;
        p.permissions.put("pwgms.nether.3", true);
        p.permissions.put("pwgms.world.0", false);
        p.world = nether;
        plugin.onJoin(new PlayerJoinEvent(p));
        // One tick is not enough, because the mode changes only on the second tick.
        server.tick();
        assertEquals(CREATIVE, p.gameMode);
        server.tick();
        assertEquals(SPECTATOR, p.gameMode);
        // The only node for world is set false, so no mode is granted there and the old one stays.
        p.world = world;
        plugin.onTeleport(new PlayerChangedWorldEvent(p));
        server.tick();
        server.tick();
        assertEquals(SPECTATOR, p.gameMode);
        // Both wildcard grants apply in world as well, and the lower index, 2, wins, giving
        // ADVENTURE.
        p.permissions.put("pwgms.*.3", true);
        p.permissions.put("pwgms.*.2", true);
        plugin.onTeleport(new PlayerChangedWorldEvent(p));
        server.tick();
        assertEquals(SPECTATOR, p.gameMode);
        server.tick();
        assertEquals(ADVENTURE, p.gameMode);
    }

    @Test
    public void unloadAndDisableRemoveTheirNodes() {
        plugin.onWorldUnLoad(new WorldUnloadEvent(world));
        plugin.onDisable();
        for (int i = 0; i < 4; i++) {
            assertNull(server.getPermission("pwgms.world." + i));
            // Only the unloaded world's nodes and the wildcard nodes are removed; nether's stay
            // registered after disable.
            assertNotNull(server.getPermission("pwgms.nether." + i));
            assertNull(server.getPermission("pwgms.*." + i));
        }
    }
}
