/*
 * Checks how each horde type equips a freshly built zombie: its held item or armour, effects, fire
 * and tags, with `equipped()` also asserting the persistent flag. Name lookup ignores case and
 * gives null for unknown names and for null.
 */
package com.vallaro.hordes.horde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallaro.hordes.ModTest;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1802;
import net.minecraft.class_1810;

import org.junit.jupiter.api.Test;

class HordeTypeTest extends ModTest {
    @Test
    void byNameIgnoresCaseAndGivesNullForUnknownNames() {
        assertEquals(HordeType.NINJA, HordeType.byName("nInJa"));
        assertNull(HordeType.byName("dragon"));
        assertNull(HordeType.byName(null));
    }

    private class_1642 equipped(HordeType type) {
        class_1642 zombie = new class_1642(world);
        type.equipZombie(zombie, world.method_8409());
        // The type name is the failure message, so a failed flag check names the type.
        assertTrue(zombie.persistent, type.name());
        return zombie;
    }

    private static boolean has(class_1642 zombie, class_1293 effect) {
        // `contains` goes by equals, so each expected effect below is built fresh with the exact
        // arguments the type should apply.
        return zombie.effects.contains(effect);
    }

    @Test
    void everyTypeGetsItsGearEffectsAndTags() {
        class_1642 miner = equipped(HordeType.MINER);
        // Any item of class class_1810 passes, so the miner's exact tool may vary.
        assertTrue(miner.method_6047().method_7909() instanceof class_1810 && miner.method_5752().contains("hordes_miner"));

        class_1642 bomber = equipped(HordeType.BOMBER);
        assertEquals(class_1802.field_8884, bomber.method_6047().method_7909());
        assertEquals(class_1802.field_8626, bomber.equipment.get(class_1304.field_6169).method_7909());
        assertTrue(bomber.method_5752().contains("hordes_bomber"));

        class_1642 knight = equipped(HordeType.KNIGHT);
        assertEquals(class_1802.field_8255, knight.equipment.get(class_1304.field_6171).method_7909());
        List<String> armor = List.of(class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166).stream()
                .map(slot -> knight.equipment.get(slot).method_7909().toString().split("_")[0]).distinct().toList();
        assertEquals(1, armor.size(), "one tier for all four pieces: " + armor);
        assertTrue(List.of("iron", "golden", "diamond", "netherite").contains(armor.get(0)));

        class_1642 pyromancer = equipped(HordeType.PYROMANCER);
        // A positive fire count means the pyromancer starts out burning.
        assertTrue(pyromancer.fireTicks > 0 && pyromancer.method_5752().contains("hordes_pyromancer"));
        assertTrue(has(pyromancer, new class_1293(class_1294.field_5918, -1, 0, false, false)));

        assertTrue(equipped(HordeType.BERSERKER).method_5752().contains("hordes_berserker"));
        assertTrue(has(equipped(HordeType.WARRIOR), new class_1293(class_1294.field_5910, -1, 0, false, false)));
        assertTrue(has(equipped(HordeType.GHOST), new class_1293(class_1294.field_5905, -1, 0, false, false)));
        // The effect checks also fix the third argument: 0 for the pyromancer, warrior and ghost,
        // 2 for the ninja and the tank.
        assertTrue(has(equipped(HordeType.NINJA), new class_1293(class_1294.field_5904, -1, 2, false, false)));
        class_1642 tank = equipped(HordeType.TANK);
        assertEquals(class_1802.field_22027, tank.equipment.get(class_1304.field_6169).method_7909());
        assertTrue(has(tank, new class_1293(class_1294.field_5907, -1, 2, false, false)));
    }
}
