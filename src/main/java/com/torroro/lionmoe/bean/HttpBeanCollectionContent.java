package com.torroro.lionmoe.bean;

/**
 * Mutable holder for one collected item: seven fields passed straight through getters and setters.
 * The int fields default to 0, so an unset id and an id of 0 look the same.
 */
public class HttpBeanCollectionContent {
    private int    authorId;
    private String createTime;
    private int    fileId;
    private int    id;
    private int    imageId;
    private String imageUrl;
    private int    memberId;

    public int getAuthorId() {return authorId;}

    public String getCreateTime() {return createTime;}

    public int getFileId() {return fileId;}

    public int getId() {return id;}

    public int getImageId() {return imageId;}

    public String getImageUrl() {return imageUrl;}

    public int getMemberId() {return memberId;}

    public void setAuthorId(int authorId) {this.authorId = authorId;}

    public void setCreateTime(String createTime) {this.createTime = createTime;}

    public void setFileId(int fileId) {this.fileId = fileId;}

    public void setId(int id) {this.id = id;}

    public void setImageId(int imageId) {this.imageId = imageId;}

    public void setImageUrl(String imageUrl) {this.imageUrl = imageUrl;}

    public void setMemberId(int memberId) {this.memberId = memberId;}

}
