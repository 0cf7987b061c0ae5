// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    /**
     * These are only four of Bukkit's many materials.
     */
    AIR(0), STONE(0), POTION(0), DIAMOND_SWORD(1561);

    private final short maxDurability;

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    public short getMaxDurability() {
        return maxDurability;
    }
}
