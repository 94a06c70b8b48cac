// Stand-in for Bukkit's ChatColor: the colours the plugin uses, as their § codes in text.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), DARK_RED('4'), GOLD('6');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public net.md_5.bungee.api.ChatColor asBungee() {
        return net.md_5.bungee.api.ChatColor.getByChar(code);
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
