package sh99.iteminchat.Listener;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

import sh99.iteminchat.Inspector.Inspector;
import sh99.persistence.metadata.MetaDataHandler;

/**
 * Turns the inventory identifier in chat into a clickable link that runs /inventorymirror with the
 * sender's UUID. Also blocks item moves in an inventory held by another player.
 */
public class AsyncInventoryChatListener implements Listener {
    private FileConfiguration config;

    private Plugin plugin;

    private Inspector inspector;

    public AsyncInventoryChatListener(Inspector inspector, FileConfiguration config, Plugin plugin) {
        this.config = config;
        this.plugin = plugin;
        this.inspector = inspector;
    }

    /**
     * LOWEST runs before other listeners, so the cancel lands before they handle the message. Only
     * a space-separated token equal to the identifier becomes a link. A message that merely
     * contains it is still cancelled and rebroadcast as plain words. The rebuilt line goes to
     * every online player, ignoring the event's recipients and format. The inventory is stored as
     * metadata before the link is sent, so the command can find it.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onAsyncInventoryOperator(AsyncPlayerChatEvent event) {
        //get message from event
        String message = event.getMessage();
        //load our identifier
        String identifier = config.getString("iteminchat.chat.item.identifier.inventory");
        //check if the players chat contains our identifier
        if (!message.contains(identifier)) {
            //return if chat contains none of our identifier
            return;
        }
        //cancel the original chat message
        event.setCancelled(true);
        //get player's context
        Player player = event.getPlayer();

        //判断是否启用权限
        if (config.getBoolean("iteminchat.permission.required")) {
            //如果不是具有权限的则拒绝
            if (!player.hasPermission("iteminchat.send")) {
                // The event is already cancelled, so the whole message is dropped, not just the
                // link.
                player.sendMessage(config.getString("iteminchat.translation.inspector.error.no_permission_to_link"));
                return;
            }
        }

        //get the inventory of the player
        PlayerInventory inventory = player.getInventory();
        //check the metadata of the player
        if (null != MetaDataHandler.get(plugin, player, "metadata.key.copied_player_inventory")) {
            //remove the metadata
            player.removeMetadata("metadata.key.copied_player_inventory", plugin);
        }
        //reset the inventory metadata
        MetaDataHandler.set(plugin, player, "metadata.key.copied_player_inventory", inventory);

        //create an array that breaks the string by space
        String[] splittedMessage = message.split(" ");
        //创建基本组件，包含潜在的复制标记的消息
        TextComponent mainComp = new TextComponent("<" + player.getDisplayName() + "> ");

        //loop over each string in the string list
        for (String msgString : splittedMessage) {
            //if the string in the message is not the identifier
            if (!msgString.equals(identifier)) {
                //add string to the main component with a space
                //the message should be copied
                mainComp.addExtra(msgString + " ");
            } else {
                //replace that identifier with an inventory link
                //被复制标记包围的消息
                TextComponent subComp = new TextComponent(ChatColor.GRAY + "<" + config.getString("iteminchat.chat.item.color") + player.getName() + "'s Inventory" + ChatColor.GRAY + ">");
                //设置命令
                subComp.setClickEvent(
                        new ClickEvent(
                                ClickEvent.Action.RUN_COMMAND,
                                "/inventorymirror " + player.getUniqueId().toString()
                        )
                );


                //add the sub component to the main component
                mainComp.addExtra(subComp);
                //add a space after the component
                mainComp.addExtra(" ");
            }
        }
        //把组件广播到服务器
        player.getServer().getOnlinePlayers().forEach(onlinePlayer -> onlinePlayer.spigot().sendMessage(mainComp));
    }

    /**
     * getInventory() is the view's top inventory. While a foreign player inventory is open, every
     * click is cancelled, even a shift-click or double-click in the viewer's own slots.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onAsyncInventoryClick(InventoryClickEvent event) {
        //null check
        if (null == event.getClickedInventory()) {
            // Null when the click lands outside the window.
            return;
        }
        //获取打开的Inventory持有人
        InventoryHolder holder = event.getInventory().getHolder();
        //null check
        if (null == holder) {
            return;
        }
        //类型检查
        if (!(holder instanceof Player)) {
            return;
        }

        //强行转型
        Player owner = (Player) holder;

        //如果打开的不是自己的UI则取消事件
        if (!owner.getUniqueId().toString().equals(event.getWhoClicked().getUniqueId().toString())) {
            event.setCancelled(true);
        }
    }

    /**
     * getInventory() is the view's top inventory. While a foreign player inventory is open, every
     * drag is cancelled, even one across the viewer's own slots.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onAsyncInventoryDrag(InventoryDragEvent event) {
        //获取拖动的Inventory持有人
        InventoryHolder holder = event.getInventory().getHolder();
        //null check
        if (null == holder) {
            return;
        }
        //类型检查
        if (!(holder instanceof Player)) {
            return;
        }

        //强行转型
        Player owner = (Player) holder;

        //如果拖动的不是自己的UI则取消事件
        if (!owner.getUniqueId().toString().equals(event.getWhoClicked().getUniqueId().toString())) {
            event.setCancelled(true);
        }
    }
}
