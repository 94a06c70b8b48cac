package com.syrerel.minecraft;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * A chat message built from parts; color and runCommand apply to the part added last.
 */
public class JSONMessage {
    private final TextComponent message = new TextComponent();
    private TextComponent last;

    public static JSONMessage create(String text) {
        return new JSONMessage().then(text);
    }

    public JSONMessage then(String text) {
        message.addExtra(last = new TextComponent(text));
        return this;
    }

    public JSONMessage color(ChatColor color) {
        last.setColor(color.asBungee());
        return this;
    }

    public JSONMessage runCommand(String command) {
        //Clicking the part runs the command as the player
        last.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
        return this;
    }

    public void send(Player... players) {
        for (Player player : players) {
            player.spigot().sendMessage(message);
        }
    }
}
