// Stand-in for a Bukkit player: prints and keeps each message it gets.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public Player spigot() {
        return this;
    }

    //Chat components arrive as their JSON
    public void sendMessage(BaseComponent... components) {
        sendMessage(ComponentSerializer.toString(components));
    }
}
