/*
 * Handles the tp command, which charges experience levels for teleports and reads the cost and all
 * message texts from the plugin config on every call. Coordinates teleport the sender at a cost,
 * or free for operators who add "admin". Two arguments either set a new cost or let an operator
 * jump to a named player. A single argument sends, accepts or denies a player-to-player request,
 * using the static request map held in TpSystem. onEnable writes the config defaults and sets the
 * static main field before commands use them.
 */
package renvarex.tp.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import renvarex.tp.system.TpSystem;

public class Main extends JavaPlugin implements CommandExecutor{
	
	public static Main main;
	
	/**
	 * Fetched once when the plugin object is built; the cost subcommand writes into this same
	 * object, so later commands read the new value without reloading.
	 */
	FileConfiguration config = getConfig();
	TpSystem tpSystem;
	
	public void onEnable(){
		// Copies bundled default values into the config before saving, so keys such as tp.cost and
		// msg.1 to msg.9 exist on disk.
		config.options().copyDefaults(true);
		saveConfig();
		main = this;
		tpSystem = new TpSystem(this);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String Label , String[] args) {
		if (cmd.getName().equalsIgnoreCase("tp")){
			Player p = (Player) sender;
			
			String cost1 = config.getString("tp.cost");
			String msg1 = config.getString("msg.1");
			String msg2 = config.getString("msg.2");
			String msg3 = config.getString("msg.3");
			String msg4 = config.getString("msg.4");
			String msg5 = config.getString("msg.5");
			String msg6 = config.getString("msg.6");
			String msg7 = config.getString("msg.7");
			String msg8 = config.getString("msg.8");
			String msg9 = config.getString("msg.9");
			
			// Re-read on every command, so a changed price applies from the next command on.
			int cost = Integer.valueOf(cost1);
			
			StringBuilder sb = new StringBuilder();
			for(int i = 1; i < args.length; i++){
				sb.append(args[i]).append(" ");
			}
			
			// Form "x y z admin"; if the fourth word is anything else, nothing happens.
			if (args.length == 4) {
				
				if (args[3].equalsIgnoreCase("admin")) {
					if (p.isOp()){
					
					World w = p.getWorld();
					
					int x = Integer.valueOf(args[0]);
					int y = Integer.valueOf(args[1]);
					int z = Integer.valueOf(args[2]);
					
					
					// Uses the sender's current world.
					Location loc = new Location(w, x, y, z);
					
					p.teleport(loc);
					
					}else{
						
						p.sendMessage(msg5);
						
					}
				}
				
				return false;
			}
			
			if (args.length == 3) {
				
				World w = p.getWorld();
				
				int x = Integer.valueOf(args[0]);
				int y = Integer.valueOf(args[1]);
				int z = Integer.valueOf(args[2]);
				
				
				Location loc = new Location(w, x, y, z);
				
				// A player with exactly the cost in levels may go and ends at level 0; for
				// example, level 5 with cost 5 leaves 0.
				if(p.getLevel() >= cost){
					
					p.teleport(loc);
					p.setLevel(p.getLevel() - cost);
					
				}else{
					
				p.sendMessage(msg1);
				p.sendMessage(cost + " " + msg4);	
					
				}
				
				return false;
			}
			
			if (args.length == 2) {
				
				// Two words are either "cost N" or "playername admin".
				if (args[0].equalsIgnoreCase("cost")){
					
					if(p.isOp()){
						String newcost = args[1];
						
						// The price is stored as a number; text that is not one throws here and is
						// not saved.
						config.set("tp.cost", Integer.valueOf(newcost));
						
						for(Player pl : Bukkit.getOnlinePlayers()){
							pl.sendMessage(msg6 + " " + newcost);
						}
						
						saveConfig();
					}else{
						p.sendMessage(msg5);
					}
				}else{
					
					if(args[1].equalsIgnoreCase("admin")){
						
						if(p.isOp()){
							Player cel = Bukkit.getPlayer(args[0]);
							
							if (cel == null){
							p.sendMessage(msg2);
							}else{
								// Compares object identity, which catches a player naming
								// themself.
								if(cel == p){
									p.sendMessage(msg3);
								}else{
									
									p.teleport(cel);
									
								}
							} 
							
						}else{
							
							p.sendMessage(msg5);
							
						}
					}
				}
				
					return false;
			}
			
			
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("accept")){
					// The map is keyed by the target's name, so the accepting player looks up who
					// asked them.
					if (!TpSystem.request.containsKey(p.getName())){
						p.sendMessage(msg7);
					} else {
						Player p2 = Bukkit.getPlayer(TpSystem.request.get(p.getName()));
						// The request is removed before the level check, so a requester short of
						// levels at accept time loses the request without being moved.
						TpSystem.removeRequest(p.getName());
						// The requester pays when the request is accepted, not when it is sent.
						if (p2 != null && p2.getLevel() >= cost){
							p2.teleport(p);
							p2.setLevel(p2.getLevel() - cost);
						}
					}		
					
					return false;
				}
				if (args[0].equalsIgnoreCase("deny")){
					if(TpSystem.request.containsKey(p.getName())){
						Player p2 = Bukkit.getPlayer(TpSystem.request.get(p.getName()));
						TpSystem.removeRequest(p.getName());
						if (p2 != null){
							p2.sendMessage(msg8);
							p.sendMessage(msg9 + p2.getName());
						}
						return false;
					}else{
						p.sendMessage(msg7);
						return false;
					}
				} 
				
				// Any other single word is taken as a player name for a new request.
				Player cel = Bukkit.getPlayer(args[0]);
				
				if (cel == null){
					p.sendMessage(msg2);
					return false;
				}
				
				if (cel == p){
					p.sendMessage(msg3);
					return false;
				}
				
				// Levels are only checked here; nothing is deducted until accept.
				if (p.getLevel() >= cost){
					TpSystem.sendRequest(p, cel);
				}else{
					p.sendMessage(msg1);
					p.sendMessage(cost + " " + msg4);
				}
			return false;
			}
			
		}
		return false;
	}
}
