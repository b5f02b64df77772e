// Stand-in for the Bukkit API (org.bukkit.entity.Player): a player on the stand-in server, with its permissions
// (compared case-insensitively; an operator has them all) and its active potion effects.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final PrintStream out;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	public Player(String name, boolean op, Collection<String> permissions, PrintStream out) {
		this.name = name;
		this.op = op;
		this.permissions = permissions.stream().map(p -> p.toLowerCase(Locale.ROOT)).collect(Collectors.toSet());
		this.out = out;
	}

	@Override
	public void sendMessage(String message) {
		out.println(name + ": " + message);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission.toLowerCase(Locale.ROOT));
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	/**
	 * Bukkit's addPotionEffect returns a boolean; this stub returns nothing and simply replaces
	 * any effect of the same type.
	 */
	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}
}
