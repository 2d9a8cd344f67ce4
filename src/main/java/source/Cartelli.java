/*
 * Turns a right-click on a sign whose first line reads [Warp], in any case, into a teleport to the
 * warp named on its second line, looked up under the upper-cased name in the shared
 * SimpleTeleportMain.config. A player without the permission gets no message at all. Any exception
 * on the way, such as an absent warp, ends in one red message.
 */
package source;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.permissions.Permission;

public class Cartelli implements Listener {

	// A right-click on a [Warp] sign takes the player to the warp named on its second line
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		
		Player player = event.getPlayer();
		Block block = event.getClickedBlock();
		
		// The action is tested first, so the block, which is null for a click in the air, is read
		// only on a block click.
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK && block.getState() instanceof Sign){
			
			Sign sign = (Sign) block.getState();
			
			if(sign.getLine(0).equalsIgnoreCase("[Warp]") && player.hasPermission(new Permission("simpleteleport.warp.tp"))){
				
				try{
				
				// Found as /warp finds it, in the config that Back also writes to
				String warp = sign.getLine(1).toUpperCase();
				
				// A missing key passes null to parseInt, which throws into the catch.
				int x = Integer.parseInt(SimpleTeleportMain.config.getString(warp+".X"));
				int y = Integer.parseInt(SimpleTeleportMain.config.getString(warp+".Y"));
				int z = Integer.parseInt(SimpleTeleportMain.config.getString(warp+".Z"));
				
				World w = player.getServer().getWorld(SimpleTeleportMain.config.getString(warp+".W"));
				player.teleport(new Location(w, x, y, z));
				player.sendMessage(ChatColor.GREEN + "Teleport to warp " + warp + ".");
				
				}
				catch(Exception exc){
					
				player.sendMessage(ChatColor.RED + "This warp does not exist! ");
				
				}
			}
		}
	}
}
