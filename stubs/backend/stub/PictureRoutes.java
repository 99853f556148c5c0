package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN backend, picture area: the seed pictures (sizes, sources, labels, authors), a picture by
 * id, a member's pictures, collecting into the user's folders and cancelling, and reports.
 * Per user it keeps (user.state): "folders", a list of {id,memberId,fileName,cover,count}, and
 * "collected", the collected pictures per folder id as {id,imageId,authorId,imageUrl,fileId,
 * memberId,createTime}; "reports" holds what the user reported.
 */
public final class PictureRoutes {

    private static final AtomicInteger nextId = new AtomicInteger(1);
    /** The seed pictures by id, with URLs served by the backend; collectCount follows collects. */
    static final Map<Integer, JsonObject> pictures = new LinkedHashMap<>();

    private PictureRoutes() {
    }

    static void register(Backend b) {
        for (JsonObject p : b.seedList("pictures")) {
            p.addProperty("url", b.url + "/files/" + p.get("url").getAsString());
            p.addProperty("memberImage", b.url + "/files/" + p.get("memberImage").getAsString());
            pictures.put(p.get("id").getAsInt(), p);
        }
        b.signedIn("/images/images/query/imageDepoById", r -> picture(r.num("Id", 0)));
        b.signedIn("/images/images/query/imageDepoByMemberId", r -> {
            List<JsonObject> works = new ArrayList<>();
            for (JsonObject p : pictures.values()) {
                if (p.get("memberId").getAsInt() == r.num("memberId", 0)) {
                    works.add(p);
                }
            }
            return b.encrypt(Backend.page(works, r.num("pageNum", 1), r.num("pageSize", 20)));
        });
        b.signedIn("/images/images/query/queryMemberCollectByimageIDandMemberID",
                r -> folderHolding(r.user, r.num("imageId", 0)) != null);
        b.signedIn("/images/images/add/memberCollect", r -> {
            JsonObject picture = picture(r.num("imageId", 0));
            JsonObject folder = null;
            for (JsonObject f : folders(r.user)) {
                if (f.get("id").getAsInt() == r.num("fileId", 0)) {
                    folder = f;
                }
            }
            if (folder == null) {
                throw new Backend.Refused("1", "收藏夹不存在");
            }
            if (folderHolding(r.user, picture.get("id").getAsInt()) != null) {
                throw new Backend.Refused("1", "您已收藏该图片");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", nextId.getAndIncrement());
            record.addProperty("imageId", picture.get("id").getAsInt());
            record.addProperty("authorId", r.num("authorId", 0));
            record.addProperty("imageUrl", r.str("imageUrl"));
            record.addProperty("fileId", folder.get("id").getAsInt());
            record.addProperty("memberId", r.user.id);
            record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            collected(r.user).computeIfAbsent(folder.get("id").getAsInt(), k -> new ArrayList<>()).add(0, record);
            countCollect(picture, 1);
            refreshFolder(r.user, folder);
            return null;
        });
        b.signedIn("/images/images/delete/memberCollect", r -> {
            JsonObject folder = folderHolding(r.user, r.num("imageId", 0));
            if (folder == null) {
                throw new Backend.Refused("1", "未收藏该图片");
            }
            collected(r.user).get(folder.get("id").getAsInt())
                    .removeIf(c -> c.get("imageId").getAsInt() == r.num("imageId", 0));
            countCollect(picture(r.num("imageId", 0)), -1);
            refreshFolder(r.user, folder);
            return null;
        });
        b.signedIn("/images/config/add/addReportImage", r -> {
            picture(r.num("imageId", 0));
            if (r.str("content") == null || r.str("content").isEmpty()) {
                throw new Backend.Refused("1", "请填写举报内容");
            }
            reports(r.user).add(r.body.deepCopy());
            return null;
        });
    }

    private static JsonObject picture(int id) {
        JsonObject p = pictures.get(id);
        if (p == null) {
            throw new Backend.Refused("1", "图片不存在");
        }
        return p;
    }

    private static void countCollect(JsonObject picture, int by) {
        picture.addProperty("collectCount", picture.get("collectCount").getAsInt() + by);
    }

    /** The user's folders, as the folder list answers them. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> folders(Backend.User user) {
        return (List<JsonObject>) user.state.computeIfAbsent("folders", k -> new ArrayList<JsonObject>());
    }

    /** The user's collected pictures per folder id, newest first. */
    @SuppressWarnings("unchecked")
    public static Map<Integer, List<JsonObject>> collected(Backend.User user) {
        return (Map<Integer, List<JsonObject>>) user.state.computeIfAbsent("collected",
                k -> new LinkedHashMap<Integer, List<JsonObject>>());
    }

    /** What the user reported: {url,imageId,content}. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> reports(Backend.User user) {
        return (List<JsonObject>) user.state.computeIfAbsent("reports", k -> new ArrayList<JsonObject>());
    }

    /** A new empty folder of the user. */
    public static JsonObject addFolder(Backend.User user, String fileName) {
        JsonObject folder = new JsonObject();
        folder.addProperty("id", nextId.getAndIncrement());
        folder.addProperty("memberId", user.id);
        folder.addProperty("fileName", fileName);
        folder.addProperty("cover", "");
        folder.addProperty("count", 0);
        folders(user).add(folder);
        return folder;
    }

    private static JsonObject folderHolding(Backend.User user, int imageId) {
        for (JsonObject folder : folders(user)) {
            for (JsonObject c : collected(user).getOrDefault(folder.get("id").getAsInt(), new ArrayList<>())) {
                if (c.get("imageId").getAsInt() == imageId) {
                    return folder;
                }
            }
        }
        return null;
    }

    /** count = pictures in the folder; cover = the newest four of them, comma-separated. */
    private static void refreshFolder(Backend.User user, JsonObject folder) {
        List<JsonObject> inside = collected(user).getOrDefault(folder.get("id").getAsInt(), new ArrayList<>());
        List<String> covers = new ArrayList<>();
        for (JsonObject c : inside.subList(0, Math.min(4, inside.size()))) {
            JsonElement url = c.get("imageUrl");
            covers.add(url.isJsonNull() ? "" : url.getAsString());
        }
        folder.addProperty("count", inside.size());
        folder.addProperty("cover", String.join(",", covers));
    }
}
