/*
 * Checks the shop NPC. /shop npc sends a player-info packet and a spawn packet to each online
 * player, with one entity id shared by all; using that id opens the shop, and another id does
 * nothing. A player without permission gets no packets, and a player who joins later is sent both.
 */
package hu.GardaRen.PSReloaded;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class NpcTest extends ServerTest {

    @Test
    void npcReachesEveryoneAndOpensShop() throws IOException {
        String out = run("join Alice", "op Alice", "join Bob", "Alice /psadmin create Carol", "Alice /shop npc Carol");
        assertEquals(2, count(out, "packet PLAYER_INFO {playerInfoDataLists=[[PlayerInfoData[profile=WrappedGameProfile[id="));
        assertEquals(2, count(out, "name=Carol's Shop]"));
        // The bytes show only pitch written, 0 at index 1, and the doubles are the spawn point
        // 0.5, 64, 0.5.
        Matcher spawn = Pattern.compile("\\[Bob\\] packet NAMED_ENTITY_SPAWN \\{integers=\\[(\\d+)\\], uuids=\\[[-0-9a-f]+\\], "
                + "bytes=\\[null, 0\\], doubles=\\[0.5, 64.0, 0.5\\]\\}").matcher(out);
        assertTrue(spawn.find());
        String id = spawn.group(1);
        assertTrue(out.contains("[Alice] packet NAMED_ENTITY_SPAWN {integers=[" + id + "]"));
        assertTrue(run("use Bob " + id).contains("[Bob] menu §5Carol§5's shop"));
        // id + 1 matches no NPC, so nothing at all is printed.
        assertEquals("", run("use Bob " + (Integer.parseInt(id) + 1)));
        out = run("Bob /shop npc Carol");
        assertTrue(out.contains("You don't have permission to use this command!") && !out.contains("packet"));
    }

    @Test
    void laterPlayerGetsNpc() throws IOException {
        run("join Alice", "op Alice", "Alice /psadmin create Carol", "Alice /shop npc Carol");
        String out = run("join Dave");
        assertTrue(out.contains("[Dave] packet PLAYER_INFO"));
        assertTrue(out.contains("[Dave] packet NAMED_ENTITY_SPAWN"));
    }
}
