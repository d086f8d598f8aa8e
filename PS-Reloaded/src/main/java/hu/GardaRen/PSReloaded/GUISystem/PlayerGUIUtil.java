/*
 * Holds the player a menu belongs to, fixed when it is built.
 */
package hu.GardaRen.PSReloaded.GUISystem;

import org.bukkit.entity.Player;

public class PlayerGUIUtil {

    private final Player owner;

    public PlayerGUIUtil(Player owner) {
        this.owner = owner;
    }

    public Player getOwner() {
        return owner;
    }
}
