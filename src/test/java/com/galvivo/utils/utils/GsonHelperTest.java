/*
 * Checks that GsonHelper turns a list into a JSON array and reads it back into typed items. It
 * also checks that malformed input gives an empty list and that null is written as "null".
 */
package com.galvivo.utils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class GsonHelperTest {
    static class Item {
        String name;
        int episodes;

        /**
         * Gives Gson a no-argument constructor for building Item instances while reading.
         */
        Item() {
        }

        Item(String name, int episodes) {
            this.name = name;
            this.episodes = episodes;
        }
    }

    @Test
    public void listsGoToJsonAndBack() {
        GsonHelper g = GsonHelper.getInstance();
        String json = g.toJson(Arrays.asList(new Item("A<1>", 3), new Item("B", 0)));
        // The angle brackets come out unescaped, so this Gson does not apply the HTML escaping
        // that a default Gson uses.
        assertEquals("[{\"name\":\"A<1>\",\"episodes\":3},{\"name\":\"B\",\"episodes\":0}]", json);

        List<Item> back = g.fromJsonArray(json, Item.class);
        assertEquals(2, back.size());
        assertEquals("A<1>", back.get(0).name);
        assertEquals(3, back.get(0).episodes);

        // Malformed input yields an empty list rather than an exception.
        assertTrue(g.fromJsonArray("not json", Item.class).isEmpty());
        assertEquals("null", g.toJson(null));
    }
}
