/*
 * Implements a teleport plugin's commands: world spawn, direct and requested player-to-player
 * teleports, named warps, per-player homes and a return to the last position. onEnable stores the
 * plugin and its configuration in static fields, and the Back listener writes through those fields
 * whenever a player teleports. Warps, homes and back positions all live in one configuration as X,
 * Y, Z and world-name entries, and each write or delete is followed by saveConfig. Pending
 * teleport requests are kept only in memory in the Tpa map and are cleared on acceptance or by a
 * task that runs 30 seconds later.
 */
package source;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleTeleportMain extends JavaPlugin{
	
	/**
	 * Static so the Back listener can reach the plugin and its configuration. Both stay null until
	 * onEnable runs.
	 */
	public static SimpleTeleportMain plugin;
	public static FileConfiguration config;
	public FileWriter writer;
	public FileReader reader;
	public File log;
	
	/**
	 * Maps the player who received a /tpa to the player who sent it. Each target holds one pending
	 * request, so a newer /tpa to the same target replaces the older sender.
	 */
	public HashMap<Player, Player> Tpa = new HashMap<Player, Player>();
	
    public void onEnable () {
    	
    	plugin = this;
    	config = getConfig();
        // With copyDefaults enabled, the save below writes any bundled default values into the
        // config file.
        config.options().copyDefaults(true);
        this.saveConfig();
		
        // Without this registration, teleports would not record the back position that /back
        // reads.
        getServer().getPluginManager().registerEvents(new Back(), this);
		getServer().getPluginManager().registerEvents(new Cartelli(), this);
	}
    
   public void onDisable() {

	   }
   
   
   @Override
   public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	   
	   // Every command acts on its sender, so the console and command blocks are told they cannot
	   if(!(sender instanceof Player)){
		   sender.sendMessage(ChatColor.RED + "Only a player can use this command");
		   // Returning true stops Bukkit from also printing the command's usage text.
		   return true;
	   }
	   Player player = (Player) sender;
	   if(cmd.getName().equalsIgnoreCase("setspawn")){
		   
		   try{
		   // A sender without the permission gets no reply.
		   if(player.hasPermission(new Permission("simpleteleport.spawn.set"))){
		   
		   World world = player.getWorld();
           Location loc = player.getLocation();
           // Spawn is set one block above the player's block, so a player standing at block Y 64
           // sets the spawn to Y 65.
           world.setSpawnLocation(loc.getBlockX(), loc.getBlockY() + 1, loc.getBlockZ());
		   player.sendMessage(ChatColor.GREEN + "Spawn Set");
		   }
		   }
		   catch(Exception exc){

		   }  
		}
      
		   
	   else if(cmd.getName().equalsIgnoreCase("spawn")){
		   
		   if(player.hasPermission(new Permission("simpleteleport.spawn"))){
		   
           // Sends the player to the spawn of the world they are in, not of any fixed world.
           player.teleport(player.getWorld().getSpawnLocation());

		   }
		}
	   
		   
	   else if(cmd.getName().equalsIgnoreCase("tpa")){
		   
		   Player mittente = (Player) sender;
		   
           try{

		   if(args.length == 0){
	
			   mittente.sendMessage(ChatColor.RED + "Missing the name of the player");
			   
		   }
		   
		   else if(args.length == 1){
			   
			   // An unknown or offline name gives null here, so the next line throws and the catch
			   // reports the player as offline. Calls with two or more arguments do nothing.
			   Player targetPlayer = mittente.getServer().getPlayer(args[0]);
			   targetPlayer.sendMessage(ChatColor.GREEN + mittente.getName().toString() + " asked to come to you, you have 30 seconds to accept with "+ ChatColor.GOLD+" /tpaccept ");		   
			   mittente.sendMessage(ChatColor.GREEN +"Request sent...");	
			   // The entry is added only after both messages are sent, so a failed lookup never
			   // leaves a request behind.
			   Tpa.put(targetPlayer, mittente);
			   
			    // Request expires after 600 ticks (30 seconds)
			    getServer().getScheduler().runTaskLater(this, new Runnable() {
			        public void run() {    
			        	// The two-argument remove clears the entry only if this sender is still
			        	// the one mapped to the target. A newer request from someone else
			        	// therefore keeps its own full 30 seconds.
			        	Tpa.remove(targetPlayer, mittente);
			        }
			    }, 600L);
			    	
		   }
           }
          
		   catch(Exception exc){
    			  
			   mittente.sendMessage(ChatColor.RED + "The player is not ON-LINE");
			   
    	   }
		}
	   
	   
	   else if(cmd.getName().equalsIgnoreCase("tpaccept")){
		   
		   Player player1 = (Player) sender;
		   
	       try{
	    
	    	 // The accepting player is the key, so only the player who received a request can
	    	 // accept it.
	    	 if(Tpa.containsKey(player1)){
	    		 
		    	 // The requester moves to the player who accepted, not the other way round.
		    	 Tpa.get(player1).teleport(player1);
		    	 Tpa.get(player1).sendMessage(ChatColor.GREEN + "Teleported to " + ChatColor.GOLD + player1.getName().toString());
		    	 // The entry is removed after use, so a second /tpaccept does nothing.
		    	 Tpa.remove(player1);
	    	 }
	    	 
		   }
	       
		   catch(Exception exc){
		       	  	  
		   }
		}
	   
	   
	   else if(cmd.getName().equalsIgnoreCase("tphere")){
		   

		   try{
			
		   Player player1 = (Player) sender;
		   
           if(args.length == 0){

		   player1.sendMessage(ChatColor.RED + "Missing the name of the player!");

           }
           else if(args.length == 1 && player1.hasPermission(new Permission("simpleteleport.tphere"))){

           // The named player is pulled to the sender. An unknown name gives null, and the catch
           // reports the player as offline.
           Player mittente = Bukkit.getPlayer(args[0].toString());		   
           mittente.teleport(player1);
           
           mittente.sendMessage(ChatColor.RED + "Teleported to " +player1.getName().toString());
			   
			   }
		   	}
		   
		   
		   catch(Exception exc){		   
			
		   sender.sendMessage(ChatColor.RED + "This player is not ON-LINE");
		   }
		   
		   }
	   

	   
	   
	   else if(cmd.getName().equalsIgnoreCase("setwarp")){
		   
		   Player player1 = (Player) sender;
		      
		   if(args.length == 0){

			   player1.sendMessage(ChatColor.RED + "Missing the name of the warp");
			   
		   }
		   else if(args.length == 1 && isValidName(args[0]) && player1.hasPermission(new Permission("simpleteleport.warp.set"))){

		   // Upper-casing makes warp names case-insensitive: "/setwarp shop" and "/warp SHOP" use
		   // the same key.
		   String warp = args[0].toUpperCase();
		   
		   int x = player1.getLocation().getBlockX();	
		   // One block is added to Y, the same as for /setspawn.
		   int y = player1.getLocation().getBlockY() +1 ;
		   int z = player1.getLocation().getBlockZ();	
		   String w = player1.getLocation().getWorld().getName().toString();
		
		   getConfig().set(warp+".X", x);
		   getConfig().set(warp+".Y", y);
		   getConfig().set(warp+".Z", z);
		   getConfig().set(warp+".W", w);
		   
		   // Saved at once, so the warp survives a restart.
		   saveConfig();
		   
		   player1.sendMessage(ChatColor.GREEN + "Warp set " + warp);
		   
		   }
		   }
	   
		   
		   else if(cmd.getName().equalsIgnoreCase("back")){
		   
		   Player player1 = (Player) sender;
		   Server server = player1.getServer();
		   
		   if(player1.hasPermission(new Permission("simpleteleport.back.tp"))){

			   try{
			
           String warp = "back."+player1.getName().toString();
		   
		   // A stored int is read back as text and parsed. If no entry exists, getString gives
		   // null, parseInt throws, and the catch ends the command with no message.
		   int x = Integer.parseInt(getConfig().getString(warp+".X"));
		   int y = Integer.parseInt(getConfig().getString(warp+".Y"));
		   int z = Integer.parseInt(getConfig().getString(warp+".Z"));
		   
		   World w = server.getWorld(getConfig().getString(warp+".W"));  		   
		   Location loc = new Location(w, x, y, z);		   
		   player1.teleport(loc);
		   // The teleport above fires PlayerTeleportEvent, so Back has already rewritten this
		   // entry by now. Clearing it and saving makes a used /back do nothing.
		   getConfig().set(warp, null);
		   saveConfig();
		   
			   }
			   catch(Exception exc){

			   
			   }
			   }
               }
		   
		   
		   else if(cmd.getName().equalsIgnoreCase("warp")){
		   
		   Player player1 = (Player) sender;
		   Server server = player1.getServer();
		   
		   if(args.length == 0){

			   player1.sendMessage(ChatColor.RED + "Missing the name of the warp!");
			   
		   }
		   if(args.length == 1 && player1.hasPermission(new Permission("simpleteleport.warp.tp"))){
			   
			   try{
			
           // Upper-cased to match the key written by /setwarp.
           String warp = args[0].toUpperCase();
		   
		   int x = Integer.parseInt(getConfig().getString(warp+".X"));
		   int y = Integer.parseInt(getConfig().getString(warp+".Y"));
		   int z = Integer.parseInt(getConfig().getString(warp+".Z"));
		   
		   World w = server.getWorld(getConfig().getString(warp+".W"));  		   
		   Location loc = new Location(w, x, y, z);		   
		   player1.teleport(loc);
	       player1.sendMessage(ChatColor.GREEN + "Teleport to warp " + warp + ".");
		   
			   }
			   catch(Exception exc){

		       // Any failure, including a missing entry, is reported as a nonexistent warp.
		       player1.sendMessage(ChatColor.RED + "This warp does not exist! ");
			   
			   }
			   }
               }
		   
		   
		 
		   else if(cmd.getName().equalsIgnoreCase("delwarp")){
			   
		   Player player1 = (Player) sender;
		   
		   if(args.length == 0){

			   player1.sendMessage(ChatColor.RED + "Missing the name of the warp");
			   
		   }
		   if(args.length == 1 && isValidName(args[0]) && player1.hasPermission(new Permission("simpleteleport.warp.delwarp"))){

		   String warp = args[0].toUpperCase();
		   // Setting the section to null removes the X, Y, Z and W entries together.
		   getConfig().set(warp, null);
		   saveConfig();
		   player1.sendMessage(ChatColor.GREEN + "Warp deleted ");
		   
		   }
	       }
		   
		   
		   else if(cmd.getName().equalsIgnoreCase("sethome")){
			   
		   
		   Player player1 = (Player) sender;
		   
		   if(args.length == 0){

			   player1.sendMessage(ChatColor.RED + "Missing the name of the home!");
			   
		   }
		   else if(args.length == 1 && isValidName(args[0]) && player1.hasPermission(new Permission("simpleteleport.home.set"))){

		   // Home keys join the player name and the home name, so each player's homes are kept
		   // separate. The home name keeps its case, so unlike warps "Base" and "base" are
		   // different homes.
		   String warp = player1.getName().toString()+"_"+args[0];
		   
		   int x = player1.getLocation().getBlockX();	
		   int y = player1.getLocation().getBlockY() +1 ;
		   int z = player1.getLocation().getBlockZ();	
		   String w = player1.getLocation().getWorld().getName().toString();
		
		   getConfig().set(warp+".X", x);
		   getConfig().set(warp+".Y", y);
		   getConfig().set(warp+".Z", z);
		   getConfig().set(warp+".W", w);
		   
		   saveConfig();
		   
		   player1.sendMessage(ChatColor.GREEN + "Home Set");
		   
		   }
		   }
	   
		   
		   else if(cmd.getName().equalsIgnoreCase("home")){
		   
		   Player player1 = (Player) sender;
		   Server server = player1.getServer();
		   
		   if(args.length == 0){

			   player1.sendMessage(ChatColor.RED + "Missing the name of the home");
			   
		      }
		   if(args.length == 1 && player1.hasPermission(new Permission("simpleteleport.home.tp"))){

			   try{
			
           // Must build the same key as /sethome to find the home.
           String warp = player1.getName().toString()+"_"+args[0];
		   
		   int x = Integer.parseInt(getConfig().getString(warp+".X"));
		   int y = Integer.parseInt(getConfig().getString(warp+".Y"));
		   int z = Integer.parseInt(getConfig().getString(warp+".Z"));
		   
		   World w = server.getWorld(getConfig().getString(warp+".W"));
		   Location loc = new Location(w, x, y, z);
		   player1.teleport(loc);
		   player1.sendMessage(ChatColor.GREEN + "Teleported to home");
		   
			   }
			   catch(Exception exc){

				   player1.sendMessage(ChatColor.RED + "This home does not exist! ");
			   
			   }
	           }
		   	   }
		   
		   
		   else if(cmd.getName().equalsIgnoreCase("delhome")){
		
		    Player player1 = (Player) sender;
		   
		    if(args.length == 0){

			    player1.sendMessage(ChatColor.RED + "Missing the name of the home");
			   
		    }
		    if(args.length == 1 && isValidName(args[0]) && player1.hasPermission(new Permission("simpleteleport.home.delhome"))){

		    String warp = player1.getName().toString()+"_"+args[0];
		    // Removes the whole home section for this player only.
		    getConfig().set(warp, null);
		    saveConfig();
		    player1.sendMessage(ChatColor.GREEN + "Home deleted ");
		   
		       }
		  	   }
		   
		   
		   else if(cmd.getName().equalsIgnoreCase("tp")){
			   
		   Player player1 = (Player) sender;
		      
		   if(args.length == 0){

		   player1.sendMessage(ChatColor.RED + "Missing the name of the player!");

              }
              if(args.length == 1 && player1.hasPermission(new Permission("simpleteleport.tp"))){

			   try{
			   
			   // A null lookup makes getLocation throw, which the catch reports as the player
			   // being offline.
			   Player targetPlayer = player1.getServer().getPlayer(args[0]);			   	   
			   Location targetPlayerLocation = targetPlayer.getLocation();
			   player1.teleport(targetPlayerLocation);

		      }
		      catch(Exception exc){
			
			  player1.sendMessage(ChatColor.RED + "This player is not ON-LINE");
			  
		      }
	         }
		   }
		  
		   // Every path returns true, so Bukkit never shows usage text, even for wrong argument
		   // counts.
		   return true;
	   }

   // A home or warp name must be a single config key, not a nested path
   private boolean isValidName(String name) {
	   // With the default '.' separator, "my.home" is rejected because it would create a nested
	   // section. An empty name is rejected too.
	   return !name.isEmpty() && name.indexOf(getConfig().options().pathSeparator()) < 0;
   }
   
    }
