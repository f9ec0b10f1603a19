package org.bukkit;

/** Stand-in for the Bukkit API: a world, known by its name. */
public record World(String name) {
}
