package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * STAND-IN backend, collections area: the user's folders (PictureRoutes' "folders" and
 * "collected" state) listed, added, renamed and deleted, the pictures of a folder; the labels with
 * their second-level labels (seed key "labels"); uploading a picture and adding it as a creation;
 * the creations; the download records.
 * Per user (user.state): "creations", a list of {id,memberId,url,title,imageSize "W*H",
 * status "1" pending / "0" approved,oneLabelId,twoLabelId,createTime}, newest first, and
 * "downRecords", a list of {id,createTime (epoch ms),downloadPicView,downloadSource}, newest first.
 */
public final class CollectionRoutes {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    private CollectionRoutes() {
    }

    static void register(Backend b) {
        // folders
        b.signedIn("/images/images/query/queryMemberFile", r ->
                Backend.page(PictureRoutes.folders(r.user), r.num("pageNum", 1), r.num("pageSize", 20)));
        b.signedIn("/images/images/add/queryMemberFile", r -> {
            PictureRoutes.addFolder(r.user, name(r.str("fileName")));
            return null;
        });
        b.signedIn("/images/images/update/queryMemberFile", r -> {
            folder(r.user, r.num("id", 0)).addProperty("fileName", name(r.str("fileName")));
            return null;
        });
        b.signedIn("/images/images/delete/deleteMemberFile", r -> {
            PictureRoutes.folders(r.user).remove(folder(r.user, r.num("id", 0)));
            PictureRoutes.collected(r.user).remove(r.num("id", 0));
            return null;
        });
        b.signedIn("/images/images/query/memberCollect", r -> {
            int id = folder(r.user, r.num("fileId", 0)).get("id").getAsInt();
            return Backend.page(PictureRoutes.collected(r.user).getOrDefault(id, new ArrayList<>()),
                    r.num("pageNum", 1), r.num("pageSize", 20));
        });

        // creations: the picture is uploaded first, then added with its title and labels
        b.signedIn("/images/upload/oss/image", r -> {
            byte[] bytes = r.file();
            size(bytes);
            return b.storeFile("creation" + r.user.id + "-" + nextId.getAndIncrement() + ".jpg", bytes);
        });
        b.signedIn("/images/upload/uploadImage/add", r -> {
            String url = r.str("url");
            byte[] bytes = url == null || !url.startsWith(b.url + "/files/") ? null
                    : b.files.get(url.substring((b.url + "/files/").length()));
            if (bytes == null) {
                throw new Backend.Refused("1", "请先上传图片");
            }
            if (r.str("title") == null || r.str("title").trim().isEmpty()) {
                throw new Backend.Refused("1", "请输入标题");
            }
            checkLabels(b, r.num("oneLabelId", 0), r.num("twoLabelId", 0));
            JsonObject creation = new JsonObject();
            creation.addProperty("id", nextId.getAndIncrement());
            creation.addProperty("memberId", r.user.id);
            creation.addProperty("url", url);
            creation.addProperty("title", r.str("title"));
            creation.addProperty("imageSize", size(bytes));
            creation.addProperty("status", "1");
            creation.addProperty("oneLabelId", r.num("oneLabelId", 0));
            creation.addProperty("twoLabelId", r.num("twoLabelId", 0));
            creation.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            creations(r.user).add(0, creation);
            return null;
        });
        b.signedIn("/images/upload/uploadImage/query", r ->
                Backend.page(creations(r.user), r.num("pageNum", 1), r.num("pageSize", 10)));
        b.signedIn("/images/upload/uploadImage/delete/*", r -> {
            int id = Integer.parseInt(r.tail());
            if (!creations(r.user).removeIf(c -> c.get("id").getAsInt() == id)) {
                throw new Backend.Refused("1", "作品不存在");
            }
            return null;
        });

        // download records
        b.signedIn("/images/download/queryDownloadRecord", r ->
                b.encrypt(Backend.page(downRecords(r.user), r.num("pageNum", 1), r.num("pageSize", 20))));
        b.signedIn("/images/download/deleteDownloadRecord", r -> {
            Set<Integer> ids = new HashSet<>();
            if (r.body.has("ids")) {
                r.body.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsInt()));
            }
            if (ids.isEmpty()) {
                throw new Backend.Refused("1", "请选择要删除的记录");
            }
            downRecords(r.user).removeIf(o -> ids.contains(b.gson.toJsonTree(o).getAsJsonObject().get("id").getAsInt()));
            return null;
        });
    }

    /** The user's creations, newest first. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> creations(Backend.User user) {
        return (List<JsonObject>) user.state.computeIfAbsent("creations", k -> new ArrayList<JsonObject>());
    }

    /** The user's download records, newest first; entries are anything Gson writes as a record. */
    @SuppressWarnings("unchecked")
    public static List<Object> downRecords(Backend.User user) {
        return (List<Object>) user.state.computeIfAbsent("downRecords", k -> new ArrayList<>());
    }

    /** Records a download of the user: the picture's thumbnail and where it came from. */
    public static JsonObject recordDownload(Backend.User user, String downloadPicView, String downloadSource) {
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId.getAndIncrement());
        record.addProperty("createTime", System.currentTimeMillis());
        record.addProperty("downloadPicView", downloadPicView);
        record.addProperty("downloadSource", downloadSource);
        downRecords(user).add(0, record);
        return record;
    }

    private static JsonObject folder(Backend.User user, int id) {
        for (JsonObject folder : PictureRoutes.folders(user)) {
            if (folder.get("id").getAsInt() == id) {
                return folder;
            }
        }
        throw new Backend.Refused("1", "收藏夹不存在");
    }

    private static String name(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            throw new Backend.Refused("1", "请输入收藏夹名称");
        }
        return fileName;
    }

    /** "W*H" of an image; anything else is refused. */
    private static String size(byte[] bytes) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image != null) {
                return image.getWidth() + "*" + image.getHeight();
            }
        } catch (IOException ignored) {
            // not an image
        }
        throw new Backend.Refused("1", "请上传图片");
    }

    /** The second-level label must be one of the first-level label's. */
    private static void checkLabels(Backend b, int oneLabelId, int twoLabelId) {
        for (JsonObject label : b.seedList("labels")) {
            if (label.get("id").getAsInt() == oneLabelId) {
                for (JsonElement two : label.getAsJsonArray("twoLabels")) {
                    if (two.getAsJsonObject().get("id").getAsInt() == twoLabelId) {
                        return;
                    }
                }
            }
        }
        throw new Backend.Refused("1", "请选择类目");
    }
}
