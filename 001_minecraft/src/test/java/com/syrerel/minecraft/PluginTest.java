/*
 * Gives each command test a fresh stub server, which also becomes the one Bukkit hands on, with
 * the clock and three players set before every test so no state carries over.
 */
package com.syrerel.minecraft;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Before;

public abstract class PluginTest {
    Server server;
    World world;
    Player alice, bob, carol;

    //Loads the plugin from plugin.yml; three players online as night falls
    @Before
    public void start() throws Exception {
        server = new Server(getClass().getClassLoader());
        world = server.getWorld("world");
        world.setTime(12300);
        alice = server.join("alice");
        bob = server.join("bob");
        carol = server.join("carol");
    }

    String last(Player player) {
        // Throws if the player has had no message yet.
        return player.messages.get(player.messages.size() - 1);
    }
}
