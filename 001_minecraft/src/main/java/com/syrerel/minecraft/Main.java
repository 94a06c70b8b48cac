package com.syrerel.minecraft;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    /**
     * Set in onEnable. CommandListener schedules the vote timeout with it, so it is null until
     * enabled.
     */
    public static Plugin plugin;

    @Override
    public void onEnable() {
        // Plugin startup logic
        plugin = this;
        //Executor for vote command
        this.getCommand("votesleep").setExecutor(new CommandListener());
        //Tab completer for vote command
        this.getCommand("votesleep").setTabCompleter(new ConstructTabCompleter());
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
    }
}
