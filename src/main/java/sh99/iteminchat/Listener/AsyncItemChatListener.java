package sh99.iteminchat.Listener;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

import sh99.iteminchat.Inspector.Inspector;

/**
 * Replaces the item identifier in chat with the main-hand item's name in brackets. A hover tooltip
 * is assembled from the Inspector's results.
 */
public class AsyncItemChatListener implements Listener {

    private FileConfiguration config;

    private Plugin plugin;

    private Inspector inspector;

    public AsyncItemChatListener(Inspector inspector, FileConfiguration config, Plugin plugin) {
        this.config = config;
        this.plugin = plugin;
        this.inspector = inspector;
    }
    /**
     * Same token rules as the inventory link: only exact space-separated matches are replaced, and
     * the result is broadcast to all online players. The inspector is reset, given the item, then
     * loaded, one message at a time, so results from another message can't mix in.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public synchronized void onAsyncItemOperator(AsyncPlayerChatEvent event) {
        //get message from event
        String message = event.getMessage();
        //load our identifier
        String identifier = config.getString("iteminchat.chat.item.identifier.item");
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
                player.sendMessage(config.getString("iteminchat.translation.inspector.error.no_permission_to_link"));
                return;
            }
        }
        //检查手上是否有物品
        if (player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) {
            // An empty main hand reports as AIR.
            player.sendMessage(config.getString("iteminchat.translation.inspector.error.no_item_in_hands_to_link"));
            return;
        }

        //检查该物品是否在白名单中，如果白名单不启用会自动跳过
        if( config.getBoolean("iteminchat.chat.whitelist.item.enabled")
                //检查物品配置中是否标记为可链接
                && !config.getBoolean("iteminchat.translation.item.info." + player.getInventory().getItemInMainHand().getType().toString().toLowerCase() + ".linkable")
                //且不在排除列表中
                && !config.getStringList("iteminchat.chat.whitelist.item.exclude").contains(player.getInventory().getItemInMainHand().getType().toString())){
            //跳过该物品的复制链接
            player.sendMessage(config.getString("iteminchat.translation.inspector.error.can_not_link_whitelisted_item"));
            // With the whitelist on, an item is refused only when its info entry isn't marked
            // linkable and its material isn't excluded. The two lookups differ in case:
            // DIAMOND_SWORD reads "iteminchat.translation.item.info.diamond_sword.linkable" but
            // must appear as "DIAMOND_SWORD" in the exclude list. A missing linkable key reads as
            // false.
            return;
        }

        //get item in player's hand
        ItemStack itemStack = player.getInventory().getItemInMainHand();
        //重置检查结果
        inspector.getIl().reset();
        //设置为检查的目标物品
        inspector.setItemStack(itemStack);
        //加载数据
        inspector.load();

        //create an array that breaks the string by space
        String[] splittedMessage = message.split(" ");
        //创建基本组件，包含潜在的复制标记的消息
        TextComponent mainComp = new TextComponent("<" + player.getDisplayName() + "> ");

        //获取物品名颜色
        String color = config.getString("iteminchat.chat.item.color");

        //null check
        if (null == color) {
            //空值则回溯到默认值
            color = "§b";
        }

        //获取物品名
        String rawName = inspector.getIl().getRawName();

        //null check
        if (null == rawName) {
            // Reached after the cancel, so a null name drops the message with no reply.
            return;
        }

        //loop over each string in the string list
        for (String msgString : splittedMessage) {
            //if the string in the message is not the identifier
            if (!msgString.equals(identifier)) {
                //add string to the main component with a space
                //the message should be copied
                mainComp.addExtra(msgString + " ");
            } else {
                //replace that identifier with item info
                //被复制标记包围的消息
                TextComponent subComp = new TextComponent(ChatColor.GRAY + "<" + color + inspector.getIl().getRawName() + ChatColor.GRAY + ">");
                //设置悬浮事件
                subComp.setHoverEvent(new HoverEvent(
                        HoverEvent.Action.SHOW_TEXT,
                        //要悬浮显示的消息
                        new ComponentBuilder(
                                inspector.getIl().getName() +
                                        inspector.getIl().getEnchantments() +
                                        (null == inspector.getIl().getLore() ? "" : inspector.getIl().getLore()) +
                                        (null == inspector.getIl().getArmoryInfo() ? "" : inspector.getIl().getArmoryInfo()) +
                                        inspector.getIl().getPotion()
                        ).create()
                ));

                //add the sub component to the main component
                mainComp.addExtra(subComp);
                //add a space after the component
                mainComp.addExtra(" ");
            }
        }
        //把组件广播到服务器
        player.getServer().getOnlinePlayers().forEach(onlinePlayer -> onlinePlayer.spigot().sendMessage(mainComp));

    }
}
