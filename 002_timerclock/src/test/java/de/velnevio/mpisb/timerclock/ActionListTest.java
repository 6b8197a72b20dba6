/*
 * Tests the schedule of timed actions. Each add call builds an action that records its name in
 * fired when run, sets its time and adds it to the shared list. peekSubmittedActions returns the
 * actions grouped as Vectors of equal time, ordered by time. procActions runs each group whose
 * time has been reached, and runs it only once until resetActionsForProc is called again.
 */
package de.velnevio.mpisb.timerclock;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/** P3: the schedule of timed actions. */
public class ActionListTest {

    private final List<String> fired = new ArrayList<>();
    private final ActionList list = new ActionList();

    private void add(long time, String name) {
        Actionable a = new Actionable() {
            public void doit() { fired.add(name); }
        };
        a.setActionTime(time);
        list.addAction(a);
    }

    @Test
    public void actionsOfOneTimeAreGroupedInTimeOrder() {
        // The adds are out of order and time 10 appears twice, so the test checks both sorting and
        // grouping: "10x2" means two actions at time 10.
        add(20, "a20");
        add(10, "a10");
        add(30, "a30");
        add(15, "a15");
        add(10, "b10");
        LinkedList groups = list.peekSubmittedActions();
        List<String> seen = new ArrayList<>();
        for (Object g : groups)
            seen.add(((Actionable) ((Vector) g).get(0)).getActionTime() + "x" + ((Vector) g).size());
        assertEquals(Arrays.asList("10x2", "15x1", "20x1", "30x1"), seen);
    }

    @Test
    public void aLateCallFiresEveryDueGroupOnceAndAResetReplaysThem() {
        add(20, "a20");
        add(10, "a10");
        add(10, "b10");
        add(30, "a30");
        list.resetActionsForProc();
        // At time 5 no group is due, so nothing fires.
        list.procActions(5);
        assertEquals(Arrays.asList(), fired);
        // Jumping to 25 fires the groups at 10 and 20 in time order, with a10 before b10 as they
        // were added; the group at 30 waits.
        list.procActions(25);
        assertEquals(Arrays.asList("a10", "b10", "a20"), fired);
        // Repeated calls past groups that already fired must not fire them again; only a30 is
        // added by time 40.
        list.procActions(26);
        list.procActions(40);
        list.procActions(50);
        assertEquals(Arrays.asList("a10", "b10", "a20", "a30"), fired);

        fired.clear();
        // After the reset every group counts as not yet fired, so one call at 100 replays them
        // all.
        list.resetActionsForProc();
        list.procActions(100);
        assertEquals(Arrays.asList("a10", "b10", "a20", "a30"), fired);
    }
}
