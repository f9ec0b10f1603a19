package org.bukkit;

/** Stand-in for the Bukkit API. */
public record Location(World world, double x, double y, double z) {
	@Override
	public String toString() {
		return world.name() + " " + x + " " + y + " " + z;
	}
}
