// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    GRAY;

    @Override
    public String toString() {
        return "§7";
    }
}
