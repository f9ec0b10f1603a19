package org.bukkit;

/** Stand-in for the Bukkit API. */
public record World(String name) {
}
