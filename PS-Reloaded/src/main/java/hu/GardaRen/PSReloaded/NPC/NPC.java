/*
 * Shows a player-shaped entity to clients through packets alone, with no server-side entity behind
 * it. create picks an ID and a random UUID, builds a PLAYER_INFO packet carrying a game profile
 * and a NAMED_ENTITY_SPAWN packet at the given location, broadcasts both and registers the NPC in
 * PSReloaded.NPCs under its ID. spawn later rebroadcasts the same stored packets. Subclasses
 * supply the shown name and the reaction to a player's interaction.
 */
package hu.GardaRen.PSReloaded.NPC;

import com.comphenix.packetwrapper.WrapperPlayServerNamedEntitySpawn;
import com.comphenix.packetwrapper.WrapperPlayServerPlayerInfo;
import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.PlayerInfoData;
import com.comphenix.protocol.wrappers.WrappedChatComponent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;

import hu.GardaRen.PSReloaded.PSReloaded;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public abstract class NPC {
	
	
	
	private int npcID;
	private UUID uuid;
	private Location location;
	private PacketContainer spawner;
	private PacketContainer preSpawn;
	private String skinName;
	
	
	
	/**
	 * Called twice per create: once for the profile name and once for the display text.
	 */
	protected abstract String getName();
	public abstract void interaction(Player player);
	
	
	
	public NPC(String skinName) {
		this.skinName = skinName;
	}
	
	
	
	public void create(Location loc) {
		ProtocolManager manager = ProtocolLibrary.getProtocolManager();
		
		this.location = loc;
		
		this.spawner = new PacketContainer(PacketType.Play.Server.NAMED_ENTITY_SPAWN);
		this.preSpawn = new PacketContainer(PacketType.Play.Server.PLAYER_INFO);
		
		WrapperPlayServerNamedEntitySpawn body = new WrapperPlayServerNamedEntitySpawn(this.spawner);
		
		this.uuid = UUID.randomUUID();
		// IDs count down from the top of the int range by the registry size: with no NPCs
		// registered the ID is 2147483647, and with two it is 2147483645.
		this.npcID = Integer.MAX_VALUE - PSReloaded.NPCs.size();
		
		body.setEntityID(npcID);
		body.setPlayerUUID(uuid);
		
		body.setPitch(location.getPitch());
		
		body.setPosition(location.getDirection());
		
		body.setX(location.getX());
		body.setY(location.getY());
		body.setZ(location.getZ());
		
		WrapperPlayServerPlayerInfo preP = new WrapperPlayServerPlayerInfo(this.preSpawn);
		
		// Latency 10 and creative mode are fixed for every NPC.
		PlayerInfoData playerInfoData = new PlayerInfoData(
				new WrappedGameProfile(
						uuid,
						getName()
				),
				10,
	            EnumWrappers.NativeGameMode.CREATIVE,
	            WrappedChatComponent.fromText(getName())
		);
		
		ArrayList<PlayerInfoData> pls = new ArrayList<>();
		pls.add(playerInfoData);
		
		preP.setData(pls);

		
		// The info packet goes first so clients already hold the profile for the UUID that the
		// spawn packet names.
		manager.broadcastServerPacket(preSpawn); // This packet contains the game profile
		
		manager.broadcastServerPacket(spawner); // This packet spawns the entity
		
		PSReloaded.NPCs.put(npcID, this);
		
	}
	
	
	
	/**
	 * Builds nothing new and reuses create's packets, so create must have run first.
	 */
	public void spawn() {
		ProtocolManager manager = ProtocolLibrary.getProtocolManager();
		
		manager.broadcastServerPacket(preSpawn); // This packet contains the game profile
		manager.broadcastServerPacket(spawner); // This packet spawns the entity
	}
	
	
	public int getID() {
		return npcID;
	}
	
	
	public UUID getUUID() {
		return uuid;
	}
	
	
	public Location getLocation() {
		return location;
	}
	
	
	public PacketContainer getSpawner() {
		return spawner;
	}
	
	
	public PacketContainer getPreSpawn() {
		return preSpawn;
	}
	
}
