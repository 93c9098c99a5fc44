/*
 * Checks that NavigatorMoveType picks a move type from the two ends of a drag. The ends can be
 * given either as numeric type codes or as item positions. A pair with no matching type must fail
 * with a message that names both codes in from-to order.
 */
package com.alibaba.taurus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.alibaba.taurus.home.navigator.adapter.NavigatorMoveType;
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItemPositionLevel;

import org.junit.Test;

import unnamed.NavigatorItemPosition;

/** A drag between navigator items is typed by its two ends; a move out of the add item is refused. */
public class NavigatorMoveTypeTest {

    @Test
    public void movesAreTypedByTheirEnds() {
        // Codes are read in from-to order: (1, 4) yields FIXED_TO_ADD, while the reverse pair
        // below is refused.
        assertEquals(NavigatorMoveType.FIXED_TO_ADD, NavigatorMoveType.Companion.fromTypeCodes(1, 4));
        assertEquals(NavigatorMoveType.EXPAND_TO_FIXED, NavigatorMoveType.Companion.fromPositions(
                new NavigatorItemPosition(NavigatorItemPositionLevel.EXPAND), new NavigatorItemPosition(NavigatorItemPositionLevel.FIXED)));
        try {
            // Reaching fail() would mean the reversed pair was accepted as a move.
            NavigatorMoveType.Companion.fromTypeCodes(4, 1);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("can not move from type: 4 to type: 1", expected.getMessage());
        }
    }
}
