/*
 * Writes a list of player-info entries into the first player-info-list field of a ProtocolLib
 * packet container the caller supplies.
 */
package com.comphenix.packetwrapper;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.PlayerInfoData;

import java.util.List;

public class WrapperPlayServerPlayerInfo {

	protected PacketContainer handle;

	public WrapperPlayServerPlayerInfo(PacketContainer packet) {
		this.handle = packet;
	}

	public void setData(List<PlayerInfoData> value) {
		handle.getPlayerInfoDataLists().write(0, value);
	}
}
