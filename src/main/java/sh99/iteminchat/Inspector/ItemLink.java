/*
 * A plain holder that Inspector.load fills through package-private fields, which the getters read
 * out. reset brings every field back to its starting value, so one object can describe the next
 * item.
 */
package sh99.iteminchat.Inspector;

// An item link's name and its tooltip's parts, each after the name on new lines
public class ItemLink {

    String rawName;

    String name;

    /**
     * It starts empty rather than null because load appends to it with +=, and reset restores the
     * empty string for the same reason.
     */
    String enchantments = "";

    String lore;

    String armoryInfo;

    String potion = "";

    public void reset() {
        rawName = null;
        name = null;
        enchantments = "";
        lore = null;
        armoryInfo = null;
        potion = "";
    }

    public String getRawName() {
        return rawName;
    }

    public String getName() {
        return name;
    }

    public String getEnchantments() {
        return enchantments;
    }

    public String getLore() {
        return lore;
    }

    public String getArmoryInfo() {
        return armoryInfo;
    }

    public String getPotion() {
        return potion;
    }
}
