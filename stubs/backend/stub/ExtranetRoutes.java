package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN backend, extranet area: announcements, the design web sites, the search-world tabs and
 * their pictures, the web page config (the proxy agent), and the download lookup for a copied
 * picture page, which records each file it answers as a download record of the user
 * (through CollectionRoutes.recordDownload).
 */
final class ExtranetRoutes {

    private ExtranetRoutes() {
    }

    static void register(Backend b) {

        b.open("/uc/other/announcement/page", r -> b.seedList("announcements"));

        b.open("/images/config/query/foreignWebsites", r -> {
            List<Map<String, Object>> sites = new ArrayList<>();
            for (JsonObject seed : b.seedList("extranetSites")) {
                String key = seed.get("key").getAsString();
                Map<String, Object> site = new LinkedHashMap<>();
                site.put("name", seed.get("name").getAsString());
                // the placeholder site ("" name) opens nothing
                site.put("address", seed.get("name").getAsString().isEmpty() ? "" : b.url + "/sites/" + key);
                site.put("iconRound", b.url + "/files/site_" + key + "_round.png");
                site.put("iconCircle", b.url + "/files/site_" + key + "_circle.png");
                site.put("background", b.url + "/files/site_" + key + "_bg.png");
                sites.add(site);
            }
            return Backend.page(sites, r.num("pageNum", 1), 20);
        });

        b.open("/images/images/query/queryForeignWeb", r -> {
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (JsonObject seed : b.seedList("worldTabs")) {
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("name", seed.get("name").getAsString());
                tab.put("type", seed.get("type").getAsString());
                tabs.add(tab);
            }
            return Backend.page(tabs, r.num("pageNum", 1), 20);
        });

        b.open("/images/images/query/queryForeignImages", r ->
                b.encrypt(Backend.page(pictures(b, tab(b, r.str("type"))), r.num("pageNum", 1), r.num("pageSize", 20))));

        b.signedIn("/uc/agency/access/to/the/agent", r -> b.seed.get("webAgent").getAsString());

        // a picture page offers its picture and, on tabs with video, its video
        b.signedIn("/images/download/downloadFile", r -> {
            String url = r.str("url");
            for (JsonObject tab : b.seedList("worldTabs")) {
                for (Map<String, Object> picture : pictures(b, tab)) {
                    if (!picture.get("url").equals(url)) {
                        continue;
                    }
                    String name = ((String) picture.get("ossUrl")).replace(".png", "");
                    List<Map<String, Object>> files = new ArrayList<>();
                    files.add(file(r.user, url, picture, name + ".jpg", "0"));
                    if (tab.get("video").getAsBoolean()) {
                        files.add(file(r.user, url, picture, name + ".mp4", "1"));
                    }
                    return b.encrypt(files);
                }
            }
            throw new Backend.Refused("1", "该链接没有可下载的文件");
        });
    }

    private static JsonObject tab(Backend b, String type) {
        for (JsonObject tab : b.seedList("worldTabs")) {
            if (tab.get("type").getAsString().equals(type)) {
                return tab;
            }
        }
        throw new Backend.Refused("1", "没有该分类");
    }

    /** The tab's pictures, their aspect ratios taken in turn from the seed. */
    private static List<Map<String, Object>> pictures(Backend b, JsonObject tab) {
        String type = tab.get("type").getAsString();
        List<JsonElement> ratios = new ArrayList<>();
        tab.getAsJsonArray("ratios").forEach(ratios::add);
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (int i = 1; i <= tab.get("pictures").getAsInt(); i++) {
            Map<String, Object> picture = new LinkedHashMap<>();
            picture.put("ossUrl", b.url + "/files/world_" + type + "_" + i + ".png");
            picture.put("aspectRatio", ratios.get((i - 1) % ratios.size()).getAsFloat());
            picture.put("url", b.url + "/pages/" + type + "/" + i);
            pictures.add(picture);
        }
        return pictures;
    }

    /** One file of a page, recorded as a download record of the user. */
    private static Map<String, Object> file(Backend.User user, String source, Map<String, Object> picture,
                                            String fileUrl, String type) {
        CollectionRoutes.recordDownload(user, (String) picture.get("ossUrl"), source);
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("downloadAddress", fileUrl);
        file.put("downloadType", type);
        return file;
    }
}
