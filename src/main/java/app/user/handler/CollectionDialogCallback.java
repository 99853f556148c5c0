package app.user.handler;

/**
 * @Description: 创建文件夹 回调
 */
public interface CollectionDialogCallback {
}
