// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.potion.PotionEffect;

public class PotionMeta extends ItemMeta {
    private final List<PotionEffect> customEffects = new ArrayList<>();

    public List<PotionEffect> getCustomEffects() {
        return customEffects;
    }

    public void addCustomEffect(PotionEffect effect, boolean overwrite) {
        // overwrite is ignored, and duplicate effect types are kept.
        customEffects.add(effect);
    }
}
