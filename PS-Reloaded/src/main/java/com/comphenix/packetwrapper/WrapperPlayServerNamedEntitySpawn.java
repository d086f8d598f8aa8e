/*
 * Fills a player-spawn packet that the caller supplies in a ProtocolLib container. Each setter
 * writes one typed field of the shared handle by index: entity id, UUID, the x, y and z doubles,
 * and pitch.
 */
package com.comphenix.packetwrapper;

import com.comphenix.protocol.events.PacketContainer;

import java.util.UUID;

import org.bukkit.util.Vector;

public class WrapperPlayServerNamedEntitySpawn {

	protected PacketContainer handle;

	public WrapperPlayServerNamedEntitySpawn(PacketContainer packet) {
		this.handle = packet;
	}

	public void setEntityID(int value) {
		handle.getIntegers().write(0, value);
	}

	public void setPlayerUUID(UUID value) {
		handle.getUUIDs().write(0, value);
	}

	public void setPosition(Vector position) {
		setX(position.getX());
		setY(position.getY());
		setZ(position.getZ());
	}

	public void setX(double value) {
		handle.getDoubles().write(0, value);
	}

	public void setY(double value) {
		handle.getDoubles().write(1, value);
	}

	public void setZ(double value) {
		handle.getDoubles().write(2, value);
	}

	// Yaw is byte 0, pitch byte 1, in steps of 1/256 of a turn.
	public void setPitch(float value) {
		// The angle is scaled to 256 steps per 360 degrees and the cast truncates toward zero, so
		// pitch 90 gives 64 and 45 gives 32.
		handle.getBytes().write(1, (byte) (value * 256.0F / 360.0F));
	}
}
