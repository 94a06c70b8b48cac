package com.syrerel.minecraft;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class ConstructTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        //Only the first argument is a vote choice
        if (args.length != 1) {
            return List.of();
        }
        //Offer the choices that begin with what was typed, in any case
        return List.of("yes", "no").stream().filter(choice -> choice.startsWith(args[0].toLowerCase())).toList();
    }
}
