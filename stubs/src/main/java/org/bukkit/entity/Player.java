package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API; prints what a player is told, their moves and levels. */
public class Player implements CommandSender {
	private final String name;
	private boolean op;
	private int level;
	private Location location;

	public Player(String name) {
		this.name = name;
		location = new Location(new World("world"), 0, 64, 0);
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public World getWorld() {
		return location.world();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
		// Unlike Bukkit, which prints nothing, this stub logs each move and level change to
		// standard output.
		System.out.println("* " + name + " is level " + level);
	}

	public void teleport(Location location) {
		this.location = location;
		System.out.println("* " + name + " moves to " + location);
	}

	public void teleport(Player player) {
		teleport(player.location);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
