// Plays the server: a player holding the permission args[1] joins the world args[0].
import cz.alterio.PermissionWorldGMSwitch.PWGMS;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.world.WorldLoadEvent;

public class Example {
    public static void main(String[] args) {
        PWGMS plugin = new PWGMS();
        // Handlers are called by hand, since the stub's registerEvents does nothing.
        plugin.onEnable();
        Player player = new Player();
        player.world = new World(args[0]);
        // With args lobby and pwgms.lobby.3, the output is SPECTATOR, the mode at index 3.
        player.permissions.put(args[1], true);
        plugin.onWorldLoad(new WorldLoadEvent(player.world));
        plugin.onJoin(new PlayerJoinEvent(player));
        // The mode changes only on the second tick, so one tick would print SURVIVAL.
        Bukkit.server.tick();
        Bukkit.server.tick();
        System.out.println(player.gameMode);
    }
}
