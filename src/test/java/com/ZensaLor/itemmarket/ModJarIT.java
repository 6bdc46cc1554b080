/*
 * Opens the packaged jar and checks that it holds the main mod class, MarketScreen,
 * fabric.mod.json and the English language file. It also checks that no entry lies under net/ or
 * host/, the packages of the game and loader classes the tests compile against and of the example
 * host.
 */
package com.ZensaLor.itemmarket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import org.junit.jupiter.api.Test;

/** Runs after `mvn package`, on the mod's jar. */
class ModJarIT {
    @Test
    void theJarHoldsTheModAndNoStandIns() throws Exception {
        // The path names a fixed artifact and version, so a jar built under another name is not
        // found.
        try (JarFile jar = new JarFile("target/itemmarket-1.0.0.jar")) {
            List<String> names = jar.stream().map(ZipEntry::getName).toList();
            assertTrue(names.containsAll(List.of("com/ZensaLor/itemmarket/Itemmarket.class",
                    "com/ZensaLor/itemmarket/client/gui/MarketScreen.class", "fabric.mod.json", "assets/itemmarket/lang/en_us.json")), names.toString());
            // Comparing with an empty list makes a failure print the offending entries.
            assertEquals(List.of(), names.stream().filter(name -> name.startsWith("net/") || name.startsWith("host/")).toList());
        }
    }
}
