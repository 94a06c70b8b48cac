/*
 * Checks the vote command through the stub server, where the start announcement arrives as
 * chat-component JSON with the starter's name as a gold part. Tests dispatch lines as players,
 * then compare recorded messages, world time, or results after manual scheduler ticks.
 */
package com.syrerel.minecraft;

import static org.junit.Assert.*;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Test;

public class CommandListenerTest extends PluginTest {
    @Test
    public void startsOneVoteAtNightAndRefusesWrongUse() {
        server.dispatch(bob, "/vs");
        assertTrue(last(carol).matches(".*\\{\"color\":\"gold\",\"text\":\"bob\"}.*\"/vs yes\".*\"/vs no\".*"));
        server.dispatch(alice, "/vs");
        server.dispatch(alice, "/vs maybe");
        server.dispatch(alice, "/vs y n");
        world.setTime(23851);
        server.dispatch(alice, "/vs");
        // Index 0 is the announcement; then come the refusal, two usage pairs and the night
        // refusal.
        assertEquals(List.of("A vote is already in progress and can't be started again until it ends.", "Invalid Command Usage", "/vs [yes|no]",
                "Invalid Command Usage", "/vs [yes|no]", "It must be night to use this command."), alice.messages.subList(1, 7));
    }

    @Test
    public void votesAndPassesAtThreeQuarters() {
        server.dispatch(carol, "/vs yes");
        assertEquals("A vote is not in progress.", last(carol));
        server.dispatch(alice, "/vs");
        server.dispatch(alice, "/vs n");
        server.dispatch(bob, "/vs y");
        server.dispatch(carol, "/vs yes");
        // One no and two yes is 2 of 3, under 75%.
        assertEquals(12300, world.getTime());
        server.dispatch(alice, "/vs Yes");
        assertEquals(0, world.getTime());
        // In these replies the colour code sits before the space.
        assertEquals(List.of("You voted§4 No!", "You changed your vote to§2 Yes!", "75% of users voted for day! Time has been set to day."), alice.messages.subList(1, 4));
    }

    @Test
    public void endsOpenVoteAfter800TicksWithYesCount() {
        server.dispatch(alice, "/vs");
        server.dispatch(bob, "/vs yes");
        server.dispatch(carol, "/vs no");
        Bukkit.getScheduler().tick(799);
        assertEquals(1, alice.messages.size());
        Bukkit.getScheduler().tick(1);
        // Only bob voted yes, so the count is 1.
        assertEquals("The vote has ended. 1 players wanted it to become day.", last(alice));
        server.dispatch(alice, "/vs");
        assertTrue(last(alice).contains("/vs yes"));
    }
}
