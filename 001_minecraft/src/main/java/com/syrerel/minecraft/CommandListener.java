package com.syrerel.minecraft;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Runs one server-wide day vote at a time. Votes are keyed by sender name, so voting again
 * overwrites the earlier choice and each name counts once.
 */
public class CommandListener implements CommandExecutor {
    //Track vote in progress
    boolean voteInProgress = false;
    //Stores users that have voted
    HashMap<String, Boolean> users = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        //If no arguments are provided
        if (args.length == 0) {
            //All the following will cancel the vote if a relevant condition is met
            //If its day
            if (day("world")) {
                //Send a warning and don't run the vote
                sender.sendMessage("It must be night to use this command.");
                // Returning true marks the command as handled, so no usage message follows the
                // warning.
                return true;
            }
            //If there is a vote already in progress
            if (voteInProgress) {
                //Send a warning and don't run the vote
                sender.sendMessage("A vote is already in progress and can't be started again until it ends.");
                return true;
            }
            //If all conditions are met
            //Vote in progress
            voteInProgress = true;
            //Send the clickable message
            JSONMessage.create("User §6" + sender.getName() + " §rrequested that it becomes day. What do you vote?")
                    .then("\nClick Me To Vote Yes!").runCommand("/vs yes").color(ChatColor.DARK_GREEN)
                    .then("\nClick Me To Vote No!").runCommand("/vs no").color(ChatColor.DARK_RED)
                    .send(Bukkit.getOnlinePlayers().toArray(new Player[0]));
            //Run the reset in 10 seconds
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> {
                // The 200-tick delay is 10 seconds at 20 ticks per second. A passing tally has
                // already reset the vote, so this only announces failure for a vote still open.
                if (voteInProgress) {
                    //If a vote is still in progress and it hits the 10-second mark than the vote fails
                    Bukkit.broadcastMessage("The vote has ended. Most people don't want it to become day.");
                    reset();
                }
            }, 10 * 20);
        }
        //If there is a single argument
        else if (args.length == 1) {
            //Register vote if possible
            //No vote in progress
            if (!voteInProgress) {
                //Send a warning
                sender.sendMessage("A vote is not in progress.");
                return true;
            }
            //Clicks yes
            else if (args[0].toLowerCase().matches("yes|y")) {
                //send a message
                sender.sendMessage("You "+(users.containsKey(sender.getName())?"changed your vote to":"voted")+" §2Yes!");
                //save the vote
                users.put(sender.getName(), true);
                //run the vote tally for result calculation
                voteTally();
            }
            //Clicks no
            else if (args[0].toLowerCase().matches("no|n")) {
                //send a message
                sender.sendMessage("You "+(users.containsKey(sender.getName())?"changed your vote to":"voted")+" §4No!");
                //register the vote
                users.put(sender.getName(), false);
                //run the vote tally for result calculations
                voteTally();
            } else {
                //If the argument is not recognized
                //Send a warning
                sender.sendMessage("Invalid Command Usage");
                // Returning false makes Bukkit send the command's usage message.
                return false;
            }
        } else {
            //If more than one argument is given
            //Send a warning
            sender.sendMessage("Invalid Command Usage");
            return false;
        }
        return true;
    }

    /**
     * Count is a double so the ratio avoids integer division: 3 yes of 4 online players is 0.75
     * and passes, while 2 of 3 is 0.67 and fails. Online players who haven't voted count against
     * it.
     */
    public void voteTally(){
        //Final count for the yes vote
        double count = 0;
        //Loop to go through all the votes
        for (Boolean bool : users.values()){
            //Add one to the tally if the value is true
            if (bool)
                count++;
        }
        //If count is at least 75% of all online players => set time to day
        if ((count/Bukkit.getOnlinePlayers().size()) >= 0.75){
            //Send a message alerting users of successful vote
            Bukkit.broadcastMessage("75% of users voted for day! Time has been set to day.");
            //Set day in the world
            Bukkit.getWorld("world").setTime(0L);
            //Reset the vote
            reset();
        }
    }

    /**
     * Called when a vote passes or times out, so the next vote starts with no recorded votes.
     */
    public void reset(){
        //Clear all votes
        users.clear();
        //Vote has ended
        voteInProgress = false;
    }

    /**
     * Returns true for day. The modulo keeps the time within one day, 0 to 23999, so 12300 through
     * 23850 are night.
     */
    public boolean day(String worldname) {
        //Time of day in the world, from 0 to 23999
        long time = Bukkit.getServer().getWorld(worldname).getTime()%24000L;
        // Night from 12300 to 23850, day otherwise
        return time < 12300
                || time > 23850;
    }
}
