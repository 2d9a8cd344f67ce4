package source;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Back implements Listener {

	// Remembers where a player was before teleporting, for /back
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent event){

		try{
			
			Player player = event.getPlayer();
			
			// Kept under the back section by player name, apart from warps (upper case) and homes
			// (name_home), so no home or warp name can reach these entries.
			String warp ="back."+event.getPlayer().getName().toString();
			
			int fromx = event.getFrom().getBlockX();	
			// Saved one block above the departure block, matching how warps and homes store Y.
			int fromy = event.getFrom().getBlockY() +1 ;
			int fromz = event.getFrom().getBlockZ();	
			
			String worldName = player.getLocation().getWorld().getName().toString();
			
			SimpleTeleportMain.config.set(warp+".X", fromx);
			SimpleTeleportMain.config.set(warp+".Y", fromy);
			SimpleTeleportMain.config.set(warp+".Z", fromz);
			SimpleTeleportMain.config.set(warp+".W", worldName);
			
			SimpleTeleportMain.plugin.saveConfig();
	
			}
			catch(Exception exc){
			
			}	
	    }

}
