package com.ZensaLor.itemmarket;

import host.ExampleHost;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/** Starts the example host on a fresh game folder under target/, as a player would. */
final class Game {
    static final Path DIR = Path.of("target", "game");
    static final Path PRICES = DIR.resolve("config").resolve("ItemMarket");

    /** Pairs of price file ("compra/100.json") and content, then a new world and server. */
    static ExampleHost start(String... files) throws Exception {
        if (Files.exists(DIR)) {
            try (Stream<Path> paths = Files.walk(DIR)) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        for (int i = 0; i < files.length; i += 2) write(files[i], files[i + 1]);
        return new ExampleHost(DIR);
    }

    static void write(String file, String content) throws Exception {
        Files.createDirectories(PRICES.resolve(file).getParent());
        Files.writeString(PRICES.resolve(file), content);
    }

    /** Runs the lines and returns what the last one printed. */
    static String play(ExampleHost host, String... lines) {
        String out = "";
        for (String line : lines) out = host.run(line);
        return out;
    }
}
