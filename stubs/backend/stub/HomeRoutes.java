package stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * STAND-IN backend, home and search tabs: the first-level labels with their icons and
 * second-level labels (seed "labels"), the pictures of a second-level label (seed pictures'
 * twoLabelId), and the search over all pictures, most collected first, with or without a keyword
 * (matched in the description, the label and the author's name). Pictures are PictureRoutes' own,
 * so their counts follow collects.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Backend b) {
        List<JsonObject> labels = b.seedList("labels");
        for (JsonObject label : labels) {
            label.addProperty("icon", b.url + "/files/" + label.get("icon").getAsString());
        }
        b.open("/images/images/query/oneLabelAll",
                r -> Backend.page(labels, r.num("pageNum", 1), r.num("pageSize", 20)));
        b.open("/images/images/query/imageDepo", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : PictureRoutes.pictures.values()) {
                if (p.get("twoLabelId").getAsInt() == r.num("twoLabelId", 0)) {
                    found.add(p);
                }
            }
            return b.encrypt(Backend.page(found, r.num("pageNum", 1), r.num("pageSize", 10)));
        });
        b.open("/images/images/query/imageDepoByCount", r -> {
            String keyword = r.str("content") == null ? "" : r.str("content");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : PictureRoutes.pictures.values()) {
                String text = p.get("imagesDescribe").getAsString() + " " + p.get("labelSeach").getAsString()
                        + " " + p.get("memberName").getAsString();
                if (text.contains(keyword)) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparingInt((JsonObject p) -> p.get("collectCount").getAsInt()).reversed());
            return b.encrypt(Backend.page(found, r.num("pageNum", 1), r.num("pageSize", 20)));
        });
    }
}
