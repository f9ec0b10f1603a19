/*
 * Holds pending teleport requests in one static map shared by all callers, keyed by target name
 * with the requester's name as the value. sendRequest tells both players and records the pair, and
 * removeRequest deletes an entry.
 */
package renvarex.tp.system;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import renvarex.tp.main.Main;

public class TpSystem {
	
	static Main plugin;
	public TpSystem(Main m) {
		plugin = m;
	}

	
	// Name of the requested player -> name of the player who sent the request
	public static Map<String, String> request = new HashMap<String, String>();
	
	
	/**
	 * Returns true only if a request for this target existed and was removed.
	 */
	public static boolean removeRequest(String key) {
		  if (request.containsKey(key)) {
		    Bukkit.getPlayer(request.get(key));
		    
		    request.remove(key);
		    
		 
		    return true;
		  } else {
		    return false;
		  }
		}
	
	
	public static void sendRequest(Player p, Player p2){
		p.sendMessage("Request wos send to " + p2.getName());
		p2.sendMessage(p.getName() + " Send teleportation request to you");
		p2.sendMessage("To accept teleportation type " + "/tp accept");
		p2.sendMessage("To deny teleportation type " + "/tp deny");
		
		// Replaces any earlier requester for the same target, so each target keeps at most one
		// pending request.
		request.put(p2.getName(), p.getName());
	}
}
