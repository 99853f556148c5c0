package com.torroro.lionmoe.bean;

/**
 * Mutable holder for one created item: eleven private fields with plain getters and setters. Unset
 * ints read 0 and unset references read null.
 */
public class HttpBeanCreation {
    private String createTime;
    private int    id;
    /**
     * imageId is an Object, unlike the int ids here, so getImageId returns whatever was stored,
     * possibly null, and callers must cast.
     */
    private Object imageId;
    private String imageSize;
    private String imageType;
    private int    memberId;
    /**
     * oneLabelId and twoLabelId are ints, so a missing label reads as 0.
     */
    private int    oneLabelId;
    private String status;
    private String title;
    private int    twoLabelId;
    private String url;

    public String getCreateTime() {return createTime;}

    public int getId() {return id;}

    public Object getImageId() {return imageId;}

    public String getImageSize() {return imageSize;}

    public String getImageType() {return imageType;}

    public int getMemberId() {return memberId;}

    public int getOneLabelId() {return oneLabelId;}

    public String getStatus() {return status;}

    public String getTitle() {return title;}

    public int getTwoLabelId() {return twoLabelId;}

    public String getUrl() {return url;}

    public void setCreateTime(String createTime) {this.createTime = createTime;}

    public void setId(int id) {this.id = id;}

    public void setImageId(Object imageId) {this.imageId = imageId;}

    public void setImageSize(String imageSize) {this.imageSize = imageSize;}

    public void setImageType(String imageType) {this.imageType = imageType;}

    public void setMemberId(int memberId) {this.memberId = memberId;}

    public void setOneLabelId(int oneLabelId) {this.oneLabelId = oneLabelId;}

    public void setStatus(String status) {this.status = status;}

    public void setTitle(String title) {this.title = title;}

    public void setTwoLabelId(int twoLabelId) {this.twoLabelId = twoLabelId;}

    public void setUrl(String url) {this.url = url;}

}
