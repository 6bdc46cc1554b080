// Stand-in for Minecraft's registries (class_7923): only the item registry, holding air and some
// vanilla items by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_7923 {
    /**
     * Only the ids listed here exist, so any other vanilla item id, which Minecraft would resolve,
     * gives air and fails method_10250.
     */
    public static final ItemRegistry field_41178 = new ItemRegistry("air diamond emerald iron_ingot gold_ingot"
            + " coal stone dirt bread apple arrow bone book bowl brick bucket carrot charcoal clay_ball cobblestone"
            + " cookie copper_ingot diamond_sword egg ender_pearl feather flint glass glowstone_dust gravel gunpowder"
            + " iron_nugget gold_nugget ink_sac lapis_lazuli leather melon_slice netherite_ingot oak_log oak_planks"
            + " paper potato pumpkin quartz redstone sand slime_ball snowball stick string sugar sugar_cane torch"
            + " wheat wheat_seeds white_wool obsidian amethyst_shard blaze_rod");

    /** Every item under its id; an unknown id gives air. */
    public static class ItemRegistry {
        private final Map<class_2960, class_1792> items = new HashMap<>();
        private final class_1792 air;

        ItemRegistry(String paths) {
            for (String path : paths.split(" ")) {
                class_2960 id = new class_2960("minecraft", path);
                items.put(id, new class_1792(id));
            }
            air = items.get(new class_2960("minecraft", "air"));
        }

        public class_1792 method_10223(class_2960 id) {
            return items.getOrDefault(id, air);
        }

        public boolean method_10250(class_2960 id) {
            return items.containsKey(id);
        }

        public class_2960 method_10221(class_1792 item) {
            return item.id;
        }
    }
}
