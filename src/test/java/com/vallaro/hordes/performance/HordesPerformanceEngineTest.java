/*
 * Checks the two parts of the performance engine. AI thinning runs a zombie's goal checks on fewer
 * ticks the farther the nearest player is. Render culling keeps the entity dispatcher from drawing
 * entities beyond the render distance from the camera. `aiStepsOf20` counts goal checks over 20
 * ticks, and `drawn` lists what a fresh dispatcher drew for a given camera.
 */
package com.vallaro.hordes.performance;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallaro.hordes.ModTest;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1352;
import net.minecraft.class_1642;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_898;

import org.junit.jupiter.api.Test;

class HordesPerformanceEngineTest extends ModTest {
    /** How many of 20 ticks run the zombie's AI step, counted by a goal that never starts. */
    private int aiStepsOf20(class_1642 zombie) throws ReflectiveOperationException {
        int[] steps = {0};
        // At priority 0 the goal is checked on every AI step. It never starts, so it counts steps
        // without changing what the zombie does.
        goals(zombie).method_6277(0, new class_1352() {
            @Override
            public boolean method_6264() {
                steps[0]++;
                return false;
            }
        });
        tick(20);
        return steps[0];
    }

    @Test
    void aiStepsThinOutWithDistanceToTheNearestPlayer() throws Exception {
        server.addPlayer(0.5, 0.5);
        // At 199.5 and 19.5 blocks the AI runs on every 4th tick, at 11.5 on every 2nd, and at 4.5
        // on every tick.
        assertEquals(5, aiStepsOf20(zombieAt(0.5, 200)));
        assertEquals(5, aiStepsOf20(zombieAt(0.5, 20)));
        assertEquals(10, aiStepsOf20(zombieAt(0.5, 12)));
        assertEquals(20, aiStepsOf20(zombieAt(0.5, 5)));
    }

    @Test
    void aTargetWithinEightBlocksOrASwitchedOffEngineKeepsFullSpeed() throws Exception {
        class_1642 zombie = zombieAt(0.5, 0.5);
        // No player is online here, so full speed comes only from the target zombie 4.5 blocks
        // away.
        zombie.method_5980(zombieAt(0.5, 5));
        assertEquals(20, aiStepsOf20(zombie));
        config.enableAIOptimization = false;
        assertEquals(20, aiStepsOf20(zombieAt(0.5, 200)));
        config.enableAIOptimization = true;
        config.enablePerformanceEngine = false;
        assertEquals(20, aiStepsOf20(zombieAt(0.5, 200)));
    }

    private List<class_1297> drawn(class_1297 camera, class_1297... entities) {
        class_310 client = new class_310();
        // The camera entity is the point distances are measured from. With a null camera, nothing
        // is culled.
        client.cameraEntity = camera;
        class_898 dispatcher = new class_898();
        for (class_1297 entity : entities) {
            dispatcher.method_3954(entity, 0, 0, 0, 0, 0, null, null, 0);
        }
        return dispatcher.drawn;
    }

    @Test
    void entitiesBeyondTheRenderDistanceAreNotDrawnSavePlayersGlowingAndNamed() throws Exception {
        class_3222 camera = server.addPlayer(0.5, 0.5);
        class_1642 near = zombieAt(0.5, 40);
        class_1642 far = zombieAt(0.5, 60);
        class_1642 glowing = zombieAt(0.5, 60);
        glowing.glowing = true;
        class_1642 named = zombieAt(0.5, 60);
        named.customName = "Bob";
        class_3222 farPlayer = server.addPlayer(0.5, 60);
        // At the default 48 blocks, the zombie at 39.5 is drawn and the plain one at 59.5 is not.
        // Glowing, a custom name or being a player keeps the far ones drawn.
        assertEquals(List.of(near, glowing, named, farPlayer), drawn(camera, near, far, glowing, named, farPlayer));

        assertEquals(List.of(far), drawn(null, far));
        run("hordes performance distance 64");
        // Raising the distance to 64 brings 59.5 blocks within range.
        assertEquals(List.of(far), drawn(camera, far));
    }

    @Test
    void nothingIsCulledWithTheEngineOrCullingOff() throws Exception {
        class_3222 camera = server.addPlayer(0.5, 0.5);
        class_1642 far = zombieAt(0.5, 100);
        config.enableEntityRenderCulling = false;
        assertEquals(List.of(far), drawn(camera, far));
        config.enableEntityRenderCulling = true;
        // The toggle turns the whole engine off, which also stops culling.
        run("hordes performance toggle");
        assertEquals(List.of(far), drawn(camera, far));
    }
}
