// Stand-in for the game's PlayerManager: the players online; a broadcast reaches each of them and
// prints on the console.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public int method_14574() {
        return players.size();
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 player : players) {
            player.messages.add(message);
        }
        System.out.println(message);
    }
}
