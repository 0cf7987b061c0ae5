/*
 * Boots the plug-in on an in-process Server with Alex sending and Steve watching, then checks the
 * chat components both receive and what the inventory mirror opens. The fields give each test a
 * fresh server and players. start loads the plug-in, so the config field is the very object the
 * listeners read, and tests switch options through config.set.
 */
package sh99.iteminchat;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Text;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemInChatTest {

    /**
     * JUnit gives each test a new empty folder, so the default config is copied fresh and set
     * calls never carry over between tests.
     */
    @TempDir
    File plugins;

    private Server server = new Server();

    private Player alex = server.join("Alex");

    private Player steve = server.join("Steve");

    private FileConfiguration config;

    @BeforeEach
    void start() throws Exception {
        config = server.loadPlugin(plugins).getConfig();
    }

    private ItemStack hold(Material type) {
        // It returns the held stack itself; the tests then change its meta, relying on getItemMeta
        // giving the stack's own meta.
        alex.getInventory().setItemInMainHand(new ItemStack(type));
        return alex.getInventory().getItemInMainHand();
    }

    // What Steve last received; Alex must have received the same
    private BaseComponent last() {
        BaseComponent message = steve.received.get(steve.received.size() - 1);
        // Every online player gets the same broadcast object, so that object must sit last in both
        // lists.
        assertSame(message, alex.received.get(alex.received.size() - 1));
        return message;
    }

    // The hover text of a link after one word
    private String hover() {
        // get(1) is the second extra, which is the link; its hover content is a Text holding a
        // component array.
        return BaseComponent.toPlainText((BaseComponent[]) ((Text) last().getExtra().get(1).getHoverEvent().getContents().get(0)).getValue());
    }

    private void refused(String error) {
        // It removes Alex's oldest message, so each call checks the next refusal in order.
        assertEquals(config.getString("iteminchat.translation.inspector.error." + error), alex.received.remove(0).toPlainText());
    }

    @Test
    void startSavesConfigAndLeavesPlainChat() {
        assertTrue(new File(plugins, "iteminchat/config.yml").isFile());
        alex.chat("hello");
        assertEquals("<Alex> hello", steve.received.get(0).toPlainText());
    }

    @Test
    void itemLinkShowsNameAndTooltip() {
        ItemStack sword = hold(Material.DIAMOND_SWORD);
        sword.getItemMeta().setDisplayName("Excalibur");
        sword.getItemMeta().setLore(List.of("Old", "Sharp"));
        sword.addEnchantment(Enchantment.SHARPNESS, 5);
        sword.addEnchantment(Enchantment.UNBREAKING, 3);
        sword.setDurability((short) 61);
        alex.chat("look [item]");
        assertEquals("<Alex> look §7<§bExcalibur§7> ", last().toPlainText());
        // The tooltip order is name, enchantments, lore, durability; UNBREAKING has no translation
        // and keeps its raw name.
        assertEquals("§bExcalibur\nSharpness 5\nUNBREAKING 3\nOld\nSharp\nDurability 1500/1561", hover());

        ((PotionMeta) hold(Material.POTION).getItemMeta()).addCustomEffect(new PotionEffect(PotionEffectType.SPEED, 600, 1), true);
        alex.chat("my [item]");
        // Amplifier 1 shows as level 2 and 600 ticks as 30s, and the potion gets no durability
        // line.
        assertEquals("§bPotion\nSpeed 2 30s", hover());
        // Only the two links arrived, so the plain chat was cancelled both times.
        assertEquals(2, steve.received.size());
    }

    @Test
    void inventoryLinkOpensHoldersInventory() {
        alex.chat("see [inv]");
        assertEquals("<Alex> see §7<§bAlex's Inventory§7> ", last().toPlainText());
        assertEquals(1, steve.received.size());
        String click = last().getExtra().get(1).getClickEvent().getValue();
        assertEquals("/inventorymirror " + alex.getUniqueId(), click);
        // dispatchCommand takes the line without its slash.
        server.dispatchCommand(steve, click.substring(1));
        assertSame(alex.getInventory(), steve.opened);
    }

    @Test
    void onlyTheHolderMovesItemsInHisInventory() {
        InventoryClickEvent click = new InventoryClickEvent(steve, alex.getInventory());
        InventoryDragEvent drag = new InventoryDragEvent(steve, alex.getInventory());
        InventoryClickEvent own = new InventoryClickEvent(alex, alex.getInventory());
        steve.openInventory(alex.getInventory());
        InventoryClickEvent shift = new InventoryClickEvent(steve, steve.getInventory());
        List.of(click, drag, own, shift).forEach(server.getPluginManager()::callEvent);
        // When the events fire, Steve has Alex's inventory open, and getInventory reports that
        // inventory even for shift, whose clicked inventory is Steve's own.
        assertTrue(click.isCancelled() && shift.isCancelled());
        assertTrue(drag.isCancelled());
        assertFalse(own.isCancelled());
    }

    @Test
    void refusalsBroadcastNothing() {
        config.set("iteminchat.permission.required", true);
        hold(Material.STONE);
        alex.chat("[item]");
        // Alex has no permissions yet, so both link kinds are refused.
        refused("no_permission_to_link");
        alex.chat("[inv]");
        refused("no_permission_to_link");

        alex.permissions.add("iteminchat.send");
        config.set("iteminchat.chat.whitelist.item.enabled", true);
        alex.chat("[item]");
        refused("can_not_link_whitelisted_item");
        hold(Material.AIR);
        alex.chat("[item]");
        refused("no_item_in_hands_to_link");
        // The refusals went to Alex alone, and nothing reached Steve.
        assertEquals(List.of(), steve.received);

        // The mirror opens nothing for a viewer without permission, nor for an offline holder
        alex.chat("[inv]");
        server.dispatchCommand(steve, "inventorymirror " + alex.getUniqueId());
        steve.permissions.add("iteminchat.send");
        server.dispatchCommand(steve, "inventorymirror " + UUID.randomUUID());
        assertNull(steve.opened);

        // An excluded material links with the whitelist on
        config.set("iteminchat.chat.whitelist.item.exclude", List.of("STONE"));
        hold(Material.STONE);
        alex.chat("[item]");
        assertEquals("<Alex> §7<§bStone§7> ", last().toPlainText());
    }
}
