/*
 * Lists the horde kinds, each with the name shown in the arrival message and the text broadcast as
 * its warning, and fits a newly created zombie out for its kind. byName turns configured names
 * into constants. equipZombie picks items from the tier tables below, adds lasting effects and
 * marker tags, then makes one final call shared by every kind. HordeManager calls equipZombie once
 * per zombie before adding it to the world, passing the overworld's random source.
 */
package com.vallaro.hordes.horde;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5819;

public enum HordeType {
    /**
     * Config entries are matched against constant names, not display names, so renaming a constant
     * drops it from saved enabledHordes lists.
     */
    MINER("Miner Zombie", "[WARNING] A Miner Zombie horde is attacking!"),
    WARRIOR("Warrior Zombie", "[WARNING] A Warrior Zombie horde is attacking!"),
    KNIGHT("Knight Zombie", "[WARNING] A Knight Zombie horde is attacking!"),
    PYROMANCER("Pyromancer Zombie", "[WARNING] A Pyromancer Zombie horde is attacking!"),
    BERSERKER("Berserker Zombie", "[WARNING] A Berserker Zombie horde is attacking!"),
    GHOST("Ghost Zombie", "[WARNING] A Ghost Zombie horde is attacking!"),
    TANK("Tank Zombie", "[WARNING] A Tank Zombie horde is attacking!"),
    NINJA("Ninja Zombie", "[WARNING] A Ninja Zombie horde is attacking!"),
    BOMBER("Bomber Zombie", "[WARNING] A Bomber Zombie horde is attacking!");

    private final String displayName;
    private final String warningText;

    HordeType(String displayName, String warningText) {
        this.displayName = displayName;
        this.warningText = warningText;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getWarningText() {
        return warningText;
    }

    /**
     * Case-insensitive linear search over the constants. An unknown name yields null, and so does
     * null itself because equalsIgnoreCase(null) is false; callers must handle a null result.
     */
    public static HordeType byName(String name) {
        for (HordeType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Each armor and tool table lists six tiers in the same order, weakest first as labelled. The
     * order matters because MINER draws only from the first four helmets, and KNIGHT uses one
     * shared index from 2 to 5 across all four armor tables.
     */
    private static final class_1792[] PICKAXES = {
            class_1802.field_8647, // wooden
            class_1802.field_8387, // stone
            class_1802.field_8403, // iron
            class_1802.field_8335, // golden
            class_1802.field_8377, // diamond
            class_1802.field_22024 // netherite
    };

    private static final class_1792[] SWORDS = {
            class_1802.field_8091, // wooden
            class_1802.field_8528, // stone
            class_1802.field_8371, // iron
            class_1802.field_8845, // golden
            class_1802.field_8802, // diamond
            class_1802.field_22022 // netherite
    };

    /**
     * Shares items with SWORDS. Any index gives one of three tiers, each as either a sword or an
     * axe.
     */
    private static final class_1792[] HEAVY_WEAPONS = {
            class_1802.field_8371, // iron sword
            class_1802.field_8475, // iron axe
            class_1802.field_8802, // diamond sword
            class_1802.field_8556, // diamond axe
            class_1802.field_22022, // netherite sword
            class_1802.field_22025 // netherite axe
    };

    private static final class_1792[] HELMETS = {
            class_1802.field_8267, // leather
            class_1802.field_8283, // chain
            class_1802.field_8743, // iron
            class_1802.field_8862, // golden
            class_1802.field_8805, // diamond
            class_1802.field_22027 // netherite
    };

    private static final class_1792[] CHESTPLATES = {
            class_1802.field_8577, // leather
            class_1802.field_8873, // chain
            class_1802.field_8523, // iron
            class_1802.field_8678, // golden
            class_1802.field_8058, // diamond
            class_1802.field_22028 // netherite
    };

    private static final class_1792[] LEGGINGS = {
            class_1802.field_8570, // leather
            class_1802.field_8218, // chain
            class_1802.field_8396, // iron
            class_1802.field_8416, // golden
            class_1802.field_8348, // diamond
            class_1802.field_22029 // netherite
    };

    private static final class_1792[] BOOTS = {
            class_1802.field_8370, // leather
            class_1802.field_8313, // chain
            class_1802.field_8660, // iron
            class_1802.field_8753, // golden
            class_1802.field_8285, // diamond
            class_1802.field_22030 // netherite
    };

    /**
     * Every constant has its own case that sets slots, effects or tags on the given zombie, and
     * the call after the switch runs for each of them.
     */
    public void equipZombie(class_1642 zombie, class_5819 random) {
        switch (this) {
            case MINER -> {
                class_1792 pickaxe = PICKAXES[random.method_43048(PICKAXES.length)];
                zombie.method_5673(class_1304.field_6173, new class_1799(pickaxe));

                // Tag marking the zombie as a miner
                zombie.method_5780("hordes_miner");

                // 50% chance to wear a helmet
                if (random.method_43057() < 0.5f) {
                    // The bound of 4 limits the pick to the first four helmets, leather to golden,
                    // so a miner never gets diamond or netherite headgear.
                    zombie.method_5673(class_1304.field_6169, new class_1799(HELMETS[random.method_43048(4)]));
                }
            }

            case WARRIOR -> {
                class_1792 sword = SWORDS[random.method_43048(SWORDS.length)];
                zombie.method_5673(class_1304.field_6173, new class_1799(sword));

                // 70% chance of each armor piece
                if (random.method_43057() < 0.7f) {
                    // Each piece rolls and picks its tier on its own, so a warrior can mix
                    // materials; all four pieces appear together only about 24% of the time
                    // (0.7^4).
                    zombie.method_5673(class_1304.field_6169, new class_1799(HELMETS[random.method_43048(HELMETS.length)]));
                }
                if (random.method_43057() < 0.7f) {
                    zombie.method_5673(class_1304.field_6174, new class_1799(CHESTPLATES[random.method_43048(CHESTPLATES.length)]));
                }
                if (random.method_43057() < 0.7f) {
                    zombie.method_5673(class_1304.field_6172, new class_1799(LEGGINGS[random.method_43048(LEGGINGS.length)]));
                }
                if (random.method_43057() < 0.7f) {
                    zombie.method_5673(class_1304.field_6166, new class_1799(BOOTS[random.method_43048(BOOTS.length)]));
                }

                // Speed and Strength
                zombie.method_6092(new class_1293(class_1294.field_5904, -1, 0, false, false));
                zombie.method_6092(new class_1293(class_1294.field_5910, -1, 0, false, false));
            }

            case KNIGHT -> {
                class_1792 weapon = HEAVY_WEAPONS[random.method_43048(HEAVY_WEAPONS.length)];
                zombie.method_5673(class_1304.field_6173, new class_1799(weapon));
                zombie.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255)); // Shield

                // One index serves all four pieces, so the armor always matches: a draw of 0 gives
                // index 2 (iron) and a draw of 3 gives index 5 (netherite).
                int tier = 2 + random.method_43048(4); // Iron to Netherite
                zombie.method_5673(class_1304.field_6169, new class_1799(HELMETS[tier]));
                zombie.method_5673(class_1304.field_6174, new class_1799(CHESTPLATES[tier]));
                zombie.method_5673(class_1304.field_6172, new class_1799(LEGGINGS[tier]));
                zombie.method_5673(class_1304.field_6166, new class_1799(BOOTS[tier]));

                // Resistance II
                zombie.method_6092(new class_1293(class_1294.field_5907, -1, 1, false, false));
            }

            case PYROMANCER -> {
                // Randomly choose one of three fire items
                class_1792 item = random.method_43056() ? class_1802.field_8810 : 
                                  (random.method_43056() ? class_1802.field_8884 : class_1802.field_8814);
                zombie.method_5673(class_1304.field_6173, new class_1799(item));
                
                // Fire resistance
                zombie.method_6092(new class_1293(class_1294.field_5918, -1, 0, false, false));

                // Tag marking the zombie as a pyromancer
                zombie.method_5780("hordes_pyromancer");
                zombie.method_5639(9999); // Set the zombie on fire
            }

            case BERSERKER -> {
                // Diamond or Netherite axe
                class_1792 blade = random.method_43056() ? class_1802.field_8556 : class_1802.field_22025;
                zombie.method_5673(class_1304.field_6173, new class_1799(blade));

                // Intense strength and speed
                zombie.method_6092(new class_1293(class_1294.field_5904, -1, 1, false, false));
                zombie.method_6092(new class_1293(class_1294.field_5913, -1, 1, false, false)); // Jump II
                zombie.method_6092(new class_1293(class_1294.field_5910, -1, 1, false, false));

                // Tag marking the zombie as a berserker
                zombie.method_5780("hordes_berserker");
            }

            case GHOST -> {
                // Invisible zombie with an iron or diamond sword
                class_1792 ghostSword = random.method_43056() ? class_1802.field_8371 : class_1802.field_8802;
                zombie.method_5673(class_1304.field_6173, new class_1799(ghostSword));

                zombie.method_6092(new class_1293(class_1294.field_5905, -1, 0, false, false)); // Invisibility!
            }

            case TANK -> {
                // Heaviest armor and slowest speed
                zombie.method_5673(class_1304.field_6169, new class_1799(class_1802.field_22027)); // Netherite helmet
                zombie.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058)); // Diamond chest
                zombie.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8348)); // Diamond legs

                zombie.method_6092(new class_1293(class_1294.field_5909, -1, 1, false, false)); // Slowness II
                // The same effect KNIGHT gets with 1, raised here to 2 as the third argument.
                zombie.method_6092(new class_1293(class_1294.field_5907, -1, 2, false, false)); // Resistance III
            }

            case NINJA -> {
                // Fast, jumps high, invisible
                zombie.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371)); // Iron Sword
                zombie.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8267)); // Leather helmet

                zombie.method_6092(new class_1293(class_1294.field_5904, -1, 2, false, false)); // Speed III
                zombie.method_6092(new class_1293(class_1294.field_5913, -1, 2, false, false)); // Jump III
                // The same effect GHOST gets, paired here with two others at third argument 2.
                zombie.method_6092(new class_1293(class_1294.field_5905, -1, 0, false, false)); // Invisibility!
            }

            case BOMBER -> {
                // The same item PYROMANCER gets on its second coin flip.
                zombie.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8884));
                zombie.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8626)); // TNT on head

                zombie.method_6092(new class_1293(class_1294.field_5904, -1, 1, false, false)); // Speed II

                // Tag marking the zombie as a bomber
                zombie.method_5780("hordes_bomber");
            }
        }

        // Keep the zombie from despawning
        zombie.method_5971();
    }
}
