package source;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Back implements Listener {

	// Remembers where a player was before teleporting, for /back
	@EventHandler
	public void onPlayerEventPort(PlayerTeleportEvent event){

		try{
			
			Player player = event.getPlayer();
			
			// Keyed by player name plus _back, so these entries share the config root with warps
			// and homes.
			String warp =event.getPlayer().getName().toString()+"_back";
			
			int fromx = event.getFrom().getBlockX();	
			// Saved one block above the departure block, matching how warps and homes store Y.
			int fromy = event.getFrom().getBlockY() +1 ;
			int fromz = event.getFrom().getBlockZ();	
			
			String worldName = player.getLocation().getWorld().getName().toString();
			
			SimpleTeleportMain.c.set(warp+".X", fromx);
			SimpleTeleportMain.c.set(warp+".Y", fromy);
			SimpleTeleportMain.c.set(warp+".Z", fromz);
			SimpleTeleportMain.c.set(warp+".W", worldName);
			
			SimpleTeleportMain.r.saveConfig();
	
			}
			catch(Exception exc){
			
			}	
	    }

}
