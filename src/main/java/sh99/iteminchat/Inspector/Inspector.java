/*
 * Turns a held item stack into chat-link text kept in one ItemLink that lives as long as the
 * Inspector. setItemStack must come before load, which reads the stack's meta, enchantments,
 * durability and potion effects into that link, and getIl hands out the same object every time.
 * load appends to the enchantment and potion text and sets lore and durability only when the item
 * has them, so without ItemLink.reset between items, text from an earlier item stays. Only
 * translate falls back to the raw name; a missing material name in the config leaves rawName null.
 */
package sh99.iteminchat.Inspector;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

public class Inspector {

    private FileConfiguration config;

    private ItemStack itemStack;

    private ItemLink il = new ItemLink();

    public Inspector(FileConfiguration config) {
        this.config = config;
    }

    public ItemLink getIl() {
        return il;
    }

    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public void load() {
        ItemMeta meta = itemStack.getItemMeta();
        //display name, else the material's name in config
        il.rawName = meta.hasDisplayName() ? meta.getDisplayName()
                : config.getString("iteminchat.translation.item.info." + itemStack.getType().toString().toLowerCase() + ".name");
        // name puts the configured chat colour before rawName, which gives §bExcalibur in the
        // tests.
        il.name = config.getString("iteminchat.chat.item.color") + il.rawName;

        itemStack.getEnchantments().forEach((enchantment, level) ->
                il.enchantments += "\n" + translate("enchantment", enchantment.getName()) + " " + level);

        if (meta.hasLore()) {
            il.lore = "\n" + String.join("\n", meta.getLore());
        }

        //durability left, for items that have one
        short maxDurability = itemStack.getType().getMaxDurability();
        if (maxDurability > 0) {
            // This is the remaining durability over the maximum: 61 damage on 1561 gives
            // 1500/1561.
            il.armoryInfo = "\n" + config.getString("iteminchat.translation.inspector.durability") + " "
                    + (maxDurability - itemStack.getDurability()) + "/" + maxDurability;
        }

        //potion effects: name, level, seconds
        if (meta instanceof PotionMeta) {
            for (PotionEffect effect : ((PotionMeta) meta).getCustomEffects()) {
                // Amplifier 1 and 600 ticks show as Speed 2 30s.
                il.potion += "\n" + translate("potion", effect.getType().getName()) + " "
                        + (effect.getAmplifier() + 1) + " " + effect.getDuration() / 20 + "s";
            }
        }
    }

    // A name's translation, else the name
    private String translate(String kind, String name) {
        // Keys are lower-cased, so SHARPNESS is looked up under enchantment.sharpness.
        String translation = config.getString("iteminchat.translation.inspector." + kind + "." + name.toLowerCase());
        return null == translation ? name : translation;
    }
}
