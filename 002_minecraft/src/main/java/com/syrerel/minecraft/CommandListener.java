/*
 * Runs a vote to turn night into day on the server world named "world". With no arguments at night
 * it opens a vote, sends every online player clickable buttons that run "/vs yes" or "/vs no", and
 * schedules the vote to close later. With one argument it records the sender's yes or no, then
 * checks whether enough players agree. The voteInProgress flag and the users map are shared by all
 * calls, and reset clears both when the vote passes or the timer runs out.
 */
package com.syrerel.minecraft;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandListener implements CommandExecutor {

    boolean voteInProgress = false;
    /**
     * Votes keyed by player name, where true is yes; put replaces a repeated vote, so each name
     * counts once.
     */
    HashMap<String, Boolean> users = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            if(day("world")){
                sender.sendMessage("It must be night to use this command.");
                return true;
            }

            if(voteInProgress){
                sender.sendMessage("A vote is already in progress and can't be started again until it ends.");
                return true;
            }

            voteInProgress = true;

            JSONMessage.create("User ").then(sender.getName())
                    .color(ChatColor.GOLD)
                    .then(" requested that it becomes day. What do you vote?")
                    .then("\n[Vote Yes]").runCommand("/vs yes").color(ChatColor.DARK_GREEN)
                    .then(" [Vote No]").runCommand("/vs no").color(ChatColor.DARK_RED)
                    .send(Bukkit.getOnlinePlayers().toArray(new Player[0]));
            // The delay is 800 ticks, about 40 seconds at 20 ticks per second; checking the flag
            // keeps a vote that has already passed from being announced twice.
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> {
                if(voteInProgress){
                    Bukkit.broadcastMessage("The vote has ended. " + getCount() + " players wanted it to become day.");
                    reset();
                }
            }, 800);
        } else if (args.length == 1) {
            //SEE IF A VOTE IS IN PROGRESS
            if(!voteInProgress){
                sender.sendMessage("A vote is not in progress.");
                return true;
            }

            //VOTE YES
            if(args[0].toLowerCase().matches("yes|y")){
                // Checking the key before the put is what tells a first vote from a changed one.
                if(users.containsKey(sender.getName())) sender.sendMessage("You changed your vote to" + ChatColor.DARK_GREEN +  " Yes!");
                else sender.sendMessage("You voted" + ChatColor.DARK_GREEN +  " Yes!");

                users.put(sender.getName(), true);

                voteTally();

            //VOTE NO
            } else if(args[0].toLowerCase().matches("no|n")){
                if(users.containsKey(sender.getName())) sender.sendMessage("You changed your vote to" + ChatColor.DARK_RED +  " No!");
                else sender.sendMessage("You voted" + ChatColor.DARK_RED +  " No!");

                users.put(sender.getName(), false);

                voteTally();

            } else {
                //INVALID ARG
                sender.sendMessage("Invalid Command Usage");
                // Returning false makes Bukkit show the command's usage text as well.
                return false;
            }
        } else {
            //INVALID NUMBER OF ARGS
            sender.sendMessage("Invalid Command Usage");
            return false;
        }
        return true;
    }

    public void voteTally(){
        // The cast avoids integer division, which would give 0. Players who didn't vote count
        // against the vote: 3 yes of 4 online is 0.75 and passes, while 2 of 3 is 0.667 and fails.
        if(((double)getCount()/Bukkit.getOnlinePlayers().size()) >= 0.75){
            Bukkit.broadcastMessage("75% of users voted for day! Time has been set to day.");
            Bukkit.getWorld("world").setTime(0l);
            reset();
        }
    }

    public int getCount(){
        return users.values().stream().mapToInt(bool -> bool ? 1 : 0).sum();
    }

    public void reset(){
        users.clear();
        voteInProgress = false;
    }

    public boolean day(String worldname) {
        // The modulo turns the total tick count into the time within one day, so 13000 counts as
        // night and 23900 as day.
        long time = Bukkit.getServer().getWorld(worldname).getTime() % 24000;
        return time < 12300 || time > 23850;
    }
}
