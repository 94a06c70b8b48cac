/*
 * Drives the vote command through the stub server: each test dispatches chat lines as players,
 * then checks the messages each player recorded and the world's time. Time-outs happen only when a
 * test ticks the scheduler by hand.
 */
package com.syrerel.minecraft;

import static org.junit.Assert.*;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Test;

public class CommandListenerTest extends PluginTest {
    @Test
    public void startsOneVoteAtNight() {
        server.dispatch(bob, "/votesleep");
        for (Player player : List.of(alice, bob, carol)) {
            // All three players get only the start announcement, which names bob in gold and
            // carries the clickable yes and no commands.
            assertTrue(player.messages.size() == 1 && last(player).matches(".*§6bob .*\"/vs yes\".*\"/vs no\".*"));
        }
        server.dispatch(alice, "/vs");
        world.setTime(23851);
        // At 23851 the command no longer counts it as night, so this start is refused.
        server.dispatch(alice, "/vs");
        // Index 0 is the announcement alice got when bob started the vote.
        assertEquals(List.of("A vote is already in progress and can't be started again until it ends.", "It must be night to use this command."), alice.messages.subList(1, 3));
    }

    @Test
    public void votes() {
        server.dispatch(alice, "/vs y");
        assertEquals("A vote is not in progress.", last(alice));
        server.dispatch(alice, "/vs");
        // An upper-case Y still counts as yes.
        server.dispatch(alice, "/vs Y");
        assertEquals("You voted §2Yes!", last(alice));
        server.dispatch(alice, "/vs no");
        assertEquals("You changed your vote to §4No!", last(alice));
    }

    @Test
    public void passesAtThreeQuartersOfOnlinePlayers() {
        server.dispatch(alice, "/vs");
        server.dispatch(alice, "/vs yes");
        server.dispatch(bob, "/vs yes");
        //2 of 3 fall short, and so do 2 of 4 with a no vote
        assertEquals(12300, world.getTime());
        Player dave = server.join("dave");
        server.dispatch(carol, "/vs n");
        assertEquals(12300, world.getTime());
        // Carol's switch makes 3 yes of 4 online, exactly 75%, so the time jumps to 0.
        server.dispatch(carol, "/vs yes");
        assertEquals(0, world.getTime());
        //The vote is over, and its time-out stays silent
        Bukkit.getScheduler().tick(200);
        server.dispatch(dave, "/vs yes");
        // Dave joined after the vote started, so he holds only the pass broadcast and the refusal.
        assertEquals(List.of("75% of users voted for day! Time has been set to day.", "A vote is not in progress."), dave.messages);
    }

    @Test
    public void endsOpenVoteAfter200Ticks() {
        server.dispatch(alice, "/vs");
        Bukkit.getScheduler().tick(199);
        assertEquals(1, carol.messages.size());
        Bukkit.getScheduler().tick(1);
        assertEquals("The vote has ended. Most people don't want it to become day.", last(carol));
        server.dispatch(alice, "/vs");
        assertTrue(last(carol).contains("/vs yes"));
    }

    @Test
    public void wrongUseSendsUsage() {
        server.dispatch(alice, "/vs");
        server.dispatch(alice, "/vs maybe");
        server.dispatch(alice, "/vs y n");
        // Both an unknown choice and two arguments get the two-line usage.
        assertEquals(List.of("Invalid Command Usage", "/vs [yes|no]", "Invalid Command Usage", "/vs [yes|no]"), alice.messages.subList(1, 5));
    }

    @Test
    public void completesVoteChoice() {
        // The trailing space gives an empty last argument, which matches both choices; N is
        // lowercased to match no; a second argument gets nothing.
        assertEquals(List.of("yes", "no"), server.tabComplete(alice, "/vs "));
        assertEquals(List.of("no"), server.tabComplete(alice, "/vs N"));
        assertEquals(List.of(), server.tabComplete(alice, "/vs yes "));
    }
}
