/*
 * Player-shaped NPC for one shop owner: its name is read from the owner's shop file, and
 * interacting opens that owner's shop GUI.
 */
package hu.GardaRen.PSReloaded.NPC;

import hu.GardaRen.PSReloaded.GUISystem.GUIs.ShopGUI;
import hu.GardaRen.PSReloaded.PSReloaded;
import hu.GardaRen.PSReloaded.ShopFunc.Shop;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class ShopNPC extends NPC {
	
	OfflinePlayer owner;
	
	public ShopNPC(String skinName, OfflinePlayer owner) {
		super(skinName);
		this.owner = owner;
	}

	@Override
	protected String getName() {
		// Reads the shop file on every call and yields "" if the file can't be read.
		Shop shop = new Shop(owner.getUniqueId());
		return shop.getName();
	}
	
	@Override
	public void interaction(Player player) {
		ShopGUI shopGUI = new ShopGUI(owner.getName(), PSReloaded.getPlayerMenuUtil(player));
		shopGUI.open();
	}

}
