/*
 * The whole check runs in the constructor, so the calling thread waits on the HTTP request, and
 * connect and read each time out after 5 seconds. getResult and getLatestName then only return
 * what it stored.
 */
package hu.GardaRen.PSReloaded.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.plugin.Plugin;

/**
 * Asks the ServerMods files API for the project's files and compares the newest one's version with
 * the plugin's. The API's address can be set with -DPSReloaded.updaterApi=URL.
 */
public class Updater {

    public enum UpdateType {
        NO_DOWNLOAD
    }

    public enum UpdateResult {
        NO_UPDATE, UPDATE_AVAILABLE, FAIL_DBO, FAIL_NOVERSION
    }

    /**
     * Static and final, so the property is read once at class initialisation; a value set later is
     * not seen.
     */
    private static final String API = System.getProperty("PSReloaded.updaterApi", "https://servermods.forgesvc.net/servermods/files");
    /**
     * Group 1 is the quoted value after a "name" key; for example "PS-Reloaded v1.2" is captured.
     */
    private static final Pattern NAME = Pattern.compile("\"name\"\\s*:\\s*\"([^\"]*)\"");

    private String latestName;
    private UpdateResult result;

    public Updater(Plugin plugin, int projectId, File file, UpdateType type, boolean announce) {
        try {
            URLConnection connection = new URL(API + "?projectIds=" + projectId).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.addRequestProperty("User-Agent", "PS-Reloaded Updater");
            String response;
            try (InputStream in = connection.getInputStream()) {
                response = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // The files are listed oldest first: the newest is the last.
            Matcher matcher = NAME.matcher(response);
            // Each match overwrites the last one, so the final name in the body wins.
            while (matcher.find()) {
                latestName = matcher.group(1);
            }
            // A body with no name key, such as "[]", leaves latestName null.
            if (latestName == null) {
                result = UpdateResult.FAIL_NOVERSION;
            } else {
                // Keeps the text after the last lowercase v, so "PS-Reloaded v1.2" gives "1.2".
                // With no v, lastIndexOf returns -1 and the whole name is kept.
                String latestVersion = latestName.substring(latestName.lastIndexOf('v') + 1);
                // Only exact string equality counts as no update; any other value, even a lower
                // one, gives UPDATE_AVAILABLE.
                result = latestVersion.equals(plugin.getDescription().getVersion()) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
            }
        } catch (IOException e) {
            // An unreachable host or a refused connection ends up here before any name is read, so
            // latestName stays null.
            result = UpdateResult.FAIL_DBO;
        }
    }

    public String getLatestName() {
        return latestName;
    }

    public UpdateResult getResult() {
        return result;
    }
}
