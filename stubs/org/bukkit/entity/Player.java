// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender, InventoryHolder, Metadatable {
    public final Set<String> permissions = new HashSet<>();

    public final List<BaseComponent> received = new ArrayList<>();

    public Inventory opened;

    private final Server server;

    private final String name;

    private final UUID uniqueId = UUID.randomUUID();

    private final PlayerInventory inventory = new PlayerInventory(this);

    private final Map<String, MetadataValue> metadata = new HashMap<>();

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean hasPermission(String permission) {
        // Only names added to permissions count; Bukkit also weighs operator status and permission
        // defaults.
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        received.add(new TextComponent(message));
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(BaseComponent component) {
            received.add(component);
        }
    }

    // Broadcast unless a listener cancelled it
    public void chat(String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
        server.callEvent(event);
        if (!event.isCancelled()) {
            server.getOnlinePlayers().forEach(player -> player.sendMessage("<" + getDisplayName() + "> " + message));
        }
    }

    public void openInventory(Inventory inventory) {
        opened = inventory;
    }

    /**
     * The body is empty here; Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public List<MetadataValue> getMetadata(String key) {
        // There is one value per key whatever its plug-in; Bukkit keeps one per owning plug-in.
        return metadata.containsKey(key) ? List.of(metadata.get(key)) : List.of();
    }

    public void setMetadata(String key, MetadataValue value) {
        metadata.put(key, value);
    }

    public void removeMetadata(String key, Plugin owningPlugin) {
        // owningPlugin is ignored; Bukkit removes only that plug-in's value.
        metadata.remove(key);
    }
}
